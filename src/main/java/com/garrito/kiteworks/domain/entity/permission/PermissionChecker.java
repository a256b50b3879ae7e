/*
 * Names each permission as a single bit of a 64-bit mask and answers queries against one mask
 * fixed at construction. check passes when its argument shares any bit with the mask, so an
 * argument built from several constants means any of them. checkAND requires every argument to
 * share a bit, giving all of them across its arguments. Subclasses build their named can methods
 * from these two calls.
 */
package com.garrito.kiteworks.domain.entity.permission;

public class PermissionChecker {
    /**
     * Bit n matches permission id n + 1 as set by PermissionBitMaskAssembler, so FILE_VIEW is id 1
     * and COMMENT_ADD (0x10) is id 5. Decimal values are given only up to FOLDER_DELETE.
     */
    public static long PERM_BITMASK_FILE_VIEW                   = 0x1L;                 /*        1 */
    public static long PERM_BITMASK_FILE_DOWNLOAD               = 0x2L;                 /*        2 */
    public static long PERM_BITMASK_MESSAGE_SEND                = 0x4L;                 /*        4 */
    public static long PERM_BITMASK_COMMENT_VIEW                = 0x8L;                 /*        8 */
    public static long PERM_BITMASK_COMMENT_ADD                 = 0x10L;                /*       16 */
    public static long PERM_BITMASK_COMMENT_EDIT                = 0x20L;                /*       32 */
    public static long PERM_BITMASK_COMMENT_REPLY               = 0x40L;                /*       64 */
    public static long PERM_BITMASK_COMMENT_DELETE              = 0x80L;                /*      128 */
    public static long PERM_BITMASK_TASK_VIEW                   = 0x100L;               /*      256 */
    public static long PERM_BITMASK_TASK_ADD                    = 0x200L;               /*      512 */
    public static long PERM_BITMASK_TASK_EDIT                   = 0x400L;               /*     1024 */
    public static long PERM_BITMASK_TASK_DELETE                 = 0x800L;               /*     2048 */
    public static long PERM_BITMASK_TASK_UPDATE_STATUS          = 0x1000L;              /*     4096 */
    public static long PERM_BITMASK_FOLDER_NOTIFICATION_SUBSCRIBE = 0x2000L;            /*     8192 */
    public static long PERM_BITMASK_FOLDER_NOTIFICATION_UNSUBSCRIBE = 0x4000L;          /*    16384 */
    public static long PERM_BITMASK_FILE_FOLDER_PROPERTIES_VIEW =0x8000L;               /*    32768 */
    /**
     * Declared out of numeric order: USER_VIEW is bit 17 and PROPERTIES_EDIT is bit 16. Across the
     * whole list, no two constants share a bit.
     */
    public static long PERM_BITMASK_FOLDER_USER_VIEW            =0x20000L;              /*   131072 */
    public static long PERM_BITMASK_FILE_FOLDER_PROPERTIES_EDIT =0x10000L;              /*    65536 */
    public static long PERM_BITMASK_FOLDER_USER_ADD             =0x40000L;              /*   262144 */
    public static long PERM_BITMASK_FOLDER_USER_EDIT            =0x80000L;              /*   524288 */
    public static long PERM_BITMASK_FOLDER_USER_REMOVE          =0x100000L;             /*  1048576 */
    public static long PERM_BITMASK_FOLDER_CHILDREN_VIEW_DELATED=0x400000L;             /*  4194304 */
    public static long PERM_BITMASK_FOLDER_RENAME               =0x200000L;             /*  2097152 */
    public static long PERM_BITMASK_FOLDER_ADD                  =0x2000000L;            /* 33554432 */
    public static long PERM_BITMASK_FOLDER_FILE_ADD             =0x4000000L;            /* 67108864 */
    public static long PERM_BITMASK_FOLDER_DELETE               =0x20000000L;           /*536870912 */
    /**
     * FILE_DELETE 0x4000000000 is 2^38, set by permission id 39. The highest bit named is 58
     * (FILE_MOVE), so no constant uses bit 63, the sign bit.
     */
    public static long PERM_BITMASK_FILE_DELETE                 =0x4000000000L;
    public static long PERM_BITMASK_FILE_EDIT                   =0x8000000000000L;
    public static long PERM_BITMASK_VERSION_VIEW =0x400000000L;
    public static long PERM_BITMASK_VERSION_CREATE =0x800000000L;
    public static long PERM_BITMASK_VERSION_PROMOTE =0x1000000000L;
    public static long PERM_BITMASK_VERSION_DELETE =0x2000000000L;
    public static long PERM_BITMASK_FILE_LOCK =0x40000000L;
    public static long PERM_BITMASK_FILE_UNLOCK =0x80000000L;
    public static long PERM_BITMASK_FILE_MOVE                   =0x400000000000000L;
    public static long PERM_BITMASK_FILE_SEND                   =0x8000000000L;
    public static long PERM_BITMASK_FILE_COPY                   =0x2000000000000L;
    public static long PERM_BITMASK_FILE_PREVIEW_SEND           =0x10000000000000L;
    public static long PERM_BITMASK_TRAY_ADD                    =0x10000000000L;
    public static long PERM_BITMASK_FOLDER_MOVE                 =0x200000000000000L;
    public static long PERM_BITMASK_TRAY_COPY                 =0x80000000000000L;
    public static long PERM_BITMASK_MOBILE_SYNC_PUSH            =0x1000000000000L;
    public static long PERM_BITMASK_MOBILE_SYNC                 =0x4000000000000L;
    public static long PERM_BITMASK_TRAY_MOVE =0x40000000000000L;
    public static long PERM_BITMASK_FOLDER_COPY =0x100000000000000L;
    public static long PERM_BITMASK_FOLDER_SYNC_ENABLE           =0x8000000L;
    public static long PERM_BITMASK_FOLDER_SYNC_DISABLE          =0x10000000L;
    public static long PERM_BITMASK_USER_ADD_EXTERNAL           =0x200000000000L;
    public static long PERM_BITMASK_USER_EDIT_EXTERNAL          =0x400000000000L;
    public static long PERM_BITMASK_USER_REMOVE_EXTERNAL =0x800000000000L;
    public static long PERM_BITMASK_FOLDER_FAVORITE_ADD         =0x20000000000L;
    public static long PERM_BITMASK_MOBILE_SYNC_UNPUSH   =0x20000000000000L;
    public static long PERM_BITMASK_FILE_PERMANENT_DELETE =0x100000000L;
    public static long PERM_BITMASK_FOLDER_PERMANENT_DELETE =0x1000000L;
    public static long PERM_BITMASK_FILE_RECOVER =0x200000000L;
    public static long PERM_BITMASK_FOLDER_RECOVER =0x800000L;
    public static long PERM_BITMASK_FILE_SOURCE_RETURN =0x100000000000L;

    /**
     * Fixed for the object's lifetime, so a changed grant needs a new checker.
     */
    private final long permissionsBitMask;

    public PermissionChecker(long permissionsBitMask) {
        this.permissionsBitMask = permissionsBitMask;
    }

    /**
     * A nonzero AND counts as granted; for example, a mask of 0x2 passes check(FILE_VIEW |
     * FILE_DOWNLOAD). A zero mask fails every call. The > 0 test also fails if the only shared bit
     * is bit 63, since that AND is negative.
     */
    public boolean check(long bitMask) {
        return (bitMask & permissionsBitMask) > 0;
    }

    /**
     * Stops at the first argument that shares no bit with the mask; for example, with mask 0x18,
     * checkAND(COMMENT_VIEW, COMMENT_EDIT) returns false at 0x20. With no arguments the loop never
     * runs and the result is true. A single argument behaves exactly like check.
     */
    public boolean checkAND(long... bitMasks) {
        for(long bitMask: bitMasks) {
            if ((bitMask & permissionsBitMask) <= 0) {
                return false;
            }
        }
        return true;
    }
}

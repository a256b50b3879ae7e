package app.screen;

/**
 * Defines how screen orientation changes should be handled.
 */
public enum OrientationLock {

    /**
     * Automatically chooses whether to lock or leave the orientation unlocked.
     */
    AUTOMATIC,

    /**
     * Locks the device/activity to the portrait mode.
     */
    LOCKED_PORTRAIT,

    /**
     * Locks the device/activity to the landscape mode.
     */
    LOCKED_LANDSCAPE,

    /**
     * Leaves the device/activity orientation unlocked.
     */
    UNLOCKED
}

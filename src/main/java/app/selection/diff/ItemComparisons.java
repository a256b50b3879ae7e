package app.selection.diff;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.ListIterator;

/**
 * ItemComparisons
 * ----------------
 * Shared helpers for comparing items and computing hashes for DiffUtil
 * and other change-detection scenarios.
 *
 * Usage:
 *   if (ItemComparisons.itemsEqual(a, b)) { ... }
 *   int hash = ItemComparisons.listHash(items);
 *   boolean same = ItemComparisons.listsEqual(oldList, newList);
 */
public final class ItemComparisons {

    /**
     * Null-safe equality check for two ContentComparable items.
     * Returns true when both are null, or when both are non-null
     * and their hash codes, equals(), and contentHash()/contentEquals() agree.
     */
    public static boolean itemsEqual(@Nullable ContentComparable a,
                                     @Nullable ContentComparable b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // The cheap hash checks run first and stop early. All four checks must agree, so equal
        // objects with different content hashes still count as unequal.
        return a.hashCode() == b.hashCode()
                && a.equals(b)
                && a.contentHash() == b.contentHash()
                && a.contentEquals(b);
    }

    /**
     * Computes a hash for a list of ContentComparable items by
     * combining per-item contentHash() values. Null lists hash to 0.
     */
    public static int listHash(@Nullable List<? extends ContentComparable> items) {
        return computeListHash(items);
    }

    /**
     * Null-safe equality for two lists of ContentComparable items.
     * Walks both lists pairwise. Null lists are equal to each other.
     */
    public static boolean listsEqual(@Nullable List<? extends ContentComparable> a,
                                     @Nullable List<? extends ContentComparable> b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }

        ListIterator<? extends ContentComparable> itA = a.listIterator();
        ListIterator<? extends ContentComparable> itB = b.listIterator();
        while (itA.hasNext() && itB.hasNext()) {
            // The first pair that differs ends the walk.
            if (!nullSafeEquals(itA.next(), itB.next())) {
                return false;
            }
        }
        // Ensure both iterators are exhausted
        return !itA.hasNext() && !itB.hasNext();
    }

    // Helper used by listHash
    public static int computeListHash(@Nullable List<? extends ContentComparable> items) {
        if (items == null) return 0;
        int result = 1;
        for (ContentComparable item : items) {
            // Combine with element's content hash
            int elementHash = (item == null) ? 0 : item.contentHash();
            // Same scheme as List.hashCode but over contentHash. E.g. hashes [2,3] give
            // 31*(31*1+2)+3 = 1026. An empty list gives 1, null items add 0, and int overflow
            // wraps.
            result = 31 * result + elementHash;
        }
        return result;
    }

    public static boolean nullSafeEquals(@Nullable ContentComparable a, @Nullable ContentComparable b) {
        // Only a's contentEquals is used, so a null first argument yields false.
        return a != null && a.contentEquals(b);
    }

    public static int identityHash(ContentComparable obj) {
        // Identity based, so two distinct instances differ even when their fields match.
        return System.identityHashCode(obj);
    }

    public static boolean isSameInstance(ContentComparable a, Object b) {
        return a == b;
    }
}

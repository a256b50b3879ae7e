/*
 * Represents one status marker for a row: the integer badgeType picks the drawable in loadIcon,
 * and equality, hashing and ordering all depend on badgeType alone. Two badges of the same type
 * are therefore equal even when their labels differ, and sorting a list orders badges by ascending
 * type.
 */
package app.workspace.entry.badge;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garrito.kiteworks.R;

public class StatusBadge implements Comparable {

    /**
     * Must be one of the values handled in loadIcon, or drawing the badge throws.
     */
    public int badgeType;
    public String label;

    /**
     * Leaves label null; only the three-argument constructor sets it.
     */
    public StatusBadge(int badgeType) {
        super();
        this.badgeType = badgeType;
    }

    public StatusBadge(int badgeType, int streamId, String label) {
        super();
        this.badgeType = badgeType;
        this.label = label;
    }

    public Drawable loadIcon(Context context) {
        Drawable drawable;

        // Each supported type value maps to exactly one drawable. Any other value throws
        // RuntimeException, so callers must construct badges only with the listed types.
        switch (badgeType) {
            case 1:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_locked_normal);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_locked_dlp_normal);
                break;
            case 32:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_quarantine_normal);
                break;
            case 8:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_restricted_normal);
                break;
            case 128:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_favorite_folder);
                break;
            case 16:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_pushed_normal);
                break;
            case 4:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_conflict_normal);
                break;
            case 256:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_shared);
                break;
            case 64:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_saved_for_offline_normal_16dp);
                break;
            case 512:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_status_scanning_failed_normal);
                break;
            default:
                throw new RuntimeException("Can't support this badge " + badgeType);
        }
        return drawable;
    }

    public int getBadgeType() {
        return badgeType;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        if (o instanceof StatusBadge) {
            StatusBadge statusBadge = (StatusBadge) o;
            // Ascending by type: comparing type 2 against 16 gives -1, and 16 against 2 gives 1.
            if (statusBadge.getBadgeType() > badgeType) {
                return -1;
            }
            if (statusBadge.getBadgeType() < badgeType) {
                return 1;
            }
            return 0;
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StatusBadge)) {
            return false;
        }
        StatusBadge other = (StatusBadge) o;
        // label is ignored, which keeps equals consistent with hashCode returning badgeType.
        return badgeType == other.badgeType;
    }

    @Override
    public int hashCode() {
        return badgeType;
    }

    public String getLabel() {
        return label;
    }

}

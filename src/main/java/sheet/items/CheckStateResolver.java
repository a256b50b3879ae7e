/*
 * Decides whether one keyed entry of a checkable list is hidden, checked or shown plainly;
 * resolveState ignores the Parcelable it is given.
 */
package sheet.items;

import android.os.Parcelable;

import app.menu.sheet.VisibilityResolver;
import app.model.QueueItem;

import java.util.List;

public class CheckStateResolver implements VisibilityResolver<Parcelable> {
        public String itemKey;
        public List<String> allowedKeys;
        public String selectedKey;

        public CheckStateResolver(String itemKey, List<String> allowedKeys, String selectedKey) {
            this.itemKey = itemKey;
            this.allowedKeys = allowedKeys;
            this.selectedKey = selectedKey;
        }

        @Override
        public QueueItem.Status resolveState(Parcelable parcelable) {
            // Keys "no_auth" and "otp" are removed even when they are allowed, and a null itemKey
            // throws here.
            if (itemKey.equals("no_auth") || itemKey.equals("otp") || !allowedKeys.contains(itemKey))
                return QueueItem.Status.REMOVED;

            // A null selectedKey leaves every shown entry ACTIVE. For example, key "b" with
            // allowed ["a","b"] and selected "a" gives ACTIVE.
            return itemKey.equals(selectedKey) ? QueueItem.Status.CHECKED : QueueItem.Status.ACTIVE;
        }
    }

/*
 * Pairs a resolved app entry with its display label, and treats two entries as the same app when
 * their activities come from one package.
 */
package app.openin;

import android.content.pm.ResolveInfo;

public class OpenInApp {

    public final String label;
    public final ResolveInfo resolveInfo;

    public OpenInApp(ResolveInfo resolveInfo, String label) {
        this.label = label;
        this.resolveInfo = resolveInfo;
    }

    public String getLabel() {
        return label;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    /**
     * Only packageName counts, so entries differing in label or activity but sharing a package are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || OpenInApp.class != obj.getClass())
            return false;

        OpenInApp that = (OpenInApp) obj;
        return that.resolveInfo.activityInfo.packageName.equals(resolveInfo.activityInfo.packageName);
    }

    /**
     * Uses the same package name as equals; a null name gives 0.
     */
    @Override
    public int hashCode() {
        String name = resolveInfo.activityInfo.packageName;
        return name != null ? name.hashCode() : 0;
    }
}

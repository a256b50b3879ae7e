/*
 * Adapts an insertion-ordered map from tab key to TabPage for a FragmentPagerAdapter, treating
 * each TabPage as a Fragment. addTab first reuses a fragment the FragmentManager already holds
 * under the same key, and only otherwise asks the factory for a new page. Positions follow the
 * order in which keys were first added.
 */
package app.tabs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final FragmentManager fragmentManager;
    public final Map<String, TabPage> tabs;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        tabs = new LinkedHashMap<>();
    }

    public void addTab(@NonNull String tabKey, @NonNull TabFactory factory) {
        // Reuse a fragment already held by the manager for this key.
        TabPage tab = null;
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                // Each TabPage must also be a Fragment, because getItem casts it.
                if (fragment instanceof TabPage && ((TabPage) fragment).getKey().equals(tabKey)) {
                    tab = (TabPage) fragment;
                    break;
                }
            }
        }
        if (tab == null) {
            tab = factory.create();
        }
        // Adding a key that already exists replaces its page but keeps the key's original
        // position.
        tabs.put(tabKey, tab);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    public TabPage getTabAt(int position) {
        // Copies the keys to an array on each call, so position must lie within 0 to getCount()
        // minus 1.
        return tabs.get(tabs.keySet().toArray()[position]);
    }

    public Map<String, TabPage> getTabs() {
        return tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) getTabAt(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(getTabAt(position).getTitleRes());
    }

    public interface TabFactory {
        TabPage create();
    }
}

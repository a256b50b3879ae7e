package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.*;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;
import org.junit.Test;

public class DebugTest extends AppTest {
    @Test
    public void debug() {
        Browse b = new Browse();
        b.store.favoritesOf(b.ann).add(b.projects.id);
        Activity main = SignIn.signIn(server);
        tap(view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerFavorites"));
        try { Thread.sleep(3000); } catch (Exception e) {}
        await("x", () -> true);
        for (Fragment f : all(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager(), ""));
    }
    static java.util.List<Fragment> all(androidx.fragment.app.FragmentManager fm, String ind) {
        for (Fragment f : fm.getFragments()) {
            System.out.println("FRAG " + ind + f.getClass().getName() + " hint=" + f.getUserVisibleHint() + " view=" + (f.getView() != null) + " state=" + f.getLifecycle().getCurrentState());
            if (f.getClass().getSimpleName().equals("FavoriteContentFragment") && f.getView() != null) tree(f.getView(), "  ");
            all(f.getChildFragmentManager(), ind + "  ");
        }
        return java.util.Collections.emptyList();
    }
    static void tree(View v, String ind) {
        String extra = v instanceof androidx.recyclerview.widget.RecyclerView ? " items=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() + " lm=" + ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager() + " children=" + ((androidx.recyclerview.widget.RecyclerView) v).getChildCount() + " dirty=" + v.isLayoutRequested() : "";
        if (v instanceof android.widget.TextView) extra += " '" + ((android.widget.TextView) v).getText() + "'";
        System.out.println("VIEW " + ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}

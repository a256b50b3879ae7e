package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import android.app.Activity;
import com.garrito.kiteworks.start.*;
import org.junit.Test;

public class DebugTest extends AppTest {
    @Test
    public void dbg() {
        Mails m = new Mails();
        m.fromBob("Old offer");
        Activity main = SignIn.signIn(server);
        openMail(main, "Old offer");
        openRow(main, "Old offer");
        AppDriver.snap(main, "dbg1");
        androidx.appcompat.widget.Toolbar tb = AppDriver.view(main, "toolbar");
        System.out.println("TOOLBAR menu " + tb.getMenu().size() + " support=" + ((androidx.appcompat.app.AppCompatActivity) main).getSupportActionBar());
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) dump(f, "");
        menu(main, "action_menu_more");
        AppDriver.snap(main, "dbg2");
        System.out.println("TEXTS " + AppDriver.texts(main));
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) dump(f, "");
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) { java.util.List<String> t = new java.util.ArrayList<>(); System.out.println("DIALOG " + d + " showing=" + d.isShowing()); walk(d.getWindow().getDecorView(), ""); }
    }
    static void walk(android.view.View v, String ind) {
        System.out.println("V " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) walk(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
    static void dump(androidx.fragment.app.Fragment f, String ind) {
        if (f instanceof app.menu.sheet.BaseBottomSheetFragment) { app.menu.sheet.BaseBottomSheetFragment b = (app.menu.sheet.BaseBottomSheetFragment) f; System.out.println("SHEET items=" + b.menuItems + " adapterCount=" + ((androidx.recyclerview.widget.RecyclerView.Adapter) b.wrapper.adapter).getItemCount() + " lm=" + b.wrapper.itemsList.getLayoutManager()); }
        System.out.println("FRAG " + ind + f.getClass().getSimpleName() + " added=" + f.isAdded() + " hidden=" + f.isHidden() + " menuVisible=" + f.isMenuVisible() + " hasMenu=" + f.hasOptionsMenu());
        for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) dump(c, ind + "  ");
    }
}

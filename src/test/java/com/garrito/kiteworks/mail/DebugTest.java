package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import android.app.Activity;
import android.view.View;
import com.garrito.kiteworks.start.*;
import org.junit.Test;

public class DebugTest extends AppTest {
    @Test
    public void dbg() {
        Mails m = new Mails();
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        com.garrito.kiteworks.start.AppDriver.view(compose, "attachment_button").performClick();
        tapText(compose, string("compose_browse_kiteworks"));
        Activity picker = started(PICKER);
        tapText(picker, "Files");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tapText(picker, "stub");
        tapText(picker, "My Folder");
        tapText(picker, "report.txt");
        AppDriver.snap(picker, "picker-after-tap");
        System.out.println("TEXTS " + AppDriver.texts(picker));
        View b = AppDriver.view(picker, "workspace_picker_action_button");
        System.out.println("BUTTON " + b + " enabled=" + (b == null ? null : b.isEnabled()));
    }
    static void dump(androidx.fragment.app.Fragment f, String ind) {
        System.out.println("FRAG " + ind + f.getClass().getName() + " visible=" + f.isVisible());
        for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) dump(c, ind + "  ");
    }
}

package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import android.app.Activity;
import com.garrito.kiteworks.start.*;
import org.junit.Test;

public class DebugTest extends AppTest {
    @Test
    public void dbg() {
        Mails m = new Mails();
        for (int i = 1; i <= 25; i++) m.fromBob("Mail " + i);
        Activity main = SignIn.signIn(server);
        openMail(main, "Mail 25");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) dump(f, "");
    }
    static void dump(androidx.fragment.app.Fragment f, String ind) {
        System.out.println("FRAG " + ind + f.getClass().getSimpleName());
        if (f instanceof app.mail.tabs.inbox.InboxMailBoxFragment) {
            var d = (app.mail.tabs.inbox.InboxMailBoxFragment) f;
            app.mail.viewmodel.MailListViewModel vm = d.getViewModel(app.mail.viewmodel.MailListViewModel.class);
            System.out.println("VM lastDate=" + vm.lastDate + " endReached=" + vm.endReached + " state.loading=" + vm.pagingState.getValue().loading + " adapter.loadingMore=" + d.mailAdapter.loadingMore + " count=" + d.mailAdapter.getItemCount());
        }
        for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) dump(c, ind + "  ");
    }
}

package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;

import android.app.Activity;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

/** The mail tab: its boxes and the inbox list. */
public class MailListTest extends AppTest {

    @Test
    public void mailTabShowsInbox() {
        Mails m = new Mails();
        m.fromBob("Quarterly numbers");
        Activity main = SignIn.signIn(server);
        openMail(main, "Quarterly numbers");
        AppDriver.snap(main, "mail-inbox");
    }
}

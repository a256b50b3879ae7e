package com.garrito.kiteworks.mail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrito.kiteworks.start.AppTest;

import org.junit.After;

import java.time.Duration;

/** The mail tests' base: after each test the app's pending main-thread work (snackbars, their animations) runs out while the app is still up. */
public abstract class MailTest extends AppTest {

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}

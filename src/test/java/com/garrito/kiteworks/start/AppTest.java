package com.garrito.kiteworks.start;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Base of the job tests: the app under Robolectric (created from the manifest) against the local
 * server in stubs/server. {@code server} is the address a user types in; SignIn.signIn(server)
 * signs in through the app's screens.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostApplicationShadow.class, InstanceIdShadow.class, HostCamera.Session.class, HostCamera.Reader.class})
public abstract class AppTest {

    protected String server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        AppDriver.forget();
        StubServer.stop();
    }

    /**
     * Reads the server's store under the store's lock, as the server's own requests run: a mail or a file that a
     * request is still making (in its list before its subject and attachments are set) is never seen half made.
     */
    public static <T> T stored(java.util.function.Function<stubserver.Store, T> read) {
        stubserver.Store store = StubServer.store();
        synchronized (store) {
            return read.apply(store);
        }
    }
}

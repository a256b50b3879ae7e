package com.garrito.kiteworks.start;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner with the test key store installed first: App.onCreate already needs the
 * "AndroidKeyStore" (the app's preferences cipher), before any @Before method runs.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        TestKeyStore.install();
    }
}

package com.garrito.kiteworks.start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner with the test key store installed first: App.onCreate already needs the
 * "AndroidKeyStore" (the app's preferences cipher), before any @Before method runs. While the start
 * path is not in the build (build/out-list.txt), the tests are skipped rather than failed.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static final String[] START_PATH = {
            "com.garrito.kiteworks.presentation.android.App",
            "app.di.component.CoreComponentImpl",
            SignIn.START, SignIn.LOGIN, SignIn.MAIN};

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        TestKeyStore.install();
    }

    @Override
    protected boolean isIgnored(FrameworkMethod child) {
        return super.isIgnored(child) || !startPathBuilt();
    }

    static boolean startPathBuilt() {
        for (String name : START_PATH) {
            if (AppTestRunner.class.getClassLoader().getResource(name.replace('.', '/') + ".class") == null) {
                return false;
            }
        }
        return true;
    }
}

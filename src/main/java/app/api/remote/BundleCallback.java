/*
 * Single-method callback that delivers a named event with an optional Bundle of extras.
 */
package app.api.remote;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface BundleCallback {
    void deliver(String what, @Nullable Bundle extras);
}

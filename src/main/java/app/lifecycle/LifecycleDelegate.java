/*
 * Base for objects that receive forwarded lifecycle callbacks: every hook is an empty default to
 * override as needed, and the class tracks the class name it was registered under, whether it is
 * registered, and whether the host is finishing.
 */
package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LifecycleDelegate {

    public String className;
    public boolean registered;
    public boolean finishing;

    /**
     * Called by the controller with true on registration and with false after onDestroy; nothing
     * else here sets registered.
     */
    public void attach(String className, boolean registered) {
        this.className = className;
        this.registered = registered;
    }

    /**
     * Guard for subclass methods that need a controller; throws an unchecked RuntimeException
     * while unregistered, including before any attach.
     */
    public void checkRegistered() {
        if (!isRegistered()) {
            throw new RuntimeException(
                    "You should register this class " + this + " in a \"Controller\" by the " +
                            "\"registerLifecycleDelegator\" method before use this method");
        }
    }

    public String getClassName() {
        return className;
    }

    public boolean isFinishing() {
        return finishing;
    }

    /**
     * Set by LifecycleController.setFinishing, which forwards the host's flag to every delegate.
     */
    public void setFinishing(boolean finishing) {
        this.finishing = finishing;
    }

    public boolean isRegistered() {
        return registered;
    }

    @Override
    public String toString() {
        return "ControllerLifecycleDelegator{" +
                "className='" + className + '\'' +
                ", registered=" + registered +
                ", isFinishing=" + finishing +
                '}';
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onViewCreated(@NonNull View rootView) {

    }

    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    public void onDestroy() {

    }

    public void onStart() {

    }

    public void onCreateView(@Nullable Bundle savedInstanceState) {

    }

    public void onResume() {

    }

    public void onSaveState(Bundle outState) {

    }

    public void onPause() {

    }

    public void onStop() {
    }

    public void onDestroyView() {
    }
}

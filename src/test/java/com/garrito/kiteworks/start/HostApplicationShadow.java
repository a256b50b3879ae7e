package com.garrito.kiteworks.start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Does what Android's process start does and Robolectric's does not: before Application.onCreate,
 * the process gets its name and the manifest's content providers are created, highest initOrder
 * first (so FirebaseInitProvider and androidx.startup's InitializationProvider run as on a device).
 * The device is an unmanaged one: its application restrictions are an empty bundle, not null.
 * Robolectric keeps the app's static fields from one test to the next, where a device starts a new
 * process; the app's component holder, the process lifecycle and RxJava's schedulers are emptied
 * here as a new process would have them.
 */
@Implements(Application.class)
public class HostApplicationShadow extends ShadowApplication {

    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() {
        ShadowApplication.setProcessName(application.getPackageName());
        newProcess();
        RestrictionsManager restrictions = (RestrictionsManager) application.getSystemService(Context.RESTRICTIONS_SERVICE);
        Shadows.shadowOf(restrictions).setApplicationRestrictions(new Bundle());
        try {
            ProviderInfo[] providers = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) {
                return;
            }
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(application, info);
                for (String authority : info.authority.split(";")) {
                    ShadowContentResolver.registerProviderInternal(authority, provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.lang.reflect.Field field(Object owner, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private void newProcess() {
        try {
            Class<?> holder = Class.forName("app.di.ComponentHolder", true, application.getClassLoader());
            holder.getField("appComponent").set(null, null);
            holder.getField("coreComponent").set(null, null);
            // the process lifecycle (a static of androidx) starts anew: no activity started yet, no observers
            Object process = androidx.lifecycle.ProcessLifecycleOwner.get();
            for (String counter : new String[]{"mStartedCounter", "mResumedCounter"}) {
                field(process, counter).setInt(process, 0);
            }
            field(process, "mPauseSent").setBoolean(process, true);
            field(process, "mStopSent").setBoolean(process, true);
            field(process, "mRegistry").set(process, new androidx.lifecycle.LifecycleRegistry((androidx.lifecycle.LifecycleOwner) process));
            // no thread of the last test's app lives on: its Rx timers (SyncManager's polls, on the computation pool) stop
            io.reactivex.schedulers.Schedulers.shutdown();
            io.reactivex.schedulers.Schedulers.start();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Reduces raw orientation degrees to one of four rotation steps and publishes each change through
 * a BehaviorSubject, so a new subscriber immediately gets the latest step, starting at 0. Sensor
 * listening follows the given lifecycle, switching on in onResume and off in onPause.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public class OrientationProvider extends OrientationEventListener implements DefaultLifecycleObserver {

    public BehaviorSubject<Integer> orientationSubject;
    public int currentOrientation = 0;

    public OrientationProvider(Context context, Lifecycle lifecycle) {
        super(context);
        lifecycle.addObserver(this);
        orientationSubject = BehaviorSubject.create();
        orientationSubject.onNext(currentOrientation);
    }

    public Observable<Integer> getOrientationObservable() {
        return orientationSubject;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // A negative value means no usable orientation, such as a device lying flat; it is ignored
        // and the last step stays.
        if (orientation < 0) {
            return;
        }
        int newRotation = quantizeOrientation(orientation);
        // Only a changed step is emitted, so small movements inside one range emit nothing.
        if (newRotation != currentOrientation) {
            currentOrientation = newRotation;
            orientationSubject.onNext(currentOrientation);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        disable();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if(canDetectOrientation()) {
            enable();
            // Re-emitting on resume lets subscribers resync; if detection is unavailable, the
            // listener stays off and nothing is emitted.
            orientationSubject.onNext(currentOrientation);
        }
    }

    // Maps sensor degrees to the nearest rotation step (0, 90, 180, 270).
    public final int quantizeOrientation(int orientation) {
        // Upper bounds are inclusive: 45 gives 0, 100 gives 270, 200 gives 180, 300 gives 90, and
        // 316 to 359 wrap back to 0.
        if (orientation <= 45) {
            return 0;
        } else if (orientation <= 135) {
            return 270;
        } else if (orientation <= 225) {
            return 180;
        } else if (orientation <= 315) {
            return 90;
        } else {
            return 0;
        }
    }
}

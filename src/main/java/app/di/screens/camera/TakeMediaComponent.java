/*
 * Injection contract for the take-media activity. Its builder, which does not extend the shared
 * builder, collects the lifecycle, preview TextureView, camera size and SDK level before build().
 */
package app.di.screens.camera;

import android.view.TextureView;

import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.TakeMediaActivity;

public interface TakeMediaComponent {

    interface TakeMediaComponentBuilder {
        TakeMediaComponentBuilder setLifecycle(Lifecycle lifecycle);

        TakeMediaComponentBuilder setTextureView(TextureView textureView);

        /**
         * Camera size is passed as a pair of integers. Its element order is set by callers and
         * consumers, not by this interface.
         */
        TakeMediaComponentBuilder setSize(Pair<Integer, Integer> cameraSize);

        /**
         * Takes the SDK level as a plain int, so callers can supply a value other than the running
         * device's.
         */
        TakeMediaComponentBuilder setSdkVersion(int sdkVersion);

        TakeMediaComponent build();
    }

    void inject(TakeMediaActivity takeMediaActivity);
}

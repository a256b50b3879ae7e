/*
 * Injection contract for the picture and video review activities. Both are filled by one component
 * built through the shared storage and network setters.
 */
package app.di.screens.camera;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.ReviewPictureActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.ReviewVideoActivity;

public interface CameraComponent {

    interface CameraComponentBuilder extends ComponentBuilder<CameraComponentBuilder> {
        CameraComponent build();
    }

    void inject(ReviewPictureActivity reviewActivity);

    void inject(ReviewVideoActivity reviewActivity);
}

/*
 * Injection contract for the main activity. It is created by a builder that carries only the
 * shared storage and network setters before build().
 */
package app.di.injector.storage;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity;

public interface MainComponent {
    void inject(MainActivity storageActivity);

    interface MainComponentBuilder extends ComponentBuilder<MainComponentBuilder> {
        MainComponent build();
    }
}

/*
 * Injection contract for the content picker activity: its builder adds a FragmentManager to the
 * shared storage and network setters, and build() returns the component whose inject fills the
 * activity.
 */
package app.di.injector.folder;

import androidx.fragment.app.FragmentManager;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity;

public interface ContentPickerComponent {

    interface ContentPickerComponentBuilder extends ComponentBuilder<ContentPickerComponentBuilder> {
        ContentPickerComponentBuilder setFragmentManager(FragmentManager fm);

        ContentPickerComponent build();
    }

    void inject(ContentPickerActivity startedContentPickerActivity);
}

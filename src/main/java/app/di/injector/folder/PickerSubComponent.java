/*
 * Injection contract for app.folder.content.FolderContentFragment: its builder needs a
 * FragmentManager beside the shared storage and network setters before build().
 */
package app.di.injector.folder;

import androidx.fragment.app.FragmentManager;

import app.di.builder.ComponentBuilder;
import app.folder.content.FolderContentFragment;

public interface PickerSubComponent {

    interface PickerSubComponentBuilder extends ComponentBuilder<PickerSubComponentBuilder> {
        PickerSubComponentBuilder setFragmentManager(FragmentManager fm);

        PickerSubComponent build();
    }

    void inject(FolderContentFragment fr);
}

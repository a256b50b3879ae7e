/*
 * Injection contract for the edit member role activity. It is built through the shared storage and
 * network setters before it injects the activity.
 */
package app.di.screens.selneRa;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.selnera.edit.EditMemberRoleActivity;

public interface EditMemberRoleComponent {
    void inject(EditMemberRoleActivity editMemberRoleActivity);

    interface EditMemberRoleComponentBuilder extends ComponentBuilder<EditMemberRoleComponentBuilder> {
        EditMemberRoleComponent build();
    }
}

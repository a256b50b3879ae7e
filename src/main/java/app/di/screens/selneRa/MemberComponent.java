/*
 * Injection contract for the invite and manage member activities. Its builder needs a
 * SelneRaFactory in addition to the shared storage and network setters; build() then returns one
 * component that can inject either activity.
 */
package app.di.screens.selneRa;

import app.di.builder.ComponentBuilder;
import app.di.members.SelneRaFactory;

import com.garrito.kiteworks.presentation.cleanPresentation.selnera.invite.InviteMemberActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.selnera.manage.ManageMemberActivity;

public interface MemberComponent {
    void inject(InviteMemberActivity inviteMemberActivity);

    void inject(ManageMemberActivity manageMemberActivity);

    interface MemberComponentBuilder extends ComponentBuilder<MemberComponentBuilder> {

        /**
         * An extra SelneRaFactory input, on top of the inherited storage and network
         * setters.
         */
        MemberComponentBuilder setMemberModule(SelneRaFactory memberModule);

        MemberComponent build();
    }
}

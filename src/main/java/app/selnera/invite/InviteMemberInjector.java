/*
 * Fills an InviteMemberActivity's fields one by one: the view model factory, the user session
 * (stored as settings), the avatar source (stored as roleSource) and the user role mapper. Each
 * method only assigns a field and keeps no state.
 */
package app.selnera.invite;

import com.garrito.kiteworks.presentation.cleanPresentation.selnera.invite.InviteMemberActivity;

import app.session.prefs.UserSession;
import app.avatar.AvatarSource;
import app.userrole.mapping.UserRoleMapper;

public final class InviteMemberInjector {
   public static void injectViewModelFactory(
      InviteMemberActivity instance, InviteMembersViewModelFactory inviteViewModelFactory) {
      instance.inviteViewModelFactory = inviteViewModelFactory;
   }

   public static void injectSession(InviteMemberActivity instance, UserSession settings) {
      instance.settings = settings;
   }

   public static void injectRoleSource(
      InviteMemberActivity instance, AvatarSource roleSource) {
      instance.roleSource = roleSource;
   }

   public static void injectUserRoleMapper(InviteMemberActivity instance, UserRoleMapper userRoleMapper) {
      instance.userRoleMapper = userRoleMapper;
   }
}

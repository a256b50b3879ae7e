/*
 * Sets up a ManageMemberActivity by assigning its fields directly. injectPresenter supplies the
 * members view model factory and injectSession supplies the user session.
 */
package app.folder.members;

import com.garrito.kiteworks.presentation.cleanPresentation.selnera.manage.ManageMemberActivity;

import app.session.UserSession;

public final class ManageMemberInjector {
   public static void injectPresenter(
      ManageMemberActivity instance, MembersViewModelFactory manageMemberViewModelFactory) {
      instance.manageMemberViewModelFactory = manageMemberViewModelFactory;
   }

   public static void injectSession(ManageMemberActivity instance, UserSession session) {
      instance.session = session;
   }
}

/*
 * Static setters that place the IntentResolver and OpenInViewModelFactory into OpenInActivity
 * fields; the resolver is stored in the field named appListDataSource.
 */
package app.openin;

import app.platform.IntentResolver;
import com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity;

public final class OpenInActivityInjector {
   public static void setViewAccess(OpenInActivity activity, IntentResolver intentResolver) {
      activity.appListDataSource = intentResolver;
   }

   public static void setPresenter(OpenInActivity activity, OpenInViewModelFactory viewModelFactory) {
      activity.openInViewModelFactory = viewModelFactory;
   }
}

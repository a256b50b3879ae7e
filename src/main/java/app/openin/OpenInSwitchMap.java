/*
 * Gives the two ViewerResolution outcomes fixed case numbers by ordinal:
 * EVERY_APP_TO_VIEW_FILE_IS_DENIED is 1, NO_APP_TO_VIEW_FILE is 2, and any other constant reads 0.
 */
package app.openin;

import app.platform.IntentResolver;

/**
 * Ordinal lookup table for switches over {@link IntentResolver.ViewerResolution}.
 */
public final class OpenInSwitchMap {
   public static final int[] $SwitchMap$app$platform$IntentResolver$Failure = new int[IntentResolver.ViewerResolution.values().length];

   static {
      $SwitchMap$app$platform$IntentResolver$Failure[IntentResolver.ViewerResolution.EVERY_APP_TO_VIEW_FILE_IS_DENIED.ordinal()] = 1;
      $SwitchMap$app$platform$IntentResolver$Failure[IntentResolver.ViewerResolution.NO_APP_TO_VIEW_FILE.ordinal()] = 2;
   }
}

/*
 * Builds three tables keyed by LoadingStatus ordinal that give statuses fixed case numbers; the
 * first covers six statuses and the other two cover only PROCESSING and FINISHED, each filled once
 * in the static initializer.
 */
package app.notifications;

import app.download.state.LoadingStatus;

/**
 * Ordinal lookup tables for switches over {@link LoadingStatus}.
 */
public final class TransferStatusSwitchMap {
   /**
    * Every ordinal is in range because the length is values().length; unlisted statuses stay 0.
    */
   public static final int[] $SwitchMap$app$transfer$TransferStatus = new int[LoadingStatus.values().length];
   public static final int[] $SwitchMap$app$transfer$TransferStatus$;
   public static final int[] $SwitchMap$app$transfer$TransferStatus$$;

   static {
      $SwitchMap$app$transfer$TransferStatus[LoadingStatus.WAITING.ordinal()] = 1;
      $SwitchMap$app$transfer$TransferStatus[LoadingStatus.PREPARING.ordinal()] = 2;
      $SwitchMap$app$transfer$TransferStatus[LoadingStatus.PROCESSING.ordinal()] = 3;
      $SwitchMap$app$transfer$TransferStatus[LoadingStatus.FINISHED.ordinal()] = 4;
      $SwitchMap$app$transfer$TransferStatus[LoadingStatus.AV_SCANNING_FAIL.ordinal()] = 5;
      $SwitchMap$app$transfer$TransferStatus[LoadingStatus.DLP_SCANNING_FAIL.ordinal()] = 6;
      // Here PROCESSING becomes 1 and FINISHED 2, while WAITING, PREPARING and both scan failures
      // read 0, unlike the first table where FINISHED is 4.
      $SwitchMap$app$transfer$TransferStatus$ = new int[LoadingStatus.values().length];
      $SwitchMap$app$transfer$TransferStatus$[LoadingStatus.PROCESSING.ordinal()] = 1;
      $SwitchMap$app$transfer$TransferStatus$[LoadingStatus.FINISHED.ordinal()] = 2;
      $SwitchMap$app$transfer$TransferStatus$$ = new int[LoadingStatus.values().length];
      $SwitchMap$app$transfer$TransferStatus$$[LoadingStatus.PROCESSING.ordinal()] = 1;
      $SwitchMap$app$transfer$TransferStatus$$[LoadingStatus.FINISHED.ordinal()] = 2;
   }
}

package app.notifications;

import app.transfer.TransferStatus;

/**
 * Ordinal lookup tables for switches over {@link TransferStatus}.
 */
public final class TransferStatusSwitchMap {
   /**
    * Indexed by TransferStatus ordinal and sized from values().length. Statuses given no case here
    * read 0 and take the default branch.
    */
   public static final int[] $SwitchMap$app$transfer$TransferStatus = new int[TransferStatus.values().length];
   public static final int[] $SwitchMap$app$transfer$TransferStatus$;
   public static final int[] $SwitchMap$app$transfer$TransferStatus$$;

   static {
      $SwitchMap$app$transfer$TransferStatus[TransferStatus.WAITING.ordinal()] = 1;
      $SwitchMap$app$transfer$TransferStatus[TransferStatus.PREPARING.ordinal()] = 2;
      $SwitchMap$app$transfer$TransferStatus[TransferStatus.PROCESSING.ordinal()] = 3;
      $SwitchMap$app$transfer$TransferStatus[TransferStatus.FINISHED.ordinal()] = 4;
      $SwitchMap$app$transfer$TransferStatus[TransferStatus.AV_SCANNING_FAIL.ordinal()] = 5;
      $SwitchMap$app$transfer$TransferStatus[TransferStatus.DLP_SCANNING_FAIL.ordinal()] = 6;
      // The second and third tables separate only PROCESSING and FINISHED. WAITING, PREPARING and
      // both scan-failure statuses read 0 in them.
      $SwitchMap$app$transfer$TransferStatus$ = new int[TransferStatus.values().length];
      $SwitchMap$app$transfer$TransferStatus$[TransferStatus.PROCESSING.ordinal()] = 1;
      $SwitchMap$app$transfer$TransferStatus$[TransferStatus.FINISHED.ordinal()] = 2;
      $SwitchMap$app$transfer$TransferStatus$$ = new int[TransferStatus.values().length];
      $SwitchMap$app$transfer$TransferStatus$$[TransferStatus.PROCESSING.ordinal()] = 1;
      $SwitchMap$app$transfer$TransferStatus$$[TransferStatus.FINISHED.ordinal()] = 2;
   }
}

/*
 * Maps each push EventType ordinal to a fixed case number from 1 to 7 in one table filled when the
 * class loads, so a switch over event types matches the same numbers whatever order the enum
 * declares its constants in.
 */
package app.notifications;

import com.garrito.kiteworks.domain.entity.PushMessageEntity;

/**
 * Ordinal lookup table for switches over {@link PushMessageEntity.EventType}.
 */
public final class PushEventSwitchMap {
   /**
    * Length equals the constant count; any EventType constant not listed below reads 0.
    */
   public static final int[] $SwitchMap$com$garrito$kiteworks$domain$entity$PushMessageEntity$EventType = new int[PushMessageEntity.EventType.values().length];

   static {
      // Numbers follow the order of these assignments, not the enum's ordinals.
      $SwitchMap$com$garrito$kiteworks$domain$entity$PushMessageEntity$EventType[PushMessageEntity.EventType.ADD_FILE.ordinal()] = 1;
      $SwitchMap$com$garrito$kiteworks$domain$entity$PushMessageEntity$EventType[PushMessageEntity.EventType.COPY_FILE.ordinal()] = 2;
      $SwitchMap$com$garrito$kiteworks$domain$entity$PushMessageEntity$EventType[PushMessageEntity.EventType.MOVE_FILE.ordinal()] = 3;
      $SwitchMap$com$garrito$kiteworks$domain$entity$PushMessageEntity$EventType[PushMessageEntity.EventType.ADD_FILE_VERSION.ordinal()] = 4;
      $SwitchMap$com$garrito$kiteworks$domain$entity$PushMessageEntity$EventType[PushMessageEntity.EventType.SEND_MESSAGE.ordinal()] = 5;
      $SwitchMap$com$garrito$kiteworks$domain$entity$PushMessageEntity$EventType[PushMessageEntity.EventType.SEND_PREVIEW.ordinal()] = 6;
      $SwitchMap$com$garrito$kiteworks$domain$entity$PushMessageEntity$EventType[PushMessageEntity.EventType.SEND_MAIL.ordinal()] = 7;
   }
}

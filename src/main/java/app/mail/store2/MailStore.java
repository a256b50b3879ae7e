package app.mail.store2;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;

/**
 * Both methods declare Exception, so callers handle any failure, and loadMail may return null.
 */
public interface MailStore {
  /**
   * Loads one message for a specific mailbox.
   */
  @Nullable
  MailEntity loadMail(BoxType box, String mailId) throws Exception;

  /**
   * Saves one message for a specific mailbox.
   */
  void saveMail(BoxType box, MailEntity mail) throws Exception;
}

/*
 * Dagger factory for ComposeMailDraftMapper. The factory itself is one shared instance held in a
 * nested holder, while get() and newMapper() build a new mapper on every call.
 */
package app.mail.attachments;

import dagger.internal.Factory;

public final class ComposeMailDraftMapperFactory implements Factory<ComposeMailDraftMapper> {

  public static ComposeMailDraftMapperFactory getInstance() {
    return SingletonHolder.instance();
  }

  public static ComposeMailDraftMapper newMapper() {
    return new ComposeMailDraftMapper();
  }

  @Override
  public ComposeMailDraftMapper get() {
    return newMapper();
  }

  /**
   * Holds the shared factory instance; loaded on first access.
   */
  public static final class SingletonHolder {
    /**
     * Class initialisation runs this creation once, even with concurrent first callers.
     */
    public static final ComposeMailDraftMapperFactory INSTANCE = new ComposeMailDraftMapperFactory();

    public static ComposeMailDraftMapperFactory instance() {
      return INSTANCE;
    }
  }
}

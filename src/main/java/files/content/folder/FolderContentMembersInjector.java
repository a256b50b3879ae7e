/*
 * Static setters for the three extra FolderContentFragment fields, each assigned without checks.
 * contentLoader holds a SourceMapper and eventLogger holds a SourceRepository, whatever their
 * names suggest.
 */
package files.content.folder;

import app.analytics.tracker.ProgressListener;
import app.mapper.SourceMapper;
import app.source.repo.SourceRepository;

public final class FolderContentMembersInjector {
  public static void injectMessageHandler(FolderContentFragment instance,
      ProgressListener messageHandler) {
    instance.messageHandler = messageHandler;
  }

  public static void injectContentLoader(FolderContentFragment instance,
      SourceMapper contentLoader) {
    instance.contentLoader = contentLoader;
  }

  public static void injectEventLogger(FolderContentFragment instance,
      SourceRepository eventLogger) {
    instance.eventLogger = eventLogger;
  }
}

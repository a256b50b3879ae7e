/*
 * Member-injection helpers for DownloadContentToShareActivity: one writes an ItemFactory into
 * attachmentViewModelFactory, the other a NetworkMonitor into downloadComponent, each as a plain
 * field assignment.
 */
package app.attachment;

import com.garrito.kiteworks.presentation.cleanPresentation.download.DownloadContentToShareActivity;

import app.platform.NetworkMonitor;

public final class ShareActivityInjector {
  public static void injectItemFactory(DownloadContentToShareActivity downloadContentToShareActivity,
      ItemFactory itemFactory) {
    downloadContentToShareActivity.attachmentViewModelFactory = itemFactory;
  }

  public static void injectShareBuilder(DownloadContentToShareActivity downloadContentToShareActivity,
      NetworkMonitor shareBuilderFiles) {
    downloadContentToShareActivity.downloadComponent = shareBuilderFiles;
  }
}

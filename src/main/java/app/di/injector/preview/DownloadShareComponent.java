/*
 * Injection contract with a single inject method for the download-to-share activity and no
 * builder.
 */
package app.di.injector.preview;

import com.garrito.kiteworks.presentation.cleanPresentation.download.DownloadContentToShareActivity;

public interface DownloadShareComponent {
    void inject(DownloadContentToShareActivity shareActivity);
}

/*
 * Builds the preview fragments through constructor injection. When the fragment manager asks for a
 * class name, the class is loaded and compared against the known preview fragment classes. Each
 * match is constructed with the dependencies it needs, drawn from the view-model providers,
 * metadata cache, transfer manager and analytics logger held here. Any other class falls back to
 * the default FragmentFactory, which needs a no-argument constructor. The factory must be
 * installed on the FragmentManager before fragments are restored, so that recreated fragments also
 * receive their dependencies.
 */
package app.preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.alert.store.FileMetaCache
import app.analytics.event.ViewerEvents
import app.file.core.FileUploadDownloadManager
import app.mail.preview.ImagePreviewViewModelProvider
import app.mail.preview.PdfPreviewViewModelFactory
import app.mail.preview.VideoPreviewViewModelProvider
import app.preview.fragment.ImagePreviewFragment
import app.preview.fragment.PdfPreviewFragment
import app.preview.fragment.TextPreviewFragment
import app.preview.fragment.PlainTextPreviewFragment
import app.preview.fragment.VideoPreviewFragment

class PreviewFragmentFactory(val imagePreviewViewModelFactory : ImagePreviewViewModelProvider,
                             val viewerAnalyticsLogger : ViewerEvents,
                             val videoPreviewViewModelFactory: VideoPreviewViewModelProvider,
                             val fileSystemMetaDataDbDataSource : FileMetaCache,
                             val pdfPreviewViewModelFactory: PdfPreviewViewModelFactory,
                             val fileUploadDownloadManager: FileUploadDownloadManager) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {

        // Matching is on the exact Class object, so a subclass of one of these fragments goes to
        // the else branch.
        return when (loadFragmentClass(classLoader, className)) {

            ImagePreviewFragment::class.java -> ImagePreviewFragment(imagePreviewViewModelFactory, viewerAnalyticsLogger)

            VideoPreviewFragment::class.java -> VideoPreviewFragment(videoPreviewViewModelFactory, viewerAnalyticsLogger)

            // PlainTextPreviewFragment and TextPreviewFragment are separate branches, and each gets
            // only the analytics logger.
            PlainTextPreviewFragment::class.java -> PlainTextPreviewFragment(viewerAnalyticsLogger)

            TextPreviewFragment::class.java -> TextPreviewFragment(viewerAnalyticsLogger)

            PdfPreviewFragment::class.java -> PdfPreviewFragment(pdfPreviewViewModelFactory,
                fileSystemMetaDataDbDataSource, fileUploadDownloadManager, viewerAnalyticsLogger)

            else -> super.instantiate(classLoader, className)
        }
    }
}

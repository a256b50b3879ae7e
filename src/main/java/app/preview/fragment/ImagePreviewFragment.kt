/*
 * Shows an image preview in a zoomable PhotoView. The view model's bitmap LiveData is observed
 * from creation. bindDocument asks the view model to load the document sized to the display, and
 * each emitted bitmap hides the loading spinner, is drawn, and triggers a rendered report. Tapping
 * the photo toggles the preview controls.
 */
package app.preview.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.analytics.event.ViewerEvents
import app.mail.preview.ImagePreviewViewModel
import app.mail.preview.ImagePreviewViewModelProvider
import app.preview.PreviewDocument
import com.garrito.kiteworks.R
import com.github.chrisbanes.photoview.OnPhotoTapListener

/**
 * Views are looked up on every access, and requireView throws if one is read while the fragment
 * has no view.
 */
private val ImagePreviewFragment.image_content get() = requireView().findViewById<com.github.chrisbanes.photoview.PhotoView>(R.id.image_content)!!
private val ImagePreviewFragment.image_preview_loading get() = requireView().findViewById<View>(R.id.image_preview_loading)!!

class ImagePreviewFragment(private val imagePreviewViewModelFactory: ImagePreviewViewModelProvider,
                           private val viewerAnalyticsLogger : ViewerEvents) : BasePreviewFragment(), OnPhotoTapListener {


    override fun bindDocument(document: PreviewDocument) {
        // Passes the display size so the view model can produce a bitmap scaled for this screen.
        getViewModel(ImagePreviewViewModel::class.java).showDocument(document, getDisplaySize())
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
        return inflater.inflate(R.layout.fragment_image_preview, container, false)
    }

    override fun onCreateReady(savedInstance: Bundle?) {
        super.onCreateReady(savedInstance)
        getViewModelFromFragment(imagePreviewViewModelFactory, ImagePreviewViewModel::class.java).bitmap.observe(this, Observer { bitmap -> showBitmap(bitmap) })
    }

    override fun onViewReady(view: View?, savedInstance: Bundle?) {
        super.onViewReady(view, savedInstance)
        // Registers this fragment as the tap listener, so taps on the image reach onPhotoTap.
        image_content.setOnPhotoTapListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null bitmap still hides the spinner and still reports rendering, but it leaves the current
     * image unchanged.
     */
    fun showBitmap(previewBitmap: Bitmap?) {
        image_preview_loading.visibility = View.GONE
        previewBitmap?.let{
            image_content.setImageBitmap(previewBitmap)
        }
        viewerAnalyticsLogger.reportRendered()
    }

    override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
        toggleControls()
    }
}

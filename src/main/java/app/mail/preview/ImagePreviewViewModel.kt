/*
 * Loads an image preview off the main thread and exposes it as LiveData. The document source is
 * opened, BitmapDecoder decodes it at a size tied to the screen, and the bitmap is posted to
 * observers. On failure the error is logged, a snackbar message goes to results and the bitmap is
 * set to null, so observers see either an image or an empty state.
 */
package app.mail.preview

import android.graphics.Bitmap
import android.graphics.Point
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.document.source.DocumentSource
import app.logging.AppLogger
import app.preview.PreviewDocument
import app.rateapp.BaseViewModel
import app.ui.common.rx.RxPresenter.ErrorCallback
import app.ui.common.rx.RxPresenter.ResultCallback
import app.ui.snackbar.SnackbarMessage
import com.garrito.kiteworks.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import javax.inject.Inject

class ImagePreviewViewModel @Inject constructor() : BaseViewModel() {

    fun loadPreview(stream: DocumentSource, screenSize: Point) {
        rxTransformers.execute(
            Single.just(stream)
                .map(ContentStreamMapper)
                .flatMap { decodeBitmap(it, screenSize) }
                .compose(rxTransformers.applySchedulers(Schedulers.io())),
            ResultCallback { value -> mutableBitmap.postValue(value) },
            ErrorCallback { error ->
                AppLogger.logException(error)
                results.postValue(SnackbarMessage(R.string.error_cannot_display_image, 2))
                // Posting null clears any bitmap left from an earlier load.
                mutableBitmap.postValue(null)
            }
        )
    }

    private val mutableBitmap = MutableLiveData<Bitmap?>()

    val bitmap: LiveData<Bitmap?> = mutableBitmap

    private fun decodeBitmap(stream: InputStream, point: Point): Single<Bitmap> {
        return Single.create(BitmapDecoder(stream, point))
    }

    fun showDocument(
        document: PreviewDocument,
        screenSize: Point
    ) {
        loadPreview(document.previewContentSource, screenSize)
    }
}

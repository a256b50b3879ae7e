/*
 * Decodes an image stream into a Bitmap as the source of an RxJava Single. Either the decoded
 * bitmap or any exception is reported through EmitterUtils.
 */
package app.mail.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import app.ui.common.EmitterUtils
import app.ui.common.ImageSampler
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.InputStream

class BitmapDecoder(
    private val stream: InputStream,
    private val point: Point
) : SingleOnSubscribe<Bitmap> {
    override fun subscribe(emitter: SingleEmitter<Bitmap>) {
        try {
            // The bytes are read once and kept, because both the sample size calculation and the
            // decode need them; use closes the stream afterwards.
            val bytes = stream.use { it.readBytes() }
            val options = BitmapFactory.Options().apply {
                inSampleSize = ImageSampler.calculateSampleSize(point, bytes)
            }
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                ?: throw IllegalStateException("Cannot create bitmap from stream. Image Might be broken")
            EmitterUtils.onSuccess(emitter, bitmap)
        } catch (error: Exception) {
            EmitterUtils.onError(emitter, error)
        }
    }
}

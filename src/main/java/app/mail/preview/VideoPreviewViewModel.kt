/*
 * Prepares ExoPlayer media for a video preview and keeps the playback position across the view's
 * lifetime. loadPreview picks a data source factory by URI scheme and posts a progressive media
 * source built from it. The position starts as C.TIME_UNSET, meaning no position is known yet.
 */
package app.mail.preview

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.player.TokenizedHttpDataSourceFactory as EapiHttpDataSourceFactory
import app.document.source.DocumentSource
import app.logging.AppLogger
import app.rateapp.BaseViewModel
import app.ui.livedata.SingleLiveEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import javax.inject.Inject

class VideoPreviewViewModel @Inject constructor(
    private val eapiHttpDataSourceFactory: EapiHttpDataSourceFactory,
    private val defaultDataSourceFactory: DefaultDataSourceFactory
) : BaseViewModel() {

    private val position = SingleLiveEvent<Long>()

    init {
        AppLogger.info("VideoPreviewViewModel \uD83D\uDD35\uFE0F  init")
        position.postValue(C.TIME_UNSET)
    }

    private val mediaSource = MutableLiveData<MediaSource>()

    override fun onCleared() {
        super.onCleared()
        AppLogger.info("camLog \uD83D\uDD35\uFE0F ViewModel onCleared()")
    }

    fun loadPreview(previewContentSource: DocumentSource) {
        val url = previewContentSource.getUri().toString()
        // HTTP and HTTPS URIs go through the tokenized factory; any other scheme, such as a local
        // file or content URI, uses the default factory.
        val dataSource = if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            eapiHttpDataSourceFactory
        } else {
            defaultDataSourceFactory
        }
        // postValue lets loadPreview be called from any thread; observers receive the source on
        // the main thread.
        mediaSource.postValue(
            ProgressiveMediaSource.Factory(dataSource, DefaultExtractorsFactory())
                .createMediaSource(previewContentSource.getUri())
        )
    }

    fun getMediaSource(): LiveData<MediaSource> {
        return mediaSource
    }

    fun getPosition(): LiveData<Long> {
        return position
    }

    fun setPosition(pos: Long) {
        position.postValue(pos)
    }
}

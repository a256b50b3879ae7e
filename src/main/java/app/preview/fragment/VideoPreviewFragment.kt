/*
 * Plays an audio or video preview with ExoPlayer, with the media source and a saved start position
 * supplied by VideoPreviewViewModel. A new player is built and bound to the views in onResumeReady
 * and released in onStopReady, and the position is written to the view model when state is saved
 * so the next player can seek back to it. Playback-state and error callbacks arrive through
 * ScanningListener: they drive the progress spinner, log the first ready state once and pass
 * mapped errors to onError3. Hiding the player controls enters fullscreen and showing them exits
 * it.
 */
package app.preview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer

import app.analytics.event.ViewerEvents
import app.crypto.ResourceIds
import app.data.ApiExceptionMapper
import app.logging.AppLogger
import app.mail.preview.VideoPreviewViewModel
import app.mail.preview.VideoPreviewViewModelProvider
import app.preview.DocumentType
import app.preview.PreviewDocument
import app.ui.common.player.ScanningListener
import app.ui.common.player.ScanningPlayerListener

import com.garrito.kiteworks.R
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException

class VideoPreviewFragment(
    private val viewModelFactory: VideoPreviewViewModelProvider,
    private val analyticsLogger: ViewerEvents
) : BasePreviewFragment(), ScanningListener {
    /**
     * Replaced on every resume and released on every stop, so it is only usable between those two
     * calls.
     */
    private lateinit var player: SimpleExoPlayer
    private lateinit var viewModel: VideoPreviewViewModel

    private var playerListener: ScanningPlayerListener? = null

    /**
     * Set once per fragment instance and never reset, so a later resume does not report the render
     * again.
     */
    private var hasLoggedStart = false

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_preview, container, false)
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        viewModel =
            getViewModelFromFragment(viewModelFactory, VideoPreviewViewModel::class.java) as VideoPreviewViewModel
    }

    override fun onResumeReady() {
        super.onResumeReady()

        // The player must exist before the views are bound and the media source observer prepares
        // it.
        player = createPlayer()

        bindPlayerViews(player)
        subscribeMediaSource()
    }

    override fun onSaveStateReady(savedInstanceState: Bundle?) {
        super.onSaveStateReady(savedInstanceState)
        saveCurrentPosition()
    }

    override fun onStopReady() {
        super.onStopReady()
        releasePlayer()
    }

    override fun showControls() {
        requireView().findViewById<PlayerControlView>(ResourceIds.exo_player_control_view).show()
        super.showControls()
    }

    override fun hideControls() {
        requireView().findViewById<PlayerControlView>(ResourceIds.exo_player_control_view).hide()
        super.hideControls()
    }

    override fun bindDocument(document: PreviewDocument) {
        // Audio has no video frames, so the player view gets a music-note artwork instead.
        if (document.documentType == DocumentType.AUDIO) {
            requireView().findViewById<PlayerView>(ResourceIds.player_view)
                .setDefaultArtwork(context!!.getDrawable(R.drawable.ic_music_note))
        }

        // This only starts loading; the media source arrives later through the observer set in
        // subscribeMediaSource.
        viewModel.loadPreview(document.previewContentSource)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Returns early when the view is gone, since the spinner lives in it.
        val progress = view?.findViewById<ProgressBar>(ResourceIds.progress_circle) ?: return
        // Player states: 1 idle, 2 buffering, 3 ready, 4 ended
        when (playbackState) {
            3 -> {
                progress.visibility = View.GONE
                markPlaybackStarted()
            }
            2 -> {
                progress.visibility = View.VISIBLE
            }
            4 -> {
                progress.visibility = View.GONE
                // At the end the player rewinds to 0 and pauses, so the next play starts from the
                // beginning.
                player.seekTo(
                    0
                )
                player.setPlayWhenReady(false)
            }
            1 -> {
                progress.visibility = View.GONE
            }
        }
    }

    private fun markPlaybackStarted() {
        if (!hasLoggedStart) {
            analyticsLogger.reportRendered()
            hasLoggedStart = true
        }
    }

    private fun subscribeMediaSource() {
        // Removing observers first keeps repeated resumes from stacking them; LiveData hands the
        // latest media source to the new observer, so each new player is prepared with it.
        viewModel.getMediaSource().removeObservers(this)
        viewModel.getMediaSource().observe(this, Observer<MediaSource> { mediaSource ->
            AppLogger.info("VideoPreviewFragment: received media source. Start playing")

            // No stored start position: play from the beginning
            if (viewModel.getPosition().value == -9223372036854775807L) {
                player.prepare(mediaSource, true, false)
            } else {
                // Preparing with resetPosition false keeps the position so the seek that follows
                // restores the saved one; a null position falls back to 0.
                player.prepare(mediaSource, false, false)
                player.seekTo(viewModel.getPosition().value ?: 0)
            }
        })
    }

    private fun createPlayer(): SimpleExoPlayer {
        val bandwidthMeter = com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory()
        val trackSelectionFactory = com.google.android.exoplayer2.trackselection.DefaultTrackSelector(bandwidthMeter)
        // Play-when-ready is set before prepare, so playback begins as soon as the source is
        // ready.
        val player = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelectionFactory).build().apply {
            setPlayWhenReady(true)
        }

        playerListener = ScanningPlayerListener(player, this@VideoPreviewFragment)
        // The listener is kept in a field so that releasePlayer can pass the same instance to
        // player.removeListener.
        player.addListener(playerListener!!)

        player.addVideoListener(
            object : VideoListener {
                // The scanning label is hidden only once a video frame has been drawn.
                override fun onRenderedFirstFrame() {
                    requireView().findViewById<TextView>(ResourceIds.video_preview_scanning).visibility =
                        View.GONE
                }
            }
        )

        return player
    }

    private fun bindPlayerViews(player: SimpleExoPlayer) {
        requireView().findViewById<PlayerView>(ResourceIds.player_view).setControllerVisibilityListener(
            object : PlayerControlView.VisibilityListener {
                override fun onVisibilityChange(visibility: Int) {
                    // A hidden controller enters fullscreen and a shown one exits it, keeping the
                    // activity in step with the controls.
                    if (visibility != View.VISIBLE) {
                        previewActivity.enterFullscreen()
                    } else {
                        previewActivity.exitFullscreen()
                    }
                }
            }
        )

        // Every overlay touch is consumed; only ACTION_UP toggles, so one tap toggles once.
        requireView().findViewById<PlayerView>(ResourceIds.player_view).overlayFrameLayout?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                toggleControls()
            }
            true
        }

        requireView().findViewById<PlayerView>(ResourceIds.player_view).player = player
        requireView().findViewById<PlayerControlView>(ResourceIds.exo_player_control_view).player = player
        // A negative timeout keeps the controls up until hideControls is called.
        requireView().findViewById<PlayerControlView>(ResourceIds.exo_player_control_view).showTimeoutMs = -1
    }

    private fun releasePlayer() {
        // The listener is removed first, then the player is stopped and released; onResumeReady
        // builds a fresh one.
        playerListener?.let { player.removeListener(it) }

        player.stop()
        player.release()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Error types: 0 source, 1 renderer, 2 unexpected, 3 remote, 4 out of memory
        when (error.type) {
            0 -> {
                // The cause, or the source exception itself when there is no cause, is mapped and
                // shown, and only that path hides the progress container.
                (error.getSourceException().cause ?: error.getSourceException()).let {
                    // A cause that is not an Exception is neither mapped nor passed on.
                    if (it is Exception) {
                        // The raw exception is mapped to the app's API exception type before it
                        // reaches onError3.
                        val exception = ApiExceptionMapper().toApiException(it)
                        onError3(
                            exception
                        )
                        requireView().findViewById<LinearLayout>(ResourceIds.ll_progress_container).visibility =
                            View.GONE
                    }
                }
            }
            1 -> onError3(error.getRendererException())
            2 -> onError3(error.getUnexpectedException())
            3, 4 -> onError3(error)
        }
    }

    private fun saveCurrentPosition() {
        // Clamped to at least 0, so the stored value never equals the negative start marker
        // checked in subscribeMediaSource and a restored fragment always seeks.
        viewModel.setPosition(Math.max(
            0,
            player.currentPosition
        ))
    }
}

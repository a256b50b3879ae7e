package app.ui.common.player

import com.google.android.exoplayer2.ExoPlaybackException

/**
 * What a preview screen hears from its player through ScanningPlayerListener.
 */
interface ScanningListener {

    fun onPlaybackStateChanged(playbackState: Int)

    fun onPlayerError(error: ExoPlaybackException)
}

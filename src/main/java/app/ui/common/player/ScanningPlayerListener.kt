package app.ui.common.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

/**
 * Registered on one player; passes its state changes and errors on to the screen.
 */
class ScanningPlayerListener(
    private val player: Player,
    private val listener: ScanningListener
) : Player.EventListener {

    override fun onPlaybackStateChanged(state: Int) {
        listener.onPlaybackStateChanged(state)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        listener.onPlayerError(error)
    }
}

package app.ui.common.playback;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Registered on one player; passes its errors on to the screen that plays the media.
 */
public class PlaybackEventListener implements Player.EventListener {

    public interface PlaybackListener {
        void onPlayerError(ExoPlaybackException error);

        void onVisibilityChanged(int visibility);
    }

    public final Player player;
    public final PlaybackListener listener;

    public PlaybackEventListener(Player player, PlaybackListener listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        listener.onPlayerError(error);
    }
}

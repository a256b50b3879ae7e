/*
 * Plays a recorded video for review with ExoPlayer inside the host screen. attachMediaContent
 * binds the PlayerView. bindViews then adds a standalone PlayerControlView above the footer and
 * turns off the PlayerView's own controller. initializeViews builds the player and prepares it
 * with the host's review file. The fields controlsShown, playing, lastPosition and
 * orientationChanged are shared between the touch handlers, the pause and resume calls and the
 * saved-state Bundle, so the playback position and control visibility survive recreation. Media
 * load errors and player errors both end in onError2.
 */
package app.camera.review.media;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.wrapper.BaseReviewMediaWrapper;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.camera.mode.CameraMediaItem;
import app.camera.mode.CameraMode;
import app.camera.review.controls.MediaReviewHost;
import app.ui.common.MailSettings;
import app.ui.common.layout.LayoutUtils;
import app.ui.common.playback.PlaybackEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.IOException;

public class VideoReviewWrapper extends BaseReviewMediaWrapper implements PlaybackEventListener.PlaybackListener {
    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * Playback position in milliseconds, recorded by releasePlayerState and applied by
     * restorePosition; zero means playback starts from the beginning.
     */
    public long lastPosition;
    /**
     * Starts as true because setupControls shows the control view at once; overlay taps flip it,
     * and it is saved with the instance state.
     */
    public boolean controlsShown = true;
    /**
     * Only mirrors play and pause taps; it is saved and restored, but nothing in this class starts
     * playback from it.
     */
    public boolean playing;
    public PlayerControlView controlView;
    /**
     * While true, releasePlayerState leaves playWhenReady untouched, so playback carries on across
     * the orientation change.
     */
    public boolean orientationChanged;

    public VideoReviewWrapper(
            MediaReviewHost host,
            CameraMediaItem mediaItem,
            CameraMode cameraMode,
            MailSettings settings) {
        super(host, mediaItem, cameraMode, settings);
    }

    @Override
    public void refreshContent() {
        // Slides the controls back to their resting position, undoing the lift applied by
        // showMessageView.
        controlView.animate()
                .translationY(0.0F)
                .start();
    }

    @Override
    public void showMessageView(View messageView) {
        // Raises the controls by the message view's height so the message does not cover them;
        // before layout that height is 0, and then nothing moves.
        controlView.animate()
                .translationY(-messageView.getHeight())
                .start();
    }

    @Override
    public void initializeViews() {
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectorFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectorFactory);
        player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).setBandwidthMeter(defaultBandwidthMeter).build();
        // The file is resolved by the host from the media item's caption.
        File playerFile = getReviewFile(mediaEntry.getCaption());

        // A negative timeout stops the PlayerView controller from hiding itself after a delay.
        playerView.setControllerShowTimeoutMs(-1);
        playerView.setPlayer(player);

        String userAgent = Util.getUserAgent(getContext(), getContext().getPackageName());
        Uri mediaSourceUrl = Uri.fromFile(playerFile);
        DefaultExtractorsFactory videoSource = new DefaultExtractorsFactory();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), userAgent);
        // Load-error callbacks are delivered on the looper of the thread that calls
        // initializeViews.
        Handler mainHandler = new Handler(Looper.myLooper());
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, videoSource).createMediaSource(mediaSourceUrl);
        mediaSource.addEventListener(mainHandler, new com.google.android.exoplayer2.source.MediaSourceEventListener() {
            // A load failure in the media source is routed to the same onError2 handling that
            // player errors use.
            @Override public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) { onPlaybackError(error); }
        });

        // This wrapper is passed in as the PlaybackListener, so player errors come back through
        // onPlayerError.
        player.addListener(new PlaybackEventListener(player, this));
        // prepare starts loading the file; whether playback then starts depends on playWhenReady.
        player.prepare(mediaSource);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        onError2(error);
    }

    /**
     * Delegates to the host, which maps a caption to the stored review file.
     */
    public final File getReviewFile(String videofileName) {
        return bridge.getReviewFile(videofileName);
    }

    @Override
    public void bindViews(View contentView) {
        // Base binding runs first; setupControls then adds and constrains the control view inside
        // the inherited controlsLayout.
        super.bindViews(contentView);
        setupControls();
    }

    public void setOrientationChanged(boolean orientationChanged) {
        this.orientationChanged = orientationChanged;
    }

    /**
     * Records the current position on every call. Outside an orientation change it also pauses
     * playback. With isFinal set, it releases the player and nulls it, so any later call skips all
     * of this. For example, during a rotation with isFinal false, playback continues and only
     * lastPosition is updated.
     */
    public void releasePlayerState(boolean isFinal) {
        if (player != null) {
            if (!orientationChanged) {
                player.setPlayWhenReady(false);
            }
            lastPosition = player.getCurrentPosition();
            if (isFinal) {
                player.setPlayWhenReady(false);
                player.release();
                player = null;
            }
        }
    }

    /**
     * Seeks only when a positive position was saved; it needs a live player, so it must not run
     * after a final release.
     */
    public void restorePosition() {
        if (lastPosition > 0) {
            player.seekTo(lastPosition);
        }
    }


    /**
     * Rebuilds the constraints of controlsLayout so that the control view sits on the footer, the
     * media content fills the parent from top to bottom and the info message sits above the
     * controls; nothing takes effect until applyTo at the end.
     */
    public final void layoutFooter(int controlViewId) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(controlsLayout);
        constraintSet.connect(controlViewId, ConstraintSet.BOTTOM, R.id.camera_review_media_footer_layout, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.camera_review_media_content, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

        int bottomPadding;

        // The footer is padded by the navigation bar height, or by 28dp when that height is
        // reported as 0. For example, a device with no navigation bar and a display that is not
        // tall gets dpToPx(28).
        if (LayoutUtils.getNavigationBarHeight(getContext()) == 0) {
            bottomPadding = LayoutUtils.dpToPx(28);
        } else {
            bottomPadding = LayoutUtils.getNavigationBarHeight(getContext());
        }

        // Tall displays get no bottom padding at all, overriding either value above.
        if (LayoutUtils.isTallDisplay(getContext())) {
            bottomPadding = 0;
        }

        llCameraScreenFooter.setPadding(0, 0, 0, bottomPadding);

        constraintSet.connect(R.id.camera_review_media_content, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.camera_screen_review_info_message, ConstraintSet.BOTTOM, controlViewId, ConstraintSet.TOP, 0);
        constraintSet.applyTo(controlsLayout);
    }

    public final void setupControls() {
        controlView = new PlayerControlView(getContext());
        // A negative timeout keeps these standalone controls visible until they are hidden
        // explicitly.
        controlView.setShowTimeoutMs(-1);
        controlView.setPlayer(player);

        // A generated id is needed because ConstraintSet connects views only by id.
        int controlViewId = View.generateViewId();
        controlView.setId(controlViewId);

        // These layout params are never applied to the control view
        RelativeLayout.LayoutParams controlLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        controlLayoutParams.addRule(RelativeLayout.ABOVE, R.id.camera_review_media_footer_layout);

        // The view is added with default layout params; its actual placement comes from the
        // constraints applied in layoutFooter.
        controlsLayout.addView(controlView);

        layoutFooter(controlViewId);

        // Showing the controls here matches the initial value of controlsShown, which is true.
        controlView.show();

        // Play and pause touches only mirror the state into playing and tell the bridge.
        View.OnTouchListener onTouch = this::onControlTouch;

        // Returning false from the touch handler lets the buttons still run their own play and
        // pause handling.
        controlView.findViewById(R.id.exo_play).setOnTouchListener(onTouch);
        controlView.findViewById(R.id.exo_pause).setOnTouchListener(onTouch);

        View.OnTouchListener onOverlayTouch = this::onOverlayTouch;

        // Taps on the overlay toggle the standalone controls, and the PlayerView's built-in
        // controller is switched off so only one set ever appears.
        playerView.getOverlayFrameLayout().setOnTouchListener(onOverlayTouch);
        playerView.setUseController(false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        // A null bundle means a fresh start, so the field defaults are kept.
        if (savedInstanceState != null) {
            controlsShown = savedInstanceState.getBoolean("extra_player_controls_shown");
            if (controlsShown) {
                // controlView has to exist already, so bindViews must have run before state is
                // restored.
                controlView.show();
            } else {
                controlView.hide();
            }
            lastPosition = savedInstanceState.getLong("extra_player_last_position");
            playing = savedInstanceState.getBoolean("extra_player_playing");
            orientationChanged = savedInstanceState.getBoolean("extra_orientation_changed");
        }
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);

        // These keys must match the ones read in onRestoreState.
        savedInstanceState.putBoolean("extra_player_controls_shown", controlsShown);
        savedInstanceState.putLong("extra_player_last_position", lastPosition);
        savedInstanceState.putBoolean("extra_player_playing", playing);
        savedInstanceState.putBoolean("extra_orientation_changed", orientationChanged);
    }

    private boolean onControlTouch(View view, MotionEvent event) {

        // Only ACTION_UP counts: play keeps the screen on and pause allows it to turn off.
        if (event.getAction() == MotionEvent.ACTION_UP && view.getId() == R.id.exo_play) {
            playing = true;
            bridge.keepScreenOn();
        } else if(event.getAction()==MotionEvent.ACTION_UP && view.getId() == R.id.exo_pause) {
            playing = false;
            bridge.allowScreenOff();
        }

        return false;
    }

    /**
     * Each finger lift toggles the controls. Returning true for every event, including
     * ACTION_DOWN, is what lets the overlay receive the later ACTION_UP.
     */
    private boolean onOverlayTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!controlsShown) {
                controlView.show();
                controlsShown = true;
            } else {
                controlView.hide();
                controlsShown = false;
            }
        } else {
            return true;
        }
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.camera_review_video_content;
    }

    @Override
    public void attachMediaContent(FrameLayout container) {
        View contentView = inflateContentView(container);
        playerView = contentView.findViewById(R.id.camera_review_video_view);
    }

    private void onPlaybackError(IOException ioException) {
        onError2(ioException);
    }

    @Override
    public void onVisibilityChanged(int visibility) {

    }
}

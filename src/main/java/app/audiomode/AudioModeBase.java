package app.audiomode;

/**
 * Base of the handlers that record and play sound annotations.
 */
public interface AudioModeBase {
}

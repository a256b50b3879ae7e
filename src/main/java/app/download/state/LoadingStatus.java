/*
 * Lists the ten states a file load can be in, including scan failures.
 */
package app.download.state;

public enum LoadingStatus {

    PROCESSING,

    PREPARING,

    WAITING,

    DLP_SCANNING,

    AV_SCANNING,

    AV_SCANNING_FAIL,

    DLP_SCANNING_FAIL,

    FAIL,

    CANCELLED,

    FINISHED,

}

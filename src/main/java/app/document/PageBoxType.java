package app.document;

/**
 * Type of page box fetched from page.
 */
public enum PageBoxType {

    /**
     * The MediaBox type representing the boundaries of the medium the page was designed for.
     */
    MEDIA_BOX,

    /**
     * The CropBox type representing the visible regions of the page.
     */
    CROP_BOX
}

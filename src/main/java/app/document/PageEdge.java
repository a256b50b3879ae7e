package app.document;

/**
 * PageEdge that indicates left, right or unknown.
 */
public enum  PageEdge {

    /**
     * Edge is unknown, or undefined for this page.
     */
    UNKNOWN,

    /**
     * LEFT_EDGE indicates left edge of the page.
     */
    LEFT_EDGE,

    /**
     * RIGHT_EDGE indicates right edge of the page.
     */
    RIGHT_EDGE

}

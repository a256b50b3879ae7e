package app.viewpager;

/**
 * Describes a document opened in a tab of the viewer.
 */
public final class DocumentDescriptor {
}

package app.document;

/**
 * Permissions that a document can grant.
 */
public enum DocumentPermission {

    /**
     * Printing allows to print the document.
     */
    PRINTING,

    /**
     * Modification allows to make changes to the document.
     */
    MODIFICATION,

    /**
     * Extract allows to copy text from PDF document page.
     */
    EXTRACT,

    /**
     * AnnotationAndForms allows to create and modify form fields and annotations in the document.
     */
    ANNOTATIONS_AND_FORMS,

    /**
     * Fill forms allows to fill already present forms in the document.
     */
    FILL_FORMS,

    /**
     * ExtractAccessibility allows to extract text to be used for accessibility tools.
     */
    EXTRACT_ACCESSIBILITY,

    /**
     * Assemble allows to assemble the document.
     */
    ASSEMBLE,

    /**
     * PrintHighQuality allows to print the document at the highest possible quality.
     */
    PRINT_HIGH_QUALITY,
}

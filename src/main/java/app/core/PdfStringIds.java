/*
 * Constant int identifiers, looked up by name, for texts about badge content, counts of
 * annotations, lines and pages, and search results found.
 */
package app.core;

public final class PdfStringIds {
    public static final int mtrl_badge_content_description = 0x7f0f0006;
    public static final int pspdf__annotations_number = 0x7f0f000b;
    public static final int pspdf__lines_number = 0x7f0f000c;
    public static final int pspdf__pages_number = 0x7f0f000d;
    public static final int pspdf__search_results_found = 0x7f0f000e;
}

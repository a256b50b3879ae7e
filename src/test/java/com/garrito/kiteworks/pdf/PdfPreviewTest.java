/*
 * Previews a three-page PDF through Media.preview and waits until the PDF fragment's page counter
 * is visible and reads "page 1 of 3" in the app's own counter format.
 */
package com.garrito.kiteworks.pdf;

import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.transfers.Media.previewFragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.transfers.Media;

import org.junit.Test;

/** Opening a PDF: the preview shows the PDF fragment with the document's pages, read from the app's decrypted local copy. */
public class PdfPreviewTest extends AppTest {

    /**
     * A minimal PDF: a catalog, a pages node with Count 3 and three 300 by 400 pages without
     * content; those three pages are what the counter check at the end expects.
     */
    static final String PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] >> endobj\n"
            + "5 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] >> endobj\n"
            + "trailer << /Root 1 0 R >>\n%%EOF\n";

    @Test
    public void pdfPreviewShowsThePages() throws Exception {
        Activity preview = new Media().preview(server, "guide.pdf", PDF.getBytes());
        View pdf = previewFragment(preview, "PdfPreviewFragment").requireView();
        TextView counter = pdf.findViewById(com.garrito.kiteworks.R.id.preview_page_counter);
        // The expected text is the pdf_page_counter resource formatted with 1 and 3, so the check
        // follows the resource's wording; await idles the main looper until the counter has been
        // shown and filled in.
        await("the page counter", () -> counter.getVisibility() == View.VISIBLE
                && app().getString(com.garrito.kiteworks.R.string.pdf_page_counter, 1, 3).equals(counter.getText().toString()));
    }
}

/*
 * Carries the PDF preview's page position and view mode through a Bundle. toBundle and the Bundle
 * constructor must therefore use the same keys.
 */
package app.mail.preview

import android.os.Bundle
import androidx.core.os.bundleOf
import app.preview.fragment.PDFViewMode
import app.preview.fragment.ViewportSize

class PdfPreviewState(
    val pdfPageCounterData: ViewportSize,
    val pdfViewMode: PDFViewMode
) {
    companion object {
        private const val PAGE_INDEX = "page_index"
        private const val PAGE_COUNT = "page_count"
        private const val PDF_VIEW_MODE = "pdf_view_mode"
    }

    /**
     * Missing page values read as 0, but the view mode must be present, since the cast is to a
     * non-null type.
     */
    constructor(savedState: Bundle) : this(
        ViewportSize(
            savedState.getInt(PAGE_INDEX, 0),
            savedState.getInt(PAGE_COUNT, 0)
        ),
        savedState.getSerializable(PDF_VIEW_MODE) as PDFViewMode
    )

    fun toBundle(): Bundle {
        return bundleOf(
            PAGE_INDEX to pdfPageCounterData.width,
            PAGE_COUNT to pdfPageCounterData.height,
            PDF_VIEW_MODE to pdfViewMode
        )
    }
}

/*
 * Builds two PSPDFKit configurations once, at construction. The view configuration uses vertical
 * scrolling, a single-page layout, read-only annotation replies and note-editor content sharing
 * only. The edit configuration starts as a copy of it and is then adjusted, including saving
 * signatures only when selected and picking certificates when available.
 */
package app.preview.fragment

import android.graphics.Color
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.annotations.AnnotationReplyFeatures
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.configuration.signatures.SignatureCertificateSelectionMode
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy
import java.util.EnumSet

class PdfConfigs {

    val viewConfig: PdfConfiguration
    val editConfig: PdfConfiguration

    init {
        val builder = PdfConfiguration.Builder()

        builder.scrollDirection(PageScrollDirection.VERTICAL)
        builder.d(Color.WHITE)
        builder.layoutMode(PageLayoutMode.SINGLE)
        builder.h()
        builder.f()
        builder.c(false)
        builder.annotationReplyFeatures(AnnotationReplyFeatures.READ_ONLY)
        builder.setEnabledShareFeatures(EnumSet.of(ShareFeatures.NOTE_EDITOR_CONTENT_SHARING))

        builder.u(true)
        builder.z(true)
        builder.r(true)
        builder.C(true)
        builder.D(true)
        builder.l()
        viewConfig = builder.build()

        // Starting from viewConfig means the edit configuration inherits every view setting that
        // is not overridden below.
        val editBuilder = PdfConfiguration.Builder(viewConfig)
        editBuilder.j()
        editBuilder.m()
        editBuilder.k()
        editBuilder.z(true)
        editBuilder.A(false)

        editBuilder.u(true)
        editBuilder.w(h.h.u.f.a.LOCKED_PORTRAIT)
        editBuilder.signatureSavingStrategy(SignatureSavingStrategy.SAVE_IF_SELECTED)
        editBuilder.signatureCertificateSelectionMode(SignatureCertificateSelectionMode.IF_AVAILABLE)

        editConfig = editBuilder.build()

    }
}

/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.configuration;

import com.pspdfkit.configuration.annotations.AnnotationReplyFeatures;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.sharing.ShareFeatures;
import com.pspdfkit.configuration.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;

import java.util.EnumSet;

/**
 * How a document is shown. The stand-in renderer applies only the scroll direction; the builder's
 * other settings belong to features it does not have and change nothing.
 */
public final class PdfConfiguration {

    public final PageScrollDirection scrollDirection;

    PdfConfiguration(Builder builder) {
        scrollDirection = builder.scrollDirection;
    }

    public PageScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    /**
     * The stand-in keeps one bookmark per page.
     */
    public boolean allowsMultipleBookmarksPerPage() {
        return false;
    }

    public static final class Builder {
        PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;

        public Builder() {
        }

        public Builder(PdfConfiguration configuration) {
            scrollDirection = configuration.scrollDirection;
        }

        public Builder scrollDirection(PageScrollDirection direction) {
            scrollDirection = direction;
            return this;
        }

        /**
         * These calls return the builder and drop their arguments, and Builder(PdfConfiguration)
         * copies only the scroll direction. The SDK's builder instead keeps each setting in the
         * configuration it builds.
         */
        public Builder layoutMode(PageLayoutMode mode) { return this; }
        public Builder annotationReplyFeatures(AnnotationReplyFeatures features) { return this; }
        public Builder setEnabledShareFeatures(EnumSet<ShareFeatures> features) { return this; }
        public Builder signatureSavingStrategy(SignatureSavingStrategy strategy) { return this; }
        public Builder signatureCertificateSelectionMode(SignatureCertificateSelectionMode mode) { return this; }
        public Builder w(h.h.u.f.a orientationLock) { return this; }
        public Builder d(int color) { return this; }
        public Builder h() { return this; }
        public Builder f() { return this; }
        public Builder j() { return this; }
        public Builder k() { return this; }
        public Builder l() { return this; }
        public Builder m() { return this; }
        public Builder c(boolean on) { return this; }
        public Builder r(boolean on) { return this; }
        public Builder u(boolean on) { return this; }
        public Builder z(boolean on) { return this; }
        public Builder A(boolean on) { return this; }
        public Builder C(boolean on) { return this; }
        public Builder D(boolean on) { return this; }

        public PdfConfiguration build() {
            return new PdfConfiguration(this);
        }
    }
}

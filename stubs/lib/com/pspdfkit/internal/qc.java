/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.annotation.AnnotationType;
import app.annotation.presenter.MatrixDrawable;
import app.appearance.PageRenderConfig;

/**
 * A request to render one page into a bitmap of the given size.
 */
public class qc {

    public final sb document;
    public final int pageIndex;
    public final int width;
    public final int height;
    public final PageRenderConfig config;
    public final List<MatrixDrawable> drawables;

    qc(b builder) {
        document = builder.document;
        pageIndex = builder.pageIndex;
        width = builder.width;
        height = builder.height;
        config = builder.config;
        drawables = builder.drawables;
    }

    public static class b {
        final sb document;
        final int pageIndex;
        int width;
        int height;
        PageRenderConfig config;
        List<MatrixDrawable> drawables = new ArrayList<>();

        public b(sb document, int pageIndex) {
            this.document = document;
            this.pageIndex = pageIndex;
        }

        /** Priority; the stand-in renders in request order. */
        public b c(int priority) {
            return this;
        }

        public b a_5(PageRenderConfig config) {
            this.config = config;
            return this;
        }

        public b b(int width) {
            this.width = width;
            return this;
        }

        public b a(int height) {
            this.height = height;
            return this;
        }

        /** Cache slot; the stand-in keeps no cache. */
        public b a(Integer cacheSlot) {
            return this;
        }

        /** Annotation types to draw; the stand-in draws no annotations of the page. */
        public b a(ArrayList<AnnotationType> types) {
            return this;
        }

        public b a(List<? extends MatrixDrawable> drawables) {
            this.drawables = new ArrayList<>(drawables);
            return this;
        }

        /** Whether selection is shown; the stand-in draws none. */
        public b a(boolean selection) {
            return this;
        }

        public qc b() {
            return new qc(this);
        }
    }
}

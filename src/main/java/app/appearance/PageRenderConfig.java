/*
 * Holds the settings for drawing one page: colors, color filters, target bitmap, crop edges, forms
 * and extra drawables. Callers fill the nested builder's public fields or chain its setters, then
 * call build(), which passes every field to the positional constructor of a PageRenderConfig whose
 * fields are all final. Setters and direct field writes are interchangeable, since each setter
 * only assigns the matching field and returns the builder for chaining. Color values stay null
 * when they were never set.
 */
package app.appearance;

import android.graphics.Bitmap;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.presenter.MatrixDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains various options that affect how page content is rendered.
 */
public class PageRenderConfig {

    /**
     * Starts with no colors, no bitmap, zero crop, annotations and forms drawn, and all color
     * filters off. Several fields, such as keepImages, drawAnnotations, antialias, bitmap and the
     * crop edges, have no setter and are assigned directly.
     */
    public static class PageRenderConfigBuilder {
        /**
         * Final and non-null, so callers add drawables to it directly; build() hands over this
         * same list instance, so the built config and the builder share it and later additions
         * through the builder show up in configs already built.
         */
        @NonNull
        public final List<MatrixDrawable> annotations = new ArrayList<>();

        /**
         * Stays -1 until setPageIndex or a direct write changes it; build() does not check it.
         */
        public int pageIndex = -1;

        @ColorInt
        @Nullable
        public Integer textColor = null;

        @ColorInt
        @Nullable
        public Integer backgroundColor = null;

        @ColorInt
        @Nullable
        public Integer highlightColor = null;

        @ColorInt @Nullable public Integer borderColor = null;


        public boolean invertColors = false;
        public boolean grayscale = false;
        public boolean keepImages = false;

        public boolean drawAnnotations = true;

        /**
         * Nullable and handed to the config unchanged.
         */
        @Nullable public Bitmap bitmap = null;
        public boolean antialias = false;

        /**
         * All four crop edges default to 0 and are passed through without range or ordering
         * checks.
         */
        public int cropLeft = 0;
        public int cropTop = 0;
        public int cropRight = 0;
        public int cropBottom = 0;

        public boolean renderForms = true;

        /**
         * Arguments follow the constructor's order, not the field order above: drawAnnotations
         * comes before bitmap, and the three color flags come after the crop edges. Four adjacent
         * ints and several booleans share types, so a swap here still compiles; keep this list
         * aligned with the constructor.
         */
        public PageRenderConfig build() {
            return new PageRenderConfig(
                pageIndex, textColor, backgroundColor, highlightColor, borderColor,
                drawAnnotations, bitmap, antialias, cropLeft, cropTop, cropRight, cropBottom, invertColors, grayscale, keepImages, annotations, renderForms);
        }

        /**
         * Sets the text color.
         *
         * @param color new text color
         */
        @NonNull
        public PageRenderConfigBuilder setTextColor(@ColorInt int color) {
            // The int is autoboxed, so this setter cannot clear the color back to null; assign the
            // field directly for that.
            textColor = color;
            return this;
        }

        /**
         * Sets the background color.
         *
         * @param color new background color
         */
        @NonNull
        public PageRenderConfigBuilder setBackgroundColor(@ColorInt int color) {
            backgroundColor = color;
            return this;
        }

        /**
         * Color used to highlight selected text.
         *
         * @param color new highlight color
         */
        @NonNull
        public PageRenderConfigBuilder setHighlightColor(@ColorInt int color) {
            highlightColor = color;
            return this;
        }

        /**
         * Set inverted colors mode.
         *
         * @param invertColors whether colors should be inverted
         */
        @NonNull
        public PageRenderConfigBuilder setInvertColors(boolean invertColors) {
            this.invertColors = invertColors;
            return this;
        }

        /**
         * Set the index of the page to render.
         */
        @NonNull
        public PageRenderConfigBuilder setPageIndex(@ColorInt int pageIndex) {
            // Stores the index with no bounds check.
            this.pageIndex = pageIndex;
            return this;
        }

        /**
         * Set whether forms should be rendered or not.
         */
        @NonNull
        public PageRenderConfigBuilder setRenderForms(boolean renderForms) {
            this.renderForms = renderForms;
            return this;
        }

        /**
         * Set the border color.
         */
        @NonNull
        public PageRenderConfigBuilder setBorderColor(@ColorInt @Nullable Integer color) {
            // Unlike the other color setters, it takes a nullable Integer, so passing null clears
            // a border color set earlier.
            borderColor = color;
            return this;
        }

        /**
         * Set grayscale rendering
         */
        @NonNull
        public PageRenderConfigBuilder setGrayscale(boolean grayscale) {
            this.grayscale = grayscale;
            return this;
        }
    }

    /**
     * See {@link PageRenderConfig.PageRenderConfigBuilder#setPageIndex}
     */
    public final int pageIndex;

    /**
     * See {@link PageRenderConfig.PageRenderConfigBuilder#setTextColor}
     */
    @ColorInt
    @Nullable
    public final Integer textColor;

    /**
     * See {@link PageRenderConfig.PageRenderConfigBuilder#setBackgroundColor}
     */
    @ColorInt
    @Nullable
    public final Integer backgroundColor;

    /**
     * See {@link PageRenderConfig.PageRenderConfigBuilder#setHighlightColor}
     */
    @ColorInt
    @Nullable
    public final Integer highlightColor;

    /**
     * See {@link PageRenderConfig.PageRenderConfigBuilder#setBorderColor}
     */
    @ColorInt @Nullable
    public final Integer borderColor;

    /**
     * See {@link PageRenderConfig.PageRenderConfigBuilder#setInvertColors}
     */
    public final boolean invertColors;

    /**
     * See {@link PageRenderConfig.PageRenderConfigBuilder#setGrayscale}
     */
    public final boolean grayscale;

    public final boolean keepImages;

    public final boolean drawAnnotations;

    public final Bitmap bitmap;
    public final boolean antialias;
    public final int cropLeft;
    public final int cropTop;
    public final int cropRight;
    public final int cropBottom;

    public final List<MatrixDrawable> annotations;
    public final boolean renderForms;

    /**
     * Assigns each parameter to its field with no copying, null check or validation; bitmap and
     * annotations are kept by reference.
     */
    public PageRenderConfig(
            int pageIndex,
            @ColorInt @Nullable Integer textColor,
            @ColorInt @Nullable Integer backgroundColor,
            @ColorInt @Nullable Integer highlightColor,
            @ColorInt @Nullable Integer borderColor,
            boolean drawAnnotations,
            Bitmap bitmap,
            boolean antialias,
            int cropLeft,
            int cropTop,
            int cropRight,
            int cropBottom,
            boolean invertColors,
            boolean grayscale,
            boolean keepImages,
            List<MatrixDrawable> annotations,
            boolean renderForms)
    {
        this.pageIndex = pageIndex;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        this.borderColor = borderColor;
        this.invertColors = invertColors;
        this.grayscale = grayscale;
        this.keepImages = keepImages;
        this.drawAnnotations = drawAnnotations;
        this.bitmap = bitmap;
        this.antialias = antialias;
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropRight = cropRight;
        this.cropBottom = cropBottom;
        this.annotations = annotations;
        this.renderForms = renderForms;
    }
}

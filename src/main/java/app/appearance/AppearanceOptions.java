package app.appearance;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This class contains various options that affect how document content is drawn.
 */
public class AppearanceOptions {

    /**
     * Fields are public and mutable and can be set directly or through the chained setters. By
     * default all colors are null, and only drawAnnotations starts true.
     */
    public static class AppearanceOptionsBuilder {

        @ColorInt
        @Nullable
        public Integer textColor = null;

        @ColorInt
        @Nullable
        public Integer backgroundColor = null;

        @ColorInt
        @Nullable public Integer highlightColor = null;

        @ColorInt
        @Nullable public Integer borderColor = null;

        public boolean invertColors = false;
        public boolean grayscale = false;
        public boolean keepImages = false;
        public boolean drawAnnotations = true;

        /**
         * Reads the current field values, so the builder can be reused. Later changes to it don't
         * reach options already built, since every value is a boxed Integer or a primitive.
         */
        public AppearanceOptions build() {
            return new AppearanceOptions(
                    textColor,
                    backgroundColor,
                    highlightColor,
                    borderColor,
                    invertColors,
                    grayscale,
                    keepImages,
                    drawAnnotations);
        }

        /**
         * Sets the text color.
         *
         * @param color new text color
         */
        @NonNull
        public AppearanceOptionsBuilder setTextColor(
                @ColorInt @Nullable Integer color) {
            textColor = color;
            return this;
        }

        /**
         * Sets the background color.
         *
         * @param color new background color
         */
        @NonNull
        public AppearanceOptionsBuilder setBackgroundColor(
                @ColorInt @Nullable Integer color) {
            backgroundColor = color;
            return this;
        }

        /**
         * Color used to highlight selected text.
         *
         * @param color new highlight color
         */
        @NonNull
        public AppearanceOptionsBuilder setHighlightColor(
                @ColorInt @Nullable Integer color) {
            highlightColor = color;
            return this;
        }

        /**
         * Set inverted colors mode.
         *
         * @param invertColors whether colors should be inverted
         */
        @NonNull
        public AppearanceOptionsBuilder setInvertColors(boolean invertColors) {
            this.invertColors = invertColors;
            return this;
        }

        /**
         * Set whether images in documents should be preserved or not.
         */
        @NonNull
        public AppearanceOptionsBuilder setKeepImages(boolean keepImages) {
            this.keepImages = keepImages;
            return this;
        }

        /**
         * Set whether document annotations should be drawn or not.
         */
        @NonNull
        public AppearanceOptionsBuilder setDrawAnnotations(boolean drawAnnotations) {
            this.drawAnnotations = drawAnnotations;
            return this;
        }

        /**
         * Set the border color.
         */
        @NonNull
        public AppearanceOptionsBuilder setBorderColor(@ColorInt @Nullable Integer color) {
            borderColor = color;
            return this;
        }

        /**
         * Set grayscale rendering
         */
        @NonNull
        public AppearanceOptionsBuilder setGrayscale(boolean grayscale) {
            this.grayscale = grayscale;
            return this;
        }
    }

    /**
     * See {@link AppearanceOptionsBuilder#setTextColor}
     */
    @ColorInt @Nullable
    public final Integer textColor;

    /**
     * See {@link AppearanceOptionsBuilder#setBackgroundColor}
     */
    @ColorInt @Nullable
    public final Integer backgroundColor;

    /**
     * See {@link AppearanceOptionsBuilder#setHighlightColor}
     */
    @ColorInt @Nullable
    public final Integer highlightColor;

    /**
     * See {@link AppearanceOptionsBuilder#setBorderColor}
     */
    @ColorInt @Nullable
    public final Integer borderColor;

    /**
     * See {@link AppearanceOptionsBuilder#setInvertColors}
     */
    public final boolean invertColors;

    /**
     * See {@link AppearanceOptionsBuilder#setGrayscale}
     */
    public final boolean grayscale;

    /**
     * See {@link AppearanceOptionsBuilder#setKeepImages}
     */
    public final boolean keepImages;

    /**
     * See {@link AppearanceOptionsBuilder#setDrawAnnotations}
     */
    public final boolean drawAnnotations;

    /**
     * The four booleans are positional and easy to swap. build passes them in the order
     * invertColors, grayscale, keepImages, drawAnnotations, and this signature must keep that
     * order.
     */
    public AppearanceOptions(
            @ColorInt @Nullable Integer textColor,
            @ColorInt @Nullable Integer backgroundColor,
            @ColorInt @Nullable Integer highlightColor,
            @ColorInt @Nullable Integer borderColor,
            boolean invertColors,
            boolean grayscale,
            boolean keepImages,
            boolean drawAnnotations)
    {
        // Fields are final, so an instance never changes after construction.
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        this.borderColor = borderColor;
        this.invertColors = invertColors;
        this.grayscale = grayscale;
        this.keepImages = keepImages;
        this.drawAnnotations = drawAnnotations;
    }
}

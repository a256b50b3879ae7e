/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.IOException;

import app.appearance.PageRenderConfig;
import viewer.config.ViewerConfig;

/**
 * Resource, color and file helpers.
 */
public final class ih {

    private ih() {
    }

    public static int d(int color) {
        return color;
    }

    /**
     * The color shown in night mode: the inverted color.
     */
    public static int e(int color) {
        return Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }

    public static String d(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static String a(Context context, int stringRes, View view) {
        return context.getString(stringRes);
    }

    /**
     * Path of a new empty file with the given extension in the cache directory, or null.
     */
    public static String b(Context context, String extension) {
        try {
            return File.createTempFile("pdf", "." + extension, context.getCacheDir()).getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Horizontal scrolling is off by default.
     */
    public static boolean f() {
        return false;
    }

    /**
     * How the pages of the document are rendered under the configuration.
     */
    public static PageRenderConfig c(ViewerConfig config, sb document) {
        return new PageRenderConfig.PageRenderConfigBuilder().setBackgroundColor(config.getBackgroundColor()).build();
    }
}

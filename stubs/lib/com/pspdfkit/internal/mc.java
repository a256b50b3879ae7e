/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.annotation.presenter.MatrixDrawable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Renders page requests.
 */
public final class mc {

    private mc() {
    }

    /**
     * Renders the page, then draws the request's drawables over it, on a background thread.
     */
    public static Single<Bitmap> a(qc request) {
        return Single.fromCallable(() -> {
            Bitmap bitmap = request.document.renderPage(request.pageIndex, request.width, request.height,
                    request.config != null ? request.config.backgroundColor : null);
            Canvas canvas = new Canvas(bitmap);
            for (MatrixDrawable drawable : request.drawables) {
                drawable.draw(canvas);
            }
            return bitmap;
        }).subscribeOn(Schedulers.computation());
    }
}

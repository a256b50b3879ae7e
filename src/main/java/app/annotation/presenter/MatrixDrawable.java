package app.annotation.presenter;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.d;

public abstract class MatrixDrawable extends Drawable {
    @NonNull
    public final Matrix matrix = new Matrix();

    /**
     * @return The transformation matrix of this drawable.
     */
    @NonNull
    public final Matrix getMatrix() {
        // Returns the live matrix rather than a copy, so edits change this drawable.
        return matrix;
    }

    /**
     * Copies the given values into the transformation matrix of this drawable.
     */
    public void setMatrix(@NonNull final Matrix matrix) {
        d.a(matrix, "matrix", null);
        // Copies the values, so later edits to the argument leave this drawable unchanged.
        this.matrix.set(matrix);
    }
}

package app.signature.model;

import android.graphics.PointF;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A hand-drawn signature: its ink lines, color, width and optional signer and biometric data.
 */
public abstract class SignatureBase implements Parcelable {

    public abstract long getId();

    @ColorInt
    public abstract int getInkColor();

    public abstract float getLineWidth();

    public abstract List<List<PointF>> getLines();

    @Nullable
    public abstract String getSignerIdentifier();

    @Nullable
    public abstract BiometricSignatureData getBiometricData();

    public abstract float getSignatureDrawWidthRatio();
}

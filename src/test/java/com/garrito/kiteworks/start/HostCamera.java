package com.garrito.kiteworks.start;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * The test host's camera device, the part Robolectric's camera2 shadows leave out (they open a
 * registered camera and configure a session, but the session answers no request and an ImageReader
 * can't take a JPEG): each request the session gets is answered with one completed result, exposure
 * converged and focus locked, and a request that targets an ImageReader's surface puts {@link #photo},
 * the JPEG the camera's sensor made, into that reader as its image.
 */
public final class HostCamera {

    /** The JPEG the camera gives for a still capture (set by the test). */
    public static volatile byte[] photo;

    private HostCamera() {
    }

    /** The device's side of a capture session. */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject
        private CameraCaptureSession session;

        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            return capture(request, callback, handler);
        }

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            for (Surface target : request.getTargets()) {
                ImageReader reader = ReflectionHelpers.callInstanceMethod(Shadow.extract(target), "getContainerImageReader");
                if (reader != null) {
                    ((Reader) Shadow.extract(reader)).frame = photo;
                    ReflectionHelpers.callStaticMethod(ImageReader.class, "postEventFromNative",
                            ClassParameter.from(Object.class, new WeakReference<>(reader)));
                }
            }
            if (callback != null) {
                TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder()
                        .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
                        .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED).build();
                handler.post(() -> callback.onCaptureCompleted(session, request, result));
            }
            return 1;
        }
    }

    /** An ImageReader that gives the device's JPEG frame as its image: one plane holding the file. */
    @Implements(value = ImageReader.class, minSdk = 28, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class Reader extends ShadowNativeImageReader {
        @RealObject
        private ImageReader reader;
        private volatile byte[] frame;

        @Implementation
        protected Image acquireLatestImage() {
            if (frame == null) {
                return null;
            }
            ByteBuffer jpeg = ByteBuffer.wrap(frame);
            Image.Plane plane = new Image.Plane() {
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                @Override public ByteBuffer getBuffer() { return jpeg; }
            };
            return new Image() {
                @Override public int getFormat() { return ImageFormat.JPEG; }
                @Override public int getWidth() { return reader.getWidth(); }
                @Override public int getHeight() { return reader.getHeight(); }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Plane[] getPlanes() { return new Plane[] {plane}; }
                @Override public void close() { }
            };
        }
    }
}

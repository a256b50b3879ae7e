/*
 * Turns captured JPEG bytes into an upright JPEG file. process wraps the work in a Single. Once
 * subscribed, it copies the buffer, rotates the decoded bitmap by its EXIF orientation, writes it
 * at full quality to the storage path and emits that path as a success Result.
 */
package app.camera.takemedia.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import app.storage.files2.FileStorage;
import app.ui.common.CameraUtils;
import app.util.result.Result;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public class PhotoProcessor {
    public FileStorage storage;

    public PhotoProcessor(FileStorage storage) {
        this.storage = storage;
    }


    public Single<Result<String, Exception>> process(ByteBuffer buffer, String filePath) {
        // Nothing runs until subscription, and it runs on the subscriber's scheduler; an exception
        // thrown inside reaches the subscriber as an error.
        return Single.create(emitter -> {
            writePhoto(buffer, filePath, emitter);
        });
    }

    private void writePhoto(ByteBuffer buffer, String path, SingleEmitter emitter) throws Exception {
        int length = buffer.remaining();
        byte[] data = new byte[length];
        // Reading the bytes advances the buffer's position to its limit.
        buffer.get(data);

        // get image orientation
        int orientation = CameraUtils.getExifOrientation(data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the image at full resolution.
        options.inSampleSize = 1;

        Bitmap original = BitmapFactory.decodeByteArray(data, 0, length, options);

        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);

        Bitmap bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);

        try (OutputStream out = storage.getFileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        emitter.onSuccess(Result.success(path));
    }
}

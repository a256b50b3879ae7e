/*
 * Takes a byte array and returns a non-null byte array result.
 */
package h.h.e0.transform;

import androidx.annotation.NonNull;

public interface ByteTransformer {
    @NonNull
    byte[] transform(@NonNull byte[] dataBytes);
}

/*
 * Callbacks for a signing outcome: a marker on success, optional message on failure.
 */
package h.h.e0.signing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SigningListener {

    void onSigned(@NonNull SigningMarker signMarker);

    void onFailed(@Nullable String errorMessage);

    interface SigningMarker {
    }
}

/*
 * Signs a form field asynchronously through RxJava. signAsync runs checkLicense first, so a failed
 * licence check throws at call time rather than through the Completable. The returned Completable
 * runs sign on the io scheduler once subscribed, bundling this field, the settings and the emitter
 * into a SigningContext that performSign receives. Exceptions thrown while signing go to the
 * emitter wrapped in WrappedException.
 */
package h.h.e0.signing;

import androidx.annotation.NonNull;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.e0;

import app.signature.model.WrappedException;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.Objects;

public abstract class SignFormField {
    @NonNull
    public String fieldName;

    private void sign(final SignatureSettings settings, final CompletableEmitter emitter) throws Exception {

        try {
            final SignOperation op = new SigningContext(this, settings, emitter);
            performSign(op);
        } catch (final Exception ex) {
            // Skipped once the subscriber has disposed, so errors after cancellation are not
            // reported.
            if (!emitter.isDisposed()) {
                emitter.onError(new WrappedException(ex));
            }
        }
    }

    public void checkLicense() {

        final e0.Licence config = e0.j();
        if (!config.d()) {
            throw new InvalidPSPDFKitLicenseException("Signing form fields requires digital signature feature in your license!");
        }
    }

    @NonNull
    public final String getFieldName() {
        return fieldName;
    }

    @NonNull
    public Completable signAsync(@NonNull final SignatureSettings signatureSettings) {

        checkLicense();
        final Completable completable = Completable.create(emitter -> sign(signatureSettings, emitter));
        Objects.requireNonNull(e0.r());
        return completable.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public void performSign(@NonNull final SignOperation signOperation) {}

    public interface SignOperation {}
}

package h.h.e0.signing;

import androidx.annotation.NonNull;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.e0;

import app.signature.model.WrappedException;

import k.a.c;
import k.a.d;

import java.util.Objects;

public abstract class SignFormField {
    @NonNull
    public String fieldName;

    /**
     * Any exception from performSign goes to the emitter as a WrappedException. It is dropped if
     * the emitter is already disposed.
     */
    private void sign(final SignatureSettings settings, final d emitter) throws Exception {

        try {
            final SignOperation op = new SigningContext(this, settings, emitter);
            performSign(op);
        } catch (final Exception ex) {
            if (!emitter.isDisposed()) {
                emitter.onError(new WrappedException(ex));
            }
        }
    }

    /**
     * Throws InvalidPSPDFKitLicenseException unless config.d() returns true.
     */
    public void checkLicense() {

        final e0 config = e0.j();
        if (!config.d()) {
            throw new InvalidPSPDFKitLicenseException("Signing form fields requires digital signature feature in your license!");
        }
    }

    @NonNull
    public final String getFieldName() {
        return fieldName;
    }

    @NonNull
    public c signAsync(@NonNull final SignatureSettings signatureSettings) {

        // Runs on the calling thread before the completable is built, so a license failure throws
        // straight to the caller.
        checkLicense();
        final c completable = c.p(emitter -> sign(signatureSettings, emitter));
        Objects.requireNonNull(e0.r());
        return completable.N(k.a.w0.a.c());
    }

    /**
     * The default does nothing; subclasses supply the actual signing.
     */
    public void performSign(@NonNull final SignOperation signOperation) {}

    public interface SignOperation {}
}

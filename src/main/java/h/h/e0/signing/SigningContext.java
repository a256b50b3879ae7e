/*
 * Carries the field being signed, its settings and the Rx emitter of one sign call, handed to
 * performSign as its SignOperation.
 */
package h.h.e0.signing;

import io.reactivex.CompletableEmitter;

public final class SigningContext implements SignFormField.SignOperation {

    public final SignFormField signer;
    public final SignatureSettings settings;
    public final CompletableEmitter emitter;

    public SigningContext(
        final SignFormField signer,
        final SignatureSettings settings,
        final CompletableEmitter emitter) {

        this.signer = signer;
        this.settings = settings;
        this.emitter = emitter;
    }
}

package h.h.e0.signing;

import k.a.d;

/**
 * Created once per sign call and holds that call's field, settings and emitter.
 */
public final class SigningContext implements SignFormField.SignOperation {

    public final SignFormField signer;
    public final SignatureSettings settings;
    public final d emitter;

    public SigningContext(
        final SignFormField signer,
        final SignatureSettings settings,
        final d emitter) {

        this.signer = signer;
        this.settings = settings;
        this.emitter = emitter;
    }
}

/*
 * Keeps a process-wide registry of signers keyed by identifier, in insertion order. Both methods
 * lock the class, so adds and reads do not interleave.
 */
package app.pdf.signatures;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import h.h.e0.signing.SignFormField;

/**
 * The signers known to the viewer, each registered under an identifier.
 */
public final class SignatureManager {

    private static final Map<String, SignFormField> signers = new LinkedHashMap<>();

    private SignatureManager() {
    }

    public static synchronized void addSigner(@NonNull String identifier, @NonNull SignFormField signer) {
        // Adding under an identifier that already exists replaces its signer but keeps its
        // original position.
        signers.put(identifier, signer);
    }

    @NonNull
    public static synchronized Map<String, SignFormField> getSigners() {
        // Returns a copy, so callers cannot change the registry and do not see later adds.
        return new LinkedHashMap<>(signers);
    }
}

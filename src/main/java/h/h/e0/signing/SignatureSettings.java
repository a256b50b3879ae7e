/*
 * Holds, in final fields, the inputs for one signing run: the form field, the destination stream,
 * and optional biometric data, appearance, timestamp, content transformer and index. The nested
 * builder takes the field and stream at construction and lets the optional parts be set by chained
 * setters or, for contents and signatureIndex, by assigning its public fields. build passes every
 * value to the constructor. Custom contents and biometric data are mutually exclusive, and both
 * the builder and the constructor state that rule.
 */
package h.h.e0.signing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pdf.forms.SignatureFormField;
import app.signature.model.BiometricSignatureData;
import app.pdf.signatures.SignatureAppearance;
import app.pdf.signatures.SignatureTimestamp;
import h.h.e0.transform.ByteTransformer;

import java.io.OutputStream;

public class SignatureSettings {

    @NonNull public final SignatureFormField formField;
    @NonNull public final OutputStream destination;
    @Nullable public final BiometricSignatureData biometricData;
    @Nullable public final SignatureAppearance signatureAppearance;
    @Nullable public final SignatureTimestamp signatureTimestamp;
    @Nullable public final ByteTransformer signatureContents;
    @Nullable public final Integer signatureIndex;

    public SignatureSettings(
        @NonNull final SignatureFormField formField,
        @NonNull final OutputStream destination,
        @Nullable final BiometricSignatureData biometricData,
        @Nullable final SignatureAppearance signatureAppearance,
        @Nullable final SignatureTimestamp signatureTimestamp,
        @Nullable final ByteTransformer signatureContents,
        @Nullable final Integer signatureIndex) {
        // Passes the condition that at most one of signatureContents and biometricData is
        // non-null, with its message; for example contents set and biometricData null gives true,
        // while both set gives false.
        com.pspdfkit.internal.d.a(signatureContents == null || biometricData == null,
            "signatureContents and biometricSignatureData can't be used together.");

        this.formField = formField;
        this.destination = destination;
        this.biometricData = biometricData;
        this.signatureAppearance = signatureAppearance;
        this.signatureTimestamp = signatureTimestamp;
        this.signatureContents = signatureContents;
        this.signatureIndex = signatureIndex;
    }

    public static class SignatureSettingsBuilder {

        @NonNull public final SignatureFormField formField;
        @NonNull public final OutputStream destination;
        @Nullable public SignatureAppearance signatureAppearance;
        @Nullable public SignatureTimestamp signatureTimestamp;
        @Nullable public BiometricSignatureData biometricData;
        @Nullable public ByteTransformer contents;
        /**
         * No setter exists for contents or signatureIndex, so callers assign these public fields
         * directly before build.
         */
        @Nullable public Integer signatureIndex;

        public SignatureSettingsBuilder(@NonNull SignatureFormField formField, @NonNull OutputStream destination) {
            // Passes each required argument with its parameter name before storing it.
            com.pspdfkit.internal.d.a(formField, "signatureFormField");
            com.pspdfkit.internal.d.a(destination, "destination");
            this.formField = formField;
            this.destination = destination;
        }

        @NonNull
        public SignatureSettingsBuilder setBiometricData(@Nullable BiometricSignatureData biometricData) {
            // Only compares against contents already assigned; build goes through the constructor,
            // which repeats the condition, covering contents assigned after this call.
            com.pspdfkit.internal.d.a(biometricData == null || contents == null,
                "Can't set biometric signature data when custom signature contents are used.");
            this.biometricData = biometricData;
            return this;
        }

        @NonNull
        public SignatureSettings build() {
            return new SignatureSettings(formField, destination, biometricData, signatureAppearance, signatureTimestamp, contents, signatureIndex);
        }

        @NonNull
        public SignatureSettingsBuilder setSignatureAppearance(@Nullable final SignatureAppearance signatureAppearance) {
            this.signatureAppearance = signatureAppearance;
            return this;
        }

        @NonNull
        public SignatureSettingsBuilder setSignatureTimestamp(@Nullable final SignatureTimestamp signatureTimestamp) {
            this.signatureTimestamp = signatureTimestamp;
            return this;
        }
    }
}

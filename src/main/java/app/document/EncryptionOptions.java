package app.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.e0;

import java.util.EnumSet;

/**
 * This data structure represents encryption options for PDF document: the user password, the
 * granted permissions and the PDF version.
 */
public class EncryptionOptions {
    /**
     * User password.
     */
    @Nullable
    public String password;

    /**
     * Permissions allowed to execute.
     */
    @NonNull
    public EnumSet<DocumentPermission> permissions;

    /**
     * True if document is encrypted.
     */
    public boolean encrypted;

    /**
     * True if document sanitization is enabled.
     */
    public boolean sanitized;

    /**
     * If document redacting is enabled.
     */
    public boolean redacting;

    /**
     * Version of PDF document.
     * Defaults to {@link PdfVersion#PDF_1_7 }
     */
    @NonNull
    public PdfVersion version;

    /**
     * Creates new encryption options with given parameters. Note that redacting still needs to be
     * enabled using {@link EncryptionOptions#setRedacting(boolean)}
     *
     * @param password    Password of document.
     * @param permissions Document permissions.
     * @param encrypted   If document is encrypted.
     * @param version     PDF standard version.
     */
    public EncryptionOptions(@Nullable String password, @Nullable EnumSet<DocumentPermission> permissions,
                      boolean encrypted, @Nullable PdfVersion version) {
        // A null permissions value becomes an empty set and a null version becomes PDF_1_7, so the
        // constructor leaves neither null. sanitized and redacting start false.
        this.password = password;
        this.permissions = permissions == null ? EnumSet.noneOf(DocumentPermission.class) : permissions;
        this.encrypted = encrypted;
        this.version = version == null ? PdfVersion.PDF_1_7 : version;
    }

    /**
     * Returns user password that is used to encrypt PDF document.
     */
    @Nullable
    public String getPassword() {
        return password;
    }

    /**
     * Returns version of PDF standard which will be used to save this document.
     */
    @NonNull
    public PdfVersion getVersion() {
        return version;
    }

    /**
     * Returns permissions which are allowed to be executed.
     */
    @NonNull
    public EnumSet<DocumentPermission> getPermissions() {
        // Returns the stored set itself, not a copy, so changes by the caller alter these options.
        return permissions;
    }

    /**
     * Returns if document is encrypted or not.
     */
    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Enables or disables redaction. Requires a license that includes redaction.
     */
    public void setRedacting(boolean redaction) {
        // The license is checked before assigning. Without it, even disabling redaction throws,
        // and the flag keeps its old value.
        if (!e0.j().j()) {
            throw new InvalidPSPDFKitLicenseException("Redacting requires Redaction License.");
        }
        this.redacting = redaction;
    }

    /**
     * Enables or disables encryption. Enabling it turns sanitization off.
     */
    public void setEncrypted(boolean isEncrypted) {
        encrypted = isEncrypted;
        // Turning encryption on forces sanitized to false. Turning it off leaves sanitized as it
        // was.
        sanitized = isEncrypted ? false : sanitized;
    }

    public boolean isRedacting() {
        return redacting;
    }

    public boolean isSanitized() {
        return sanitized;
    }
}

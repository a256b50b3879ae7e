/*
 * Shows a certificate-password dialog and signs a PDF form field into a new temporary file,
 * reporting the outcome to a DocumentSigningListener. Callers build Options, either directly or
 * through its Builder, and call show, which packs them into fragment arguments. onCreate unpacks
 * those arguments and looks the signer up by identifier in SignatureManager. Signing starts only
 * after onCreateDialog has built the password view and a document has been supplied, so
 * setDocument and dialog creation can happen in either order. The signing chain can save the
 * document first, then signs on the scheduler from document.b(3), and delivers success or error on
 * the main thread, dismissing the dialog in both cases.
 */
package signature.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.ih;
import com.pspdfkit.internal.sb;
import com.pspdfkit.internal.t0;
import com.pspdfkit.internal.ui.dialog.signatures.k_2;

import app.core.StringIds;
import app.annotation.WidgetAnnotation;
import app.document.Document;
import app.pdf.forms.FormElement;
import app.pdf.forms.FormField;
import app.pdf.forms.SignatureFormField;
import app.pdf.listeners.DocumentSigningListener;
import app.signature.model.BiometricSignatureData;
import app.pdf.signatures.SignatureAppearance;
import app.pdf.signatures.SignatureManager;
import app.pdf.signatures.SignatureTimestamp;
import h.h.e0.signing.SignFormField;
import h.h.e0.signing.SignatureSettings;
import h.h.e0.signing.SigningListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.CompletableSource;

public class SignatureSignerDialog extends DialogFragment {

    /**
     * The three static helpers look the fragment up under this tag, so show reuses a dialog that
     * is already added instead of creating a second one.
     */
    private static final String TAG = "com.pspdfkit.ui.dialog.SignatureSignerDialog.FRAGMENT_TAG";
    /**
     * Keys for the Bundle that show writes and onCreate reads back; each value must use the same
     * key on both sides.
     */
    private static final String ARG_PARCELABLE_FORM_FIELD = "PSPDFKit.FormField";
    private static final String ARG_SIGNER_IDENTIFIER = "PSPDFKit.SignerIdentifier";
    private static final String ARG_BIOMETRIC_METADATA = "PSPDFKit.BiometricSignatureData";
    private static final String ARG_SIGNATURE_APPEARANCE = "PSPDFKit.SignatureAppearance";
    private static final String ARG_SIGNATURE_METADATA = "PSPDFKit.SignatureMetadata";
    private static final String ARG_SAVE_DOCUMENT_BEFORE_SIGNING = "PSPDFKit.SaveDocumentBeforeSigning";

    /**
     * Holds the inputs for show. Only the identifier travels in the fragment arguments, not the
     * signer itself, and only the annotation of the field's element, not the field. The document
     * is handed to the fragment directly.
     */
    public static class Options {
        @NonNull
        public final Document document;
        @NonNull
        public final FormField formField;
        @NonNull
        public final String signerIdentifier;
        @Nullable
        public final BiometricSignatureData biometricSignatureData;
        @Nullable
        public final SignatureAppearance signatureAppearance;
        @Nullable
        public final SignatureTimestamp signatureMetadata;
        public final boolean saveDocumentBeforeSigning;

        public Options(@NonNull Document document, @NonNull FormField formField, @NonNull String signerIdentifier, @Nullable BiometricSignatureData biometricSignatureData, @Nullable SignatureAppearance signatureAppearance, @Nullable SignatureTimestamp signatureMetadata,
                              boolean saveDocumentBeforeSigning) {
            // Each required argument goes through d.a with its name before any field is assigned;
            // the nullable ones are stored as given.
            d.a(document, "document");
            d.a(formField, "formField");
            d.a((Object) signerIdentifier, "signerIdentifier");
            this.document = document;
            this.formField = formField;
            this.signerIdentifier = signerIdentifier;
            this.biometricSignatureData = biometricSignatureData;
            this.signatureAppearance = signatureAppearance;
            this.signatureMetadata = signatureMetadata;
            this.saveDocumentBeforeSigning = saveDocumentBeforeSigning;
        }

        /**
         * Collects optional settings through chainable setters. saveDocumentBeforeSigning starts
         * as true, so the document is saved before signing unless this is turned off.
         */
        public static class Builder {

            @NonNull
            public final Document document;
            @NonNull
            public final FormField formField;
            @NonNull
            public final String signerIdentifier;
            @Nullable
            public BiometricSignatureData biometricSignatureData;
            @Nullable
            public SignatureAppearance signatureAppearance;
            @Nullable
            public SignatureTimestamp signatureMetadata;
            public boolean saveDocumentBeforeSigning = true;

            public Builder(@NonNull Document document, @NonNull FormField formField, @NonNull SignFormField signer) {
                d.a(document, "document");
                d.a(formField, "formField");
                d.a(signer, "signer");
                this.document = document;
                this.formField = formField;
                // The identifier is fixed here from the signer, so later setters cannot change
                // which signer is used. The message passed to d.a says the signer must be
                // registered through SignatureManager#addSigner(), and onCreate later looks it up
                // by this identifier in SignatureManager.getSigners().
                signerIdentifier = (String) d.a((Object) d.a(signer), "signerIdentifier", "The provided signer must be registered with the SignatureManager using SignatureManager#addSigner().");
            }

            public Builder setBiometricSignatureData(@Nullable BiometricSignatureData biometricSignatureData) {
                this.biometricSignatureData = biometricSignatureData;
                return this;
            }

            public Builder setSignatureAppearance(@Nullable SignatureAppearance appearance) {
                signatureAppearance = appearance;
                return this;
            }

            public Builder setSignatureMetadata(@Nullable SignatureTimestamp signatureMetadata) {
                this.signatureMetadata = signatureMetadata;
                return this;
            }

            public Builder setSaveDocumentBeforeSigning(boolean saveDocumentBeforeSigning) {
                this.saveDocumentBeforeSigning = saveDocumentBeforeSigning;
                return this;
            }

            public Options build() {
                return new Options(document, formField, signerIdentifier, biometricSignatureData, signatureAppearance, signatureMetadata, saveDocumentBeforeSigning);
            }
        }
    }

    /**
     * signingListener and document are not stored in the arguments, so after the fragment is
     * recreated they must be supplied again through attachSigningListener and
     * setDocumentOnFragment.
     */
    @Nullable
    public DocumentSigningListener signingListener;
    @Nullable
    public sb document;
    @NonNull
    public t0 annotation;
    @Nullable
    public FormField formField;
    @Nullable
    public SignFormField signer;
    @Nullable
    public BiometricSignatureData biometricSignatureData;
    @Nullable
    public SignatureAppearance signatureAppearance;
    @Nullable
    public SignatureTimestamp signatureMetadata;
    public boolean saveDocumentBeforeSigning;
    /**
     * Created in onCreateDialog; until then startSigning returns at once.
     */
    public k_2 passwordView;
    public boolean started = false;

    /**
     * Set once a signing chain is subscribed; onDismiss uses it to tell a cancellation apart from
     * a dismissal caused by a finished or failed signing.
     */
    @Nullable
    public io.reactivex.disposables.Disposable signingDisposable = null;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public SignatureSignerDialog() {
    }

    /**
     * Runs after the save step, and the save result does not change this call, so signing goes
     * ahead in the same way whether or not anything was saved.
     */
    private CompletableSource signWithSigner(SignatureSettings settings, Boolean saved) throws Exception {
        return signer.signAsync(settings);
    }

    /**
     * The dialog is dismissed before the error is reported, and by then signingDisposable is set,
     * so onDismiss does not also report a cancellation.
     */
    private void handleSigningError(Throwable throwable) throws Exception {
        dismiss();
        if (signingListener != null) {
            signingListener.onDocumentSigningError(throwable);
        }
    }

    /**
     * The Uri points to the temporary output file, which was written through the stream held in
     * the signature settings.
     */
    private void handleSignedFile(File outFile) throws Exception {
        dismiss();
        if (signingListener != null) {
            signingListener.onDocumentSigned(Uri.fromFile(outFile));
        }
    }

    public static void restartSigning(SignatureSignerDialog dialog) {
        dialog.startSigning();
    }

    /**
     * Gives the document back to a dialog that the FragmentManager recreated. The cast requires
     * the Document to be an sb, and setDocument also calls startSigning, which proceeds only if
     * the dialog view already exists.
     */
    public static void setDocumentOnFragment(@NonNull FragmentManager fm, @NonNull Document document) {
        SignatureSignerDialog dialog = ((SignatureSignerDialog) (fm.findFragmentByTag(TAG)));
        if (dialog != null) {
            dialog.setDocument((sb) document);
        }
    }

    public static void attachSigningListener(@NonNull FragmentManager fm, @Nullable DocumentSigningListener signingListener) {
        SignatureSignerDialog dialog = ((SignatureSignerDialog) (fm.findFragmentByTag(TAG)));
        if (dialog != null) {
            dialog.setDocumentSigningListener(signingListener);
        }
    }

    /**
     * If a dialog is already registered under TAG, the options and listener passed here are
     * ignored, and that dialog is shown only when it is not yet added. For a new dialog,
     * setDocument runs before show, so its startSigning call returns early while passwordView is
     * null, and signing actually begins from onCreateDialog.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull Options options, @Nullable DocumentSigningListener signingListener) {
        SignatureSignerDialog dialog = ((SignatureSignerDialog) (fm.findFragmentByTag(TAG)));
        if (dialog == null) {
            dialog = new SignatureSignerDialog();
            Bundle args = new Bundle();
            // Only the element's annotation is parceled, wrapped in t0; startSigning later
            // resolves the form field again from it and the document.
            args.putParcelable(ARG_PARCELABLE_FORM_FIELD, new t0(options.formField.getFormElement().getAnnotation()));
            args.putString(ARG_SIGNER_IDENTIFIER, options.signerIdentifier);
            args.putParcelable(ARG_BIOMETRIC_METADATA, options.biometricSignatureData);
            args.putParcelable(ARG_SIGNATURE_APPEARANCE, options.signatureAppearance);
            args.putParcelable(ARG_SIGNATURE_METADATA, options.signatureMetadata);
            args.putBoolean(ARG_SAVE_DOCUMENT_BEFORE_SIGNING, options.saveDocumentBeforeSigning);
            dialog.setArguments(args);
            dialog.setDocumentSigningListener(signingListener);
            dialog.setDocument((sb) options.document);
        }
        if (!dialog.isAdded()) {
            dialog.show(fm, TAG);
        }
    }

    public final void startSigning() {
        // These three values are set by different steps (onCreateDialog, setDocument and
        // onCreate), so each step can call this early, and whichever of them comes last starts
        // signing.
        if (passwordView == null || document == null || signer == null) {
            return;
        }
        // The field is resolved lazily from the parceled annotation and this document. A widget
        // with no form element ends the dialog without reporting anything to the listener.
        if (formField == null) {
            WidgetAnnotation annot = ((WidgetAnnotation) (annotation.a(document).c()));
            FormElement element = annot.getFormElement();
            if (element != null) {
                formField = ((FormField) (element.getFormField()));
            } else {
                dismissAllowingStateLoss();
                return;
            }
        }
        File tempFile = null;
        FileOutputStream tempStream = null;
        try {
            // A null path from ih.b becomes an IOException, so the catch block below reports it
            // like any other failure.
            String outFileName = ih.b(requireContext(), "pdf");
            if (outFileName == null) {
                throw new IOException("Could not create temporary file for document signing.");
            }
            File outFile = new File(outFileName);
            tempFile = outFile;
            FileOutputStream stream = new FileOutputStream(outFile);
            tempStream = stream;
            // For a signer that is a SigningListener, this replaces the password view's listener
            // from onCreateDialog with one tied to that signer, before the chain is subscribed.
            setupPasswordListener();
            Single<Boolean> saveDocument;
            // With saving turned off, Single.just(true) keeps the chain in the same shape, so the
            // signing step follows at once.
            if (saveDocumentBeforeSigning) {
                saveDocument = document.saveIfModifiedAsync();
            } else {
                saveDocument = Single.just(true);
            }

            // formField is cast to SignatureFormField, and the signed output goes to the stream,
            // which means into outFile.
            SignatureSettings.SignatureSettingsBuilder builder = new SignatureSettings.SignatureSettingsBuilder((SignatureFormField) formField, stream);
            builder.setBiometricData(biometricSignatureData);
            builder.setSignatureAppearance(signatureAppearance);
            builder.setSignatureTimestamp(signatureMetadata);
            SignatureSettings settings = builder.build();
            // Any earlier chain reference is passed to d.a before it is overwritten, because
            // startSigning can run several times, for example after each password entry.
            d.a(signingDisposable);
            // Saving and signing are subscribed on the scheduler from document.b(3). Results are
            // observed on the main thread, where the handlers dismiss the dialog and call the
            // listener.
            signingDisposable = saveDocument.flatMapCompletable((saved) -> signWithSigner(settings, saved)).subscribeOn(document.b(3)).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> handleSignedFile(outFile), (throwable) -> handleSigningError(throwable));
        } catch (Exception exception) {
            if (tempStream != null) {
                try {
                    tempStream.close();
                } catch (IOException ignored) {
                }
            }
            if (tempFile != null) {
                tempFile.delete();
            }
            if (signingListener != null) {
                signingListener.onDocumentSigningError(exception);
            }
        }
    }

    public final void setDocument(@NonNull sb document) {
        this.document = document;
        startSigning();
    }

    /**
     * Only signers that implement SigningListener are changed here. For any other signer, the
     * listener from onCreateDialog stays in place and restarts signing when a password is entered.
     */
    public final void setupPasswordListener() {
        // Signers that need a password get it from the password view.
        if (signer instanceof SigningListener) {
            SigningListener listener = (SigningListener) signer;
            listener.onSigned(new SigningListener.SigningMarker() {
            });
            passwordView.setListener(new k_2.b() {
                @Override
                public void onPasswordEntered(@NonNull String password) {
                    listener.onFailed(password);
                }

                @Override
                public void onPasswordCanceled() {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so the signer and the stored settings are in place
        // before that method calls startSigning.
        annotation = ((t0) (getArguments().getParcelable(ARG_PARCELABLE_FORM_FIELD)));
        d.a(annotation, "parceledAnnotation", "Make sure to only start this dialog using SignatureSignerDialog#show(FragmentManager, Options, DocumentSigningListener)");
        // An identifier with no registered signer gives null, which dismisses the dialog;
        // startSigning also returns early while signer is null.
        signer = ((SignFormField) (SignatureManager.getSigners().get(getArguments().getString(ARG_SIGNER_IDENTIFIER))));
        biometricSignatureData = ((BiometricSignatureData) (getArguments().getParcelable(ARG_BIOMETRIC_METADATA)));
        signatureAppearance = ((SignatureAppearance) (getArguments().getParcelable(ARG_SIGNATURE_APPEARANCE)));
        signatureMetadata = ((SignatureTimestamp) (getArguments().getParcelable(ARG_SIGNATURE_METADATA)));
        if (signer == null) {
            dismissAllowingStateLoss();
        }
        saveDocumentBeforeSigning = getArguments().getBoolean(ARG_SAVE_DOCUMENT_BEFORE_SIGNING);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is built before the startSigning call below, because that method does nothing
        // until passwordView exists.
        passwordView = new k_2(requireContext());
        passwordView.setListener(new k_2.b() {
            @Override
            public void onPasswordEntered(@NonNull String password) {
                restartSigning(SignatureSignerDialog.this);
            }

            @Override
            public void onPasswordCanceled() {
                dismiss();
            }
        });
        startSigning();
        // A cancelable dialog lets the user close it, and onDismiss reports that as a cancellation
        // while no signing chain exists.
        return new AlertDialog.Builder(requireContext()).setCancelable(true).setTitle(StringIds.pspdf__certificate).setView(passwordView).create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destruction, the chain reference is handed to d.a and the field is cleared.
        d.a(signingDisposable);
        signingDisposable = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancellation is reported only when dismissed while started and before signing began.
        if (started && (signingDisposable == null) && (signingListener != null)) {
            signingListener.onSigningCancelled();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the window between onStart and onStop that onDismiss checks.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    /**
     * attachSigningListener also uses this to reconnect a listener after the fragment is
     * recreated. With null, no success, error or cancellation is reported.
     */
    public final void setDocumentSigningListener(DocumentSigningListener signingListener) {
        this.signingListener = signingListener;
    }
}

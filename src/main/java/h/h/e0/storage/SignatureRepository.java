package h.h.e0.storage;

import androidx.annotation.NonNull;

import app.pdf.signatures.SignatureRecord;

import java.util.List;

/**
 * Storage for SignatureRecord entries. Every method declares Exception, so callers must handle
 * failures.
 */
public interface SignatureRepository {

    void insert(@NonNull SignatureRecord signatureRecord) throws Exception;

    @NonNull
    List<SignatureRecord> getAll() throws Exception;

    void replaceAll(@NonNull List<SignatureRecord> records) throws Exception;
}

package h.h.e0.storage;

import androidx.annotation.NonNull;

import app.signature.model.SignatureBase;

import java.util.List;

/**
 * Storage for SignatureBase entries. Every method declares Exception, so callers must handle
 * failures.
 */
public interface SignatureRepository {

    void insert(@NonNull SignatureBase signatureRecord) throws Exception;

    @NonNull
    List<SignatureBase> getAll() throws Exception;

    void replaceAll(@NonNull List<SignatureBase> records) throws Exception;
}

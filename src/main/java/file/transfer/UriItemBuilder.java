/*
 * Turns a list of content URIs into upload summary items, each named by the FileStorage resolver,
 * and emits them as one successful Result inside a Single.
 */
package file.transfer;

import android.net.Uri;

import app.storage.files2.FileStorage;
import app.util.result.Result;
import app.upload.summary.UploadSummaryItem;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public class UriItemBuilder {
    //region constructor
    public UriItemBuilder(FileStorage fileNameResolver) {
        this.fileNameResolver = fileNameResolver;
    }
    //endregion

    //region builder
    public Single<Result<List<UploadSummaryItem>, Throwable>> buildItems(List<Uri> uris) {
        // Runs on subscription. An exception from getFileName goes to the Single's error, not into
        // the Result.
        return Single.create(emitter -> collectUploadItems(uris, emitter));
    }
    //endregion

    //region internal
    private void collectUploadItems(List<Uri> uris, SingleEmitter<Result<List<UploadSummaryItem>, Throwable>> emitter) throws Exception {
        List<UploadSummaryItem> items = new ArrayList<>();

        for (Uri uri : uris) {
            // Null entries are skipped, so the output can be shorter than the input, and an empty
            // input yields a successful empty list.
            if (uri != null) {
                String fileName = fileNameResolver.getFileName(uri);

                // Items keep input order and are built with the resolved name, false as the second
                // builder argument, and their URI.
                UploadSummaryItem.UploadSummaryItemBuilder builder = new UploadSummaryItem.UploadSummaryItemBuilder(fileName, false);
                builder.setUri(uri);

                items.add(builder.build());
            }
        }

        emitter.onSuccess(Result.success(items));
    }
    //endregion

    //region members
    public FileStorage fileNameResolver;
    //endregion
}

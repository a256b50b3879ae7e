package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.junit.Test;

import java.io.InputStream;

import stubserver.Store;
import stubserver.StubServer;

/** The system document provider: the signed-in account's files, browsed and opened as a file picker does. */
public class DocumentProviderTest extends AppTest {

    static final String AUTHORITY = "com.garrito.kiteworks.document.provider";

    @Test
    public void aPickerBrowsesToAFileAndOpensIt() throws Exception {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        store.createFile(user, user.myDirId, "report.txt", "quarterly".getBytes());
        SignIn.signIn(server);

        String source = await("the sources", () -> child("com.garrito.kiteworks_root", "stub"));
        String myFolder = await("My Folder", () -> child(source, "My Folder"));
        String report = await("report.txt", () -> child(myFolder, "report.txt"));
        Uri document = DocumentsContract.buildDocumentUri(AUTHORITY, report);
        try (InputStream in = app().getContentResolver().openInputStream(document)) {
            assertEquals("quarterly", new String(in.readAllBytes()));
        }
    }

    /** The id of the child shown under the name, as a picker lists them. */
    static String child(String parent, String name) {
        Uri children = DocumentsContract.buildChildDocumentsUri(AUTHORITY, parent);
        try (Cursor c = app().getContentResolver().query(children, null, (android.os.Bundle) null, null)) {
            while (c != null && c.moveToNext()) {
                String shown = c.getString(c.getColumnIndexOrThrow(Document.COLUMN_DISPLAY_NAME));
                if (name.equals(shown)) {
                    return c.getString(c.getColumnIndexOrThrow(Document.COLUMN_DOCUMENT_ID));
                }
            }
        }
        return null;
    }
}

/*
 * Uses the app's document provider through the content resolver, the way a file picker or another
 * app would. Tests find document ids by walking from the root by display name, read a file, write
 * over one, and try to create a file type the server excludes. The last test checks the toast
 * shown when a finished write cannot be uploaded because the account was signed out meanwhile.
 * Each test seeds the stub store first and signs in. Every lookup is wrapped in await because
 * child returns null until the name appears.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;

import stubserver.Store;
import stubserver.StubServer;

/** The system document provider: the signed-in account's files, browsed and opened as a file picker does. */
public class DocumentProviderTest extends AppTest {

    /**
     * Authority under which every document and child URI in these tests is built.
     */
    static final String AUTHORITY = "com.garrito.kiteworks.document.provider";

    @Test
    public void aPickerBrowsesToAFileAndOpensIt() throws Exception {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        store.createFile(user, user.myDirId, "report.txt", "quarterly".getBytes());
        SignIn.signIn(server);

        // The root's child named "stub" is the source; My Folder and the file are looked up
        // beneath it, one level at a time.
        String source = await("the sources", () -> child("com.garrito.kiteworks_root", "stub"));
        String myFolder = await("My Folder", () -> child(source, "My Folder"));
        String report = await("report.txt", () -> child(myFolder, "report.txt"));
        Uri document = DocumentsContract.buildDocumentUri(AUTHORITY, report);
        // The bytes read through the resolver must equal the content seeded on the server.
        try (InputStream in = app().getContentResolver().openInputStream(document)) {
            assertEquals("quarterly", new String(in.readAllBytes()));
        }
    }

    @Test
    public void anotherAppWritesADocumentAndCreatesOnlyAllowedTypes() throws Exception {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        // Only the creation of setup.exe below is meant to hit this exclusion; report.txt stays
        // writable.
        store.excludedExtensions.add(".exe");
        // The store node is kept so the uploaded content can be read straight from the server
        // side.
        Store.Node report = store.createFile(user, user.myDirId, "report.txt", "quarterly".getBytes());
        SignIn.signIn(server);
        String myFolder = await("My Folder", () -> child(await("the sources", () -> child("com.garrito.kiteworks_root", "stub")), "My Folder"));
        String id = await("report.txt", () -> child(myFolder, "report.txt"));

        // Mode "w" replaces the whole file; the server only gets the new content after the stream
        // closes, hence the wait that follows.
        try (OutputStream out = app().getContentResolver().openOutputStream(DocumentsContract.buildDocumentUri(AUTHORITY, id), "w")) {
            out.write("yearly".getBytes());
        }
        await("the written content on the server", () -> "yearly".equals(new String(report.content)));
        Uri folder = DocumentsContract.buildDocumentUri(AUTHORITY, myFolder);
        Uri setup;
        try {
            // A refused type may come back as null or as an exception depending on the provider
            // path; both end as null so the assertion covers either.
            setup = DocumentsContract.createDocument(app().getContentResolver(), folder, "application/octet-stream", "setup.exe");
        } catch (Exception refused) {
            setup = null;
        }
        assertNull(setup); // .exe is excluded by the server
    }

    @Test
    public void aWrittenDocumentThatCannotBeUploadedAtCloseIsToldInAToast() throws Exception {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        store.createFile(user, user.myDirId, "report.txt", "quarterly".getBytes());
        android.app.Activity main = SignIn.signIn(server);
        String myFolder = await("My Folder", () -> child(await("the sources", () -> child("com.garrito.kiteworks_root", "stub")), "My Folder"));
        String id = await("report.txt", () -> child(myFolder, "report.txt"));

        // The stream is opened while signed in, but the write and the close happen after sign-out
        // has wiped the local data, so the upload at close fails.
        try (OutputStream out = app().getContentResolver().openOutputStream(DocumentsContract.buildDocumentUri(AUTHORITY, id), "w")) {
            // while the other app still writes, the user signs out: the account's local data is wiped
            view(AccountsTest.openAccounts(main), "tv_sign_out_active_account").performClick();
            confirmDialog();
            follow(SignIn.LOGIN);
            out.write("yearly".getBytes());
        }
        // Without running the main looper's pending tasks, no toast would exist yet to read.
        shadowOf(Looper.getMainLooper()).idle(); // the close listener runs on the main looper
        assertEquals(app().getString(com.garrito.kiteworks.R.string.error_cannot_upload_file), ShadowToast.getTextOfLatestToast());
    }

    /** The id of the child shown under the name, as a picker lists them. */
    static String child(String parent, String name) {
        // The child documents URI of the parent id; the query has no projection, so all columns
        // come back.
        Uri children = DocumentsContract.buildChildDocumentsUri(AUTHORITY, parent);
        try (Cursor c = app().getContentResolver().query(children, null, (android.os.Bundle) null, null)) {
            // A null cursor ends the search at once and leads to the null return.
            while (c != null && c.moveToNext()) {
                String shown = c.getString(c.getColumnIndexOrThrow(Document.COLUMN_DISPLAY_NAME));
                // Names match exactly; if two children share a name, the first row listed wins.
                if (name.equals(shown)) {
                    return c.getString(c.getColumnIndexOrThrow(Document.COLUMN_DOCUMENT_ID));
                }
            }
        }
        // Null means not listed yet, which makes the enclosing await try again.
        return null;
    }
}

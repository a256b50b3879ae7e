/*
 * Exercises the API client against a stub server that is started before each test and stopped
 * after it. setUp adds a user with a "Reports" folder, sets the API version to "18" and opens a
 * session with a token the stub store issued. Each test builds requests through the factory
 * builders to check URL and header encoding. It then sends the same request models through the
 * endpoint classes and checks the store's state. Failures are caught by expectFailure, which
 * returns the thrown ApiException so its error type, HTTP status and error detail can be checked.
 */
package api.endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import api.core.request.params.ApiVersion;
import api.model.ApiException;
import api.model.ErrorType;
import app.api.core.ApiSettings;
import app.http.jsonget.JsonGetRequest;
import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requests.delete.KWFilesDeleteRequest;
import com.garrito.eapi.models.requests.get.KWFileGetRequest;
import com.garrito.eapi.models.requests.get.KWFileListGetRequest;
import com.garrito.eapi.models.requests.get.KWFolderChildrenGetRequest;
import com.garrito.eapi.models.requests.get.KWFolderTopGetRequest;
import com.garrito.eapi.models.requests.patch.KWFileLockPatchRequest;
import com.garrito.eapi.models.requests.put.KWFilePutRequest;
import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.models.responsemodel.KWFolder;
import com.garrito.eapi.models.responsemodel.KWFolderChildren;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The API client's rules, through its own endpoint classes, against the local server.
 */
public class ApiClientTest {

    private String server;
    /**
     * The stub server's in-memory store; tests seed it directly and read it back to see what the
     * endpoint calls changed.
     */
    private Store store;
    private Store.User alice;
    private Store.Node reports;

    @Before
    public void setUp() {
        server = StubServer.start();
        store = StubServer.store();
        alice = store.addUser("Alice", "alice@example.com");
        reports = store.createFolder(alice, alice.baseDirId, "Reports");
        // The builder sends this value in its version header, which the first test expects to read
        // as "18".
        ApiSettings.setApiVersion("18");
        // Comes after addUser because the token is issued for that user's id.
        signIn(alice);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private void signIn(Store.User user) {
        // The store issues a token for this user with a client name and a per-user device name;
        // only its access part goes to the session.
        ApiManager.startSession(server, store.issueToken(user.id, "client", "device-" + user.id).access);
    }

    private byte[] text(String s) {
        // Uses the platform default charset; the contents here are plain ASCII, so the bytes do
        // not depend on it.
        return s.getBytes();
    }

    @Test
    public void queryAndHeaderEncoding() throws Exception {
        Store.Node q1 = store.createFile(alice, reports.id, "report q1.txt", text("one"));
        Store.Node q2 = store.createFile(alice, reports.id, "report q2.txt", text("two"));
        store.createFile(alice, reports.id, "notes.txt", text("three"));

        // The filter "report q" matches the two report files but not notes.txt, so two results are
        // expected below.
        KWFileListGetRequest byName = new KWFileListGetRequest().setParentFolderId(reports.id).setNameContains("report q");
        JsonGetRequest request = ApiFactory.jsonGetBuilder().setApiEndpoint("folders/{parent_id}/files").fromModel(byName).build();
        // The {parent_id} placeholder is filled from the model's parent folder id, and the filter
        // goes into the query as name:contains with its space form-encoded as '+'.
        assertEquals("https://" + server + "/rest/folders/" + reports.id + "/files?name:contains=report+q", request.getUrl());
        assertEquals("18", request.getHeaders().get("X-Garrito-Version"));
        assertTrue(request.getHeaders().get("Authorization").startsWith("Bearer "));

        KWModelCollection<KWFile> found = FileApi.Folders.listFiles(byName);
        assertEquals(2, found.asList().size());

        // PATCH with a path parameter, then DELETE with a list under the IN operator
        FileApi.lockFile(new KWFileLockPatchRequest().setFileId(q1.id));
        assertEquals(alice.id, store.node(q1.id).lockUserId);
        KWFilesDeleteRequest both = new KWFilesDeleteRequest().setFileIdIn(q1.id, q2.id);
        // The two ids are joined as "id1, id2", and form encoding turns the comma into %2C and the
        // space into '+'.
        assertEquals("https://" + server + "/rest/files?id:in=" + q1.id + "%2C+" + q2.id,
                ApiFactory.deleteBuilder().setApiEndpoint("files").fromModel(both).build().getUrl());
        FileApi.deleteFiles(both);
        // store.node still returns both nodes, so a delete marks a node as deleted instead of
        // removing it.
        assertTrue(store.node(q1.id).deleted && store.node(q2.id).deleted);
        // With both report files deleted, only notes.txt is left, so the unfiltered listing has
        // one entry.
        assertEquals(1, FileApi.Folders.listFiles(new KWFileListGetRequest().setParentFolderId(reports.id)).asList().size());
    }

    @Test
    public void errorMapping() throws Exception {
        Store.Node a = store.createFile(alice, reports.id, "a.txt", text("a"));
        store.createFile(alice, reports.id, "b.txt", text("b"));

        // For an unknown id the server answers 404, and the client maps it to NOT_FOUND and keeps
        // the server's error code in the exception's detail.
        ApiException notFound = expectFailure(() -> FileApi.getFile(new KWFileGetRequest().setFileId("987654")));
        assertEquals(ErrorType.NOT_FOUND, notFound.getErrorCode());
        assertEquals(404, notFound.getCode());
        assertEquals("ERR_ENTITY_NOT_FOUND", notFound.getDetail().getErrors().get(0).getCode());

        // Renaming a.txt to "b.txt", the name of its sibling, gives a 409 that is mapped to
        // ENTITY_EXISTS.
        ApiException exists = expectFailure(() -> KiteworksApi.updateFile(new KWFilePutRequest().setFileId(a.id).setName("b.txt")));
        assertEquals(ErrorType.ENTITY_EXISTS, exists.getErrorCode());
        assertEquals(409, exists.getCode());

        // Swapping in a token the store did not issue makes the next call fail as UNAUTHORIZED.
        ApiManager.startSession(server, "not-a-token");
        ApiException unauthorized = expectFailure(() -> FileApi.getFile(new KWFileGetRequest().setFileId(a.id)));
        assertEquals(ErrorType.UNAUTHORIZED, unauthorized.getErrorCode());
    }

    /**
     * Like Runnable, but allowed to throw checked exceptions, so endpoint calls that declare them
     * fit in a lambda.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Returns the ApiException that the call throws; any other exception propagates and fails the
     * test, and a call that returns normally fails through fail().
     */
    private ApiException expectFailure(Call call) throws Exception {
        try {
            call.run();
        } catch (ApiException e) {
            return e;
        }
        fail("the call succeeded");
        // Never reached, because fail throws, but the compiler needs a return on this path.
        return null;
    }

    @Test
    public void collectionParsing() throws Exception {
        // Two subfolders and three files make five children. With limit 4 the page holds two
        // folders and two files, while the metadata total stays 5.
        store.createFolder(alice, reports.id, "2023");
        store.createFolder(alice, reports.id, "2024");
        for (int i = 0; i < 3; i++) {
            store.createFile(alice, reports.id, "r" + i + ".txt", text("r" + i));
        }

        KWFolderChildren page = FolderApi.getFolderChildren(new KWFolderChildrenGetRequest().setFolderId(reports.id).setOffset(0).setLimit(4));
        assertEquals(2, page.getFolderList().size());
        assertEquals(2, page.getFilesList().size());
        assertEquals("2023", page.getFolderList().get(0).getName());
        assertEquals(5, page.getMetadata().getTotal());
        assertEquals(4, page.getMetadata().getLimit());

        KWModelCollection<KWFolder> top = FolderApi.getTopFolders(new KWFolderTopGetRequest().setApiVersion(ApiVersion.VERSION_18));
        // Only checks that some top folder comes back and that each one has an id.
        assertTrue(top.getMetadata().getTotal() >= 1);
        for (KWFolder folder : top.asList()) {
            assertTrue(folder.getId() != null);
        }
    }
}

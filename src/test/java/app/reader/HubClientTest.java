/*
 * Runs HubClient against a LocalServices server rooted in a temporary folder that serves one book
 * file and a three-item hub list. The app.hub.base system property points the client at the server
 * and is cleared after each test. Suspend calls are driven from Java through runBlocking, and run
 * unboxes a kotlin.Result so tests see either the plain value or a Result.Failure. The server
 * records each request line, so tests can check which endpoints were hit and in what order.
 */
package app.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.library.BookRecord;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import services.LocalServices;

@RunWith(RobolectricTestRunner.class)
public class HubClientTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private LocalServices server;
    private HubClient hub;
    /**
     * The exact bytes the server holds. A stored copy equal to these is treated as current.
     */
    private final byte[] served = "full package bytes".getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() throws Exception {
        File root = dir.newFolder("server");
        new File(root, "books").mkdirs();
        Files.write(new File(root, "books/book-1.kbf").toPath(), served);
        new File(root, "hub").mkdirs();
        Files.write(new File(root, "hub/books.json").toPath(), "[{\"id\":\"a\"},{\"id\":\"b\"},{\"id\":\"c\"}]".getBytes(StandardCharsets.UTF_8));
        server = new LocalServices(root);
        // The client finds the server through this property, and tearDown clears it so later tests
        // do not see it.
        System.setProperty("app.hub.base", server.base());
        hub = new HubClient(RuntimeEnvironment.getApplication(), new BookStore(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        System.clearProperty("app.hub.base");
        server.close();
    }

    // A suspend call from Java gives the raw value, or the boxed kotlin.Result when it resumed later.
    private static Object run(kotlin.coroutines.CoroutineContext context, Function2 block) throws Exception {
        Object value = BuildersKt.runBlocking(context, block);
        // Result is an inline class, and its unbox-impl method returns the wrapped value or
        // failure; reflection reaches that method from Java.
        return value instanceof Result ? Result.class.getMethod("unbox-impl").invoke(value) : value;
    }

    // As the full-access path would call it: on the IO dispatcher.
    private Object download() throws Exception {
        // The arguments are book id book-1, version 3 and key version 2, matching the manifest
        // query asserted below.
        return run(Dispatchers.getIO(), (scope, c) -> BookDownloadCoroutineKt.downloadFullPackage(hub, "book-1", 3, 2, "device-1", null, (kotlin.coroutines.Continuation) c));
    }

    @Test
    public void downloadReadsManifestAndIsRefusedAtLicenceVerify() throws Exception {
        File stored = hub.getStore().bookFile(3, 2, "book-1");
        // Seeds a stale copy whose bytes differ from what the server holds.
        Files.write(stored.toPath(), "an older copy".getBytes(StandardCharsets.UTF_8));

        // From Java the failed Result surfaces as its exception.
        Throwable error = assertThrows(IllegalStateException.class, this::download);
        // The message is passed as the assertion text, so a failure shows what the client actually
        // reported.
        assertTrue(error.getMessage(), error.getMessage().startsWith("FULL_KBF_LICENSE_NOT_VALID"));
        // The stored copy disagreed with the manifest's sha256, so it is gone, and nothing new was stored.
        assertFalse(stored.exists());
        assertFalse(new File(stored.getPath() + ".tmp").exists());
        List<String> requests = server.requests;
        // Only two requests were made, the manifest and then the licence verify, so the package
        // itself was never fetched.
        assertEquals(2, requests.size());
        assertEquals("GET /api/v1/reader/books/book-1/manifest?version=3&key_version=2", requests.get(0));
        assertEquals("POST /api/v1/reader/books/book-1/license/verify", requests.get(1));

        // A stored copy that matches the manifest is reused without asking for a licence.
        Files.write(stored.toPath(), served);
        // The stored File itself is returned. Only the manifest request is added, bringing the
        // count to 3.
        assertEquals(stored, download());
        assertArrayEquals(served, Files.readAllBytes(stored.toPath()));
        assertEquals(3, requests.size());
    }

    @Test
    public void requestHubReturnsTheServersPage() throws Exception {
        Object page = run(EmptyCoroutineContext.INSTANCE, (scope, c) -> hub.requestHub("/books", 1, 2, "device-1", new BookRecord(), (kotlin.coroutines.Continuation) c));
        // Offset 1 with limit 2 skips the first of the three items and returns the next two, with
        // total 3.
        assertEquals("{\"offset\":1,\"limit\":2,\"total\":3,\"items\":[{\"id\":\"b\"},{\"id\":\"c\"}]}", page.toString());
        assertEquals("GET /api/v1/reader/books?offset=1&limit=2", server.requests.get(0));

        Object missing = run(EmptyCoroutineContext.INSTANCE, (scope, c) -> hub.requestHub("/nothing", 0, 5, "device-1", new BookRecord(), (kotlin.coroutines.Continuation) c));
        // An unknown path answers 404, which comes back as a Result.Failure rather than a thrown
        // exception.
        assertTrue(((Result.Failure) missing).exception.getMessage().startsWith("Hub API failed http=404"));
    }
}

/*
 * Checks the three fetch calls on i0.Companion against LocalServices, which serves files from a
 * temporary folder built in setUp and is closed after each test. The expected results show a
 * request path such as /authors/7 answered with the unchanged text of authors/7.json. A path with
 * no file raises IllegalStateException, and its message names the kind of request and HTTP 404.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import services.LocalServices;

public class ProfileFetchTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private LocalServices server;

    @Before
    public void setUp() throws Exception {
        File root = dir.newFolder("server");
        // The folders must exist first, because Files.write does not create missing parent
        // directories.
        for (String name : new String[] {"authors", "publishers", "recommendations"}) {
            new File(root, name).mkdirs();
        }
        Files.write(new File(root, "authors/7.json").toPath(), "{\"id\":7,\"name\":\"نویسنده\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "publishers/4.json").toPath(), "{\"id\":4,\"name\":\"Publisher\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "recommendations/book-1.json").toPath(), "[{\"id\":2,\"title\":\"کتاب\"}]".getBytes(StandardCharsets.UTF_8));
        server = new LocalServices(root);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void fetchesReturnTheServedJsonAndA404GivesItsError() {
        // Non-ASCII names must come back unchanged, so the comparison covers the text encoding on
        // both sides.
        assertEquals("{\"id\":7,\"name\":\"نویسنده\"}", i0.Companion.fetchAuthorProfile(server.base() + "/authors/7"));
        assertEquals("{\"id\":4,\"name\":\"Publisher\"}", i0.Companion.fetchPublisherProfile(server.base() + "/publishers/4"));
        assertEquals("[{\"id\":2,\"title\":\"کتاب\"}]", i0.Companion.fetchRecommendations(server.base() + "/recommendations/book-1"));

        // Id 8 and book-8 have no file under the root, so each call gets a 404, and each message
        // names which request failed.
        assertEquals("Author profile request failed with HTTP 404", assertThrows(IllegalStateException.class,
                () -> i0.Companion.fetchAuthorProfile(server.base() + "/authors/8")).getMessage());
        assertEquals("Publisher profile request failed with HTTP 404", assertThrows(IllegalStateException.class,
                () -> i0.Companion.fetchPublisherProfile(server.base() + "/publishers/8")).getMessage());
        assertEquals("Recommendations request failed with HTTP 404", assertThrows(IllegalStateException.class,
                () -> i0.Companion.fetchRecommendations(server.base() + "/recommendations/book-8")).getMessage());
    }
}

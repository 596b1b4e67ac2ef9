/*
 * Runs IssueReporter under Robolectric against LocalServices, with the app.feedback.url property
 * pointing at the server's feedback path. The first test checks the JSON body each accepted report
 * arrives with: the message is trimmed, null values are left out, and store and source are always
 * added. The second test checks that a too-short text is refused locally. It also checks that a
 * server refusal surfaces as IllegalStateException carrying the status and the body.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import services.LocalServices;

@RunWith(RobolectricTestRunner.class)
public class IssueReporterTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private LocalServices server;
    private IssueReporter reporter;

    @Before
    public void setUp() throws Exception {
        File root = dir.newFolder("server");
        new File(root, "books").mkdirs();
        // Only book-1 has a file, so the server accepts reports about it and answers book-9 with
        // 404 BOOK_NOT_FOUND.
        Files.write(new File(root, "books/book-1.kbf").toPath(), new byte[] {1, 2, 3});
        server = new LocalServices(root);
        // The property is set before the reporter is created, and it is cleared after each test so
        // other tests do not see it.
        System.setProperty("app.feedback.url", server.base() + LocalServices.FEEDBACK);
        reporter = new IssueReporter();
    }

    @After
    public void tearDown() {
        System.clearProperty("app.feedback.url");
        server.close();
    }

    @Test
    public void reportIsPostedAndKept() {
        reporter.reportIssue("book-1", 3, 2, "device-1", "app.pkg", 12, "فصل دوم", "  غلط تایپی در متن  ");
        // Page 0 and a blank section title are left out of the payload.
        reporter.reportIssue(null, 3, 2, "device-1", null, 0, " ", "Image is missing");

        assertEquals(2, server.reports.size());
        // The expected text fixes the key order, the trimmed message and the constant store and
        // source fields.
        assertEquals("{\"book_id\":\"book-1\",\"version\":3,\"key_version\":2,\"device_id\":\"device-1\",\"package_name\":\"app.pkg\",\"store\":\"samplebooks\","
                + "\"page\":12,\"section_title\":\"فصل دوم\",\"message\":\"غلط تایپی در متن\",\"source\":\"android_reader\"}", server.reports.get(0).toString());
        assertEquals("{\"version\":3,\"key_version\":2,\"device_id\":\"device-1\",\"store\":\"samplebooks\",\"message\":\"Image is missing\",\"source\":\"android_reader\"}",
                server.reports.get(1).toString());
    }

    @Test
    public void shortTextAndServerErrors() {
        // The message trims to one short word, so the call is refused.
        IllegalArgumentException tooShort = assertThrows(IllegalArgumentException.class,
                () -> reporter.reportIssue("book-1", 3, 2, "device-1", null, 5, null, "  خطا   "));
        assertEquals("متن گزارش خیلی کوتاه است.", tooShort.getMessage());
        // The empty request list shows that the length check runs before any network call.
        assertTrue(server.requests.isEmpty());

        // The server refuses a report about a book it does not know.
        IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> reporter.reportIssue("book-9", 3, 2, "device-1", null, 5, null, "Wrong chapter title"));
        assertTrue(refused.getMessage(), refused.getMessage().startsWith("Report issue failed: HTTP 404 {\"error\":\"BOOK_NOT_FOUND\"}"));
        assertTrue(server.reports.isEmpty());
    }
}

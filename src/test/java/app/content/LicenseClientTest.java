/*
 * Tests LicenseClient, LicenseKeyStore and ContentCache under Robolectric, calling their suspend
 * functions from Java through runBlocking. Against LicenseServiceStub, a licence request yields
 * null and leaves nothing cached. A port with nothing listening makes requestLicense throw
 * LicenseException. The cache test writes one entry and shows it is found only for the same book,
 * version, key version and device, and not at a time more than ten days later.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.host.HostActivity;
import java.net.ServerSocket;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import licence.LicenseServiceStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseClientTest {
    /**
     * Ten days in milliseconds: 10 × 24 × 60 × 60 × 1000 = 864,000,000. The leading 10L keeps the
     * product in long arithmetic.
     */
    private static final long TEN_DAYS = 10L * 24 * 60 * 60 * 1000;

    /**
     * Every client gets a fresh LicenseKeyStore on the Robolectric application and the same two
     * header names.
     */
    private static LicenseClient client(String baseUrl) {
        return new LicenseClient(baseUrl, new LicenseKeyStore(RuntimeEnvironment.getApplication()), "X-Request-Nonce", "X-Attestation");
    }

    @Test
    public void theLicenceServiceRefusesAndNothingIsCached() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ContentCache cache = new ContentCache(activity);
        try (LicenseServiceStub service = new LicenseServiceStub()) {
            // The property must be set before configuredBaseUrl reads it. It is cleared in
            // finally, so a failure does not leak it into other tests.
            System.setProperty("app.licence.baseUrl", service.baseUrl());
            LicenseClient client = client(LicenseClient.configuredBaseUrl());
            assertEquals(service.baseUrl() + "/licenses/book-key", client.buildLicenseUrl().toString());
            // requestLicense suspends, so it runs inside runBlocking, with the lambda passing on
            // runBlocking's continuation.
            Object key = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> client.requestLicense("sample-book", 1, 1, "device-1", cont));
            assertNull(key);
        } finally {
            System.clearProperty("app.licence.baseUrl");
        }
        // now is taken after the refusal, so any entry written during the request would still fall
        // inside its ten days.
        long now = System.currentTimeMillis();
        assertFalse((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> cache.isCached("sample-book", 1, 1, "device-1", now, cont)));
        // The device key pair is kept in app storage and handed out the same on the next start.
        LicenseKeyStore keys = new LicenseKeyStore(RuntimeEnvironment.getApplication());
        assertEquals(keys.publicKeyBase64(), new LicenseKeyStore(RuntimeEnvironment.getApplication()).publicKeyBase64());
    }

    @Test
    public void anAddressWhereNothingListensRaisesLicenseException() throws Exception {
        int port;
        // Port 0 lets the system pick a free port. Closing the socket at the end of the block
        // leaves nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        LicenseClient client = client("http://127.0.0.1:" + port + "/");
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> client.requestLicense("sample-book", 1, 1, "device-1", cont));
            fail("no LicenseException");
        } catch (Exception expected) {
            assertTrue(expected instanceof LicenseException);
            assertEquals("License service is unavailable or unreachable.", expected.getMessage());
        }
    }

    @Test
    public void theCacheAnswersOnlyItsBookVersionAndDeviceForTenDays() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ContentCache cache = new ContentCache(activity);
        long before = System.currentTimeMillis();
        // A probe value, not a key: the cache keeps whatever text it is given.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ContentCache.saveEntry(cache, "book-a", 2, 3, "device-1", "cache-probe", cont));
        assertEquals("cache-probe", lookup(cache, "book-a", 2, 3, "device-1", before));
        assertTrue(cached(cache, "book-a", 2, 3, "device-1", before));
        // Each miss changes one part of the saved entry: the book, the version, the key version,
        // the device, or a time one minute past ten days after before.
        Object[][] misses = {{"book-b", 2, 3, "device-1", before}, {"book-a", 1, 3, "device-1", before}, {"book-a", 2, 4, "device-1", before}, {"book-a", 2, 3, "device-2", before}, {"book-a", 2, 3, "device-1", before + TEN_DAYS + 60_000L}};
        for (Object[] m : misses) {
            assertNull(lookup(cache, (String) m[0], (Integer) m[1], (Integer) m[2], (String) m[3], (Long) m[4]));
            assertFalse(cached(cache, (String) m[0], (Integer) m[1], (Integer) m[2], (String) m[3], (Long) m[4]));
        }
    }

    /**
     * Both helpers run a suspend cache read to completion on the calling thread.
     */
    static Object lookup(ContentCache cache, String book, int version, int keyVersion, String device, long now) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> cache.getCachedValue(book, version, keyVersion, device, now, cont));
    }

    static boolean cached(ContentCache cache, String book, int version, int keyVersion, String device, long now) throws InterruptedException {
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> cache.isCached(book, version, keyVersion, device, now, cont));
    }
}

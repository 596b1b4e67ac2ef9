/*
 * Drives the install-time licence tasks to completion inside runBlocking on a real host activity,
 * then reads back the state holders and the ContentCache they write. Each task is handed the
 * mutable states it fills, so a test creates the states, runs the task and then checks their
 * values. The licence tests talk to a LicenseServiceStub that closes when its try block ends.
 * StoreBilling's static purchase flag is reset in a finally block so it cannot carry over into
 * other tests.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.content.BookConfig;
import app.content.ContentCache;
import app.content.LicenseClient;
import app.content.LicenseKeyStore;
import app.content.PurchaseInfo;
import app.data.PreferencesRepository;
import app.host.HostActivity;
import app.reader.BookParser;
import app.reader.BookStore;
import app.reader.LicenseRejectedEvent;
import app.reader.LockedPageReached;
import app.reader.ReaderIndexSnapshot;
import billing.StoreBilling;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import licence.LicenseServiceStub;
import n0.States;
import n0.y0_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenseTasksTest {
    /**
     * Builds the same sample-book config each time, but both store SKUs are derived from the given
     * prefix. A price or purchase set for one test's SKUs therefore never applies to another
     * test's.
     */
    private static BookConfig config(String sku) {
        return new BookConfig("sample-book", "Reader", "Sample Book", "Author", 1, 1, 40, 3, sku + "-bazaar", sku + "-myket", "cover.png", "kbf", 20, new PurchaseInfo());
    }

    /**
     * The shape of a suspend lambda as Java sees it, taking the coroutine scope and the
     * continuation and returning an Object; call() adapts it to the Function2 that runBlocking
     * expects.
     */
    interface Block {
        Object call(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation cont);
    }

    /**
     * Runs a task object that is itself a two-argument suspend function on the current thread
     * until it finishes, and returns its result.
     */
    private static Object run(kotlin.jvm.functions.Function2 task) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, task);
    }

    /**
     * The method reference turns a typed Java lambda into the untyped Function2, so tests can call
     * suspend functions inline.
     */
    private static Object call(Block block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block::call);
    }

    @Test
    public void aLockedPageEventFillsTheDialog() throws Exception {
        // setup() takes the activity through its start-up lifecycle, so it can act as the Context
        // for the repository, the key store and the task.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        BookConfig config = config("locked");
        // A price is listed only for the config's bazaarSku, and the dialog is expected to show
        // that string unchanged.
        StoreBilling.setPrice(config.bazaarSku, "120,000 Toman");
        y0_2 visible = States.mutableStateOf(false), page = States.mutableStateOf(null), title = States.mutableStateOf(null), message = States.mutableStateOf(null);
        y0_2 loading = States.mutableStateOf(false), error = States.mutableStateOf(null), price = States.mutableStateOf(null);
        // The states are passed in the order visible, page, title, message, loading, error, price.
        // The final null fills the continuation parameter, and run supplies the real one when it
        // invokes the task.
        run(new LockedPageTask(new LockedPageReached(7, "{}"), new PreferencesRepository(activity), visible, page, title, message, loading, error, price, new LicenseKeyStore(activity), config, activity, null));
        assertEquals(true, visible.getValue());
        assertEquals(7, page.getValue());
        assertEquals("Sample Book", title.getValue());
        // Only the page number is required in the message, not a fixed wording.
        assertTrue(((String) message.getValue()).contains("7"));
        assertEquals("120,000 Toman", price.getValue());
        assertNull(error.getValue());
        assertEquals(false, loading.getValue());
        // A SKU the store lists no price for shows an error instead.
        run(new LockedPageTask(new LockedPageReached(9, "{}"), new PreferencesRepository(activity), visible, page, title, message, loading, error, price, new LicenseKeyStore(activity), config("unlisted"), activity, null));
        // The same states are reused. Page turning to 9 shows that the second run overwrote them,
        // and price going back to null shows that an earlier price is cleared rather than kept.
        assertEquals(9, page.getValue());
        assertNull(price.getValue());
        assertTrue(error.getValue() != null);
    }

    @Test
    public void unlockWithUnpaidBillingStaysLockedOnTheFreePackage() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ContentCache cache = new ContentCache(activity);
        BookConfig config = config("unpaid");
        // keyState starts null and would only change if the task obtained a key.
        y0_2 unlocked = States.mutableStateOf(false), keyState = States.mutableStateOf(null);
        // try-with-resources closes the stub as soon as the task returns, before any assertion
        // runs.
        try (LicenseServiceStub service = new LicenseServiceStub()) {
            LicenseClient client = new LicenseClient(service.baseUrl(), new LicenseKeyStore(activity), "X-Request-Nonce", "X-Attestation");
            run(new FullAccessTask(config, cache, client, "device-1", unlocked, keyState, null));
        }
        // Without a purchase, the task leaves both the unlock flag and the key untouched.
        assertEquals(false, unlocked.getValue());
        assertNull(keyState.getValue());
        // first() takes a single value from the preference flow, which here must be false, the
        // full-access flag not set.
        assertEquals(false, call((scope, cont) -> FlowKt.first(cache.getPreferenceFlow(), cont)));
        BookParser parser = new BookParser(activity, new BookStore(activity));
        // Even with the boolean argument set to true, DecodedKeyLoader given no key produces the
        // free package snapshot.
        ReaderIndexSnapshot snapshot = (ReaderIndexSnapshot) run(new DecodedKeyLoader(parser, config, true, keyState, null));
        assertEquals("free", snapshot.packageType);
    }

    @Test
    public void paidBillingStillGetsNoKeyFromTheRefusingService() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ContentCache cache = new ContentCache(activity);
        BookConfig config = config("paid");
        // This marks the config's myketSku as purchased. The finally block clears it again,
        // because StoreBilling is reached statically and its state outlives this test.
        StoreBilling.setPurchased(config.myketSku, true);
        y0_2 unlocked = States.mutableStateOf(false), keyState = States.mutableStateOf(null);
        try (LicenseServiceStub service = new LicenseServiceStub()) {
            LicenseClient client = new LicenseClient(service.baseUrl(), new LicenseKeyStore(activity), "X-Request-Nonce", "X-Attestation");
            run(new FullAccessTask(config, cache, client, "device-1", unlocked, keyState, null));
        } finally {
            StoreBilling.setPurchased(config.myketSku, false);
        }
        // Billing alone flips unlocked to true, but the service refuses a key, so keyState stays
        // null.
        assertEquals(true, unlocked.getValue());
        assertNull(keyState.getValue());
        // Since no key arrived, nothing is cached for this book, version and device.
        assertFalse((Boolean) call((scope, cont) -> cache.isCached("sample-book", 1, 1, "device-1", System.currentTimeMillis(), cont)));
    }

    @Test
    public void aRejectionClearsTheCacheAndShowsItsMessage() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ContentCache cache = new ContentCache(activity);
        long now = System.currentTimeMillis();
        // Seeds one cache entry and enables sync, so the next assertion can confirm the cache
        // reports a hit before the rejection.
        call((scope, cont) -> ContentCache.saveEntry(cache, "sample-book", 1, 1, "device-1", "cache-probe", cont));
        call((scope, cont) -> cache.setSyncEnabled(true, cont));
        assertTrue((Boolean) call((scope, cont) -> cache.isCached("sample-book", 1, 1, "device-1", now, cont)));
        // The event carries the text to show plus a JSON payload. The task must clear the cache
        // and toast exactly that text.
        run(new LicenseRejectedTask(new LicenseRejectedEvent("Licence revoked for this device.", "{}"), cache, null));
        assertFalse((Boolean) call((scope, cont) -> cache.isCached("sample-book", 1, 1, "device-1", now, cont)));
        // Both the hit check and the stored value come back empty, so the entry was removed and
        // not merely hidden.
        assertNull(call((scope, cont) -> cache.getCachedValue("sample-book", 1, 1, "device-1", now, cont)));
        assertEquals("Licence revoked for this device.", ShadowToast.getTextOfLatestToast());
        // The full-access flag is not part of the licence cache and stays.
        assertEquals(true, call((scope, cont) -> FlowKt.first(cache.getPreferenceFlow(), cont)));
    }
}

/*
 * Checks how PageEventHandler turns reader events into ReaderSession state. The handler built with
 * 0 takes ScrollMetrics, and the one built with 1 takes a visible PageBlock. Both update progress
 * and persist a ReaderProgressRecord asynchronously, so each save is awaited on the session state
 * before it is read. The order of steps matters, because the blocks set later are matched against
 * the position saved by the first scroll.
 */
package app.install;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.content.BookConfig;
import app.content.PageBlock;
import app.content.ReaderProgress;
import app.content.ReaderProgressRecord;
import app.content.ScrollMetrics;
import app.data.PreferencesRepository;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageEventHandlerTest {
    final Context context = RuntimeEnvironment.getApplication();
    final BookConfig config = new BookConfig("book-9", "App", "Title", "Author", 1, 1, 20, 15, null, null, null, null, 0, null);

    /**
     * Builds a block on a given real page with a chapter id and a weight. The weights drive the
     * chapter and book percentages checked below.
     */
    static PageBlock block(String id, String chapterId, int realPage, int weight) {
        return new PageBlock(id, null, null, List.of(), "p", 0, chapterId, "Chapter " + chapterId, 0, 0, realPage, null, "text", "<p>text</p>", List.of(), weight, List.of(), null);
    }

    @Test
    public void scrollAndVisibleBlocksMoveTheSessionAndSave() {
        ReaderSession session = new ReaderSession(config, new PreferencesRepository(context), List.of());
        // Waits for the session's asynchronous start-up before any event is sent.
        KbfEventHandlerTest.await(() -> session.state.getValue().isReady);

        // 500 of 2500 - 500 scrolled is a quarter: page 3 of 10.
        new PageEventHandler(session, config, 0).invoke(new ScrollMetrics(400, 500, 2500, 500, 10));
        assertEquals(new ReaderProgress(3, 10), session.state.getValue().progress);
        KbfEventHandlerTest.await(() -> session.state.getValue().savedProgress != null);
        ReaderProgressRecord saved = session.state.getValue().savedProgress;
        assertEquals(0.25f, saved.progressPercent, 1e-6f);
        assertEquals(3, saved.page);
        // The raw scroll offset is saved alongside the percent and the page.
        assertEquals(500, saved.scrollY);

        // The blocks arrive (ReaderTask kind 9): the one on the saved page becomes current.
        List<PageBlock> blocks = List.of(block("b1", "c1", 1, 1), block("b2", "c1", 3, 3), block("b3", "c2", 4, 1));
        session.setBlocks(blocks);
        KbfEventHandlerTest.await(() -> "b2".equals(session.state.getValue().currentBlockId));
        // The total becomes 4, the last real page among the blocks, instead of the 10 from the
        // scroll metrics.
        assertEquals(new ReaderProgress(3, 4), session.state.getValue().progress);

        // A block in view: its chapter and book share by weight, and the position saved by its id.
        new PageEventHandler(session, config, 1).invoke(blocks.get(2));
        ReaderState state = session.state.getValue();
        assertEquals(new ReaderProgress(4, 4), state.progress);
        assertEquals("Chapter c2", state.sectionId);
        // b3 is the only block of chapter c2, so the chapter is 100% read. As the last block, it
        // also closes the book's total weight at 100%.
        assertEquals(100, state.chapterPercent);
        assertEquals(100, state.bookPercent);
        KbfEventHandlerTest.await(() -> "b3".equals(session.state.getValue().savedProgress.anchor));
        assertEquals(4, session.state.getValue().savedProgress.page);
        new PageEventHandler(session, config, 1).invoke(blocks.get(0));
        // b1 carries weight 1 out of a total of 1 + 3 + 1 = 5, so the book share reached at it is
        // 20%.
        assertEquals(20, session.state.getValue().bookPercent);
    }
}

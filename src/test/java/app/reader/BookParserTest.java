/*
 * Tests BookParser's index loading, from either the bundled free book or a stored full-package
 * zip, and its static helpers for localized page numbers, title normalization and chapter target
 * resolution. storeFull writes the zip for book t, version 1, key version 1, which the following
 * loadIndex call reads back, so a package must be written before it is loaded. Most cases check
 * fallbacks. A missing or broken manifest falls back to defaults. A missing stored file, or a
 * package without chapters, falls back to the free package's data.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.content.BookChapter;
import app.content.ChapterIndexEntry;
import app.data.SearchResult;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookParserTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BookStore store = new BookStore(context);
    /**
     * The parser reads through the same BookStore that storeFull writes to, so both resolve the
     * same bookFile path.
     */
    private final BookParser parser = new BookParser(context, store);

    /**
     * Flattens chapters to title|level|anchor strings, so a whole list compares in one
     * assertEquals.
     */
    private static List<String> titles(List chapters) {
        List<String> out = new ArrayList<>();
        for (Object c : chapters) {
            BookChapter chapter = (BookChapter) c;
            out.add(chapter.title + "|" + chapter.level + "|" + chapter.anchor);
        }
        return out;
    }

    /** Writes a stored full package for book "t", version 1, key version 1 (name, content pairs). */
    private void storeFull(String... entries) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(store.bookFile(1, 1, "t")))) {
            // Entries are read as name and content pairs. An odd count would throw at entries[i +
            // 1].
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    public void loadIndexReadsTheBundledFreeBook() {
        // Book id, version 1, key version 1 and false for the free package; no argument is given
        // in the last slot.
        ReaderIndexSnapshot index = parser.loadIndex("sample-book", 1, 1, false, null);

        assertEquals("free", index.packageType);
        assertEquals(Integer.valueOf(3), index.pageCount);
        assertEquals(Arrays.asList("Chapter One: The Start|1|page_1_block_0", "Chapter Two: Numbers|1|page_2_block_1",
                "Chapter Three: The End|1|page_3_block_0", "A Short Note|2|page_3_block_2"), titles(index.chapters));
        // The level-2 note is nested under its chapter through parentId.
        assertEquals("ch3", ((BookChapter) index.chapters.get(3)).parentId);
        assertEquals(new ChapterIndexEntry(4, "page_3_block_2", "ch3-1", "A Short Note"), index.anchors.get(3));
        assertEquals(3, index.searchEntries.size());
        SearchResult hit = (SearchResult) index.searchEntries.get(2);
        // The bundled index writes this page with a Persian digit.
        assertEquals("s3|A Short Note|3|page_3_block_3|ch3-1",
                hit.id + "|" + hit.title + "|" + hit.page + "|" + hit.pageBlockId + "|" + hit.chapterId);
    }

    @Test
    public void parseLocalizedIntReadsLatinPersianAndArabicDigits() {
        // Persian digits are converted and the surrounding spaces are ignored, so " ۱۲ " gives 12.
        assertEquals(Integer.valueOf(12), BookParser.parseLocalizedInt(" ۱۲ "));
        // Arabic-Indic digits are read the same way, giving 305.
        assertEquals(Integer.valueOf(305), BookParser.parseLocalizedInt("٣٠٥"));
        // Text around the number is skipped, so "p. 7" gives 7.
        assertEquals(Integer.valueOf(7), BookParser.parseLocalizedInt("p. 7"));
        // Zero is not accepted as a page and gives null, as does text with no digits or a value
        // too large for an int.
        assertNull(BookParser.parseLocalizedInt("0"));
        assertNull(BookParser.parseLocalizedInt("none"));
        assertNull(BookParser.parseLocalizedInt("99999999999"));
    }

    @Test
    public void chapterTargetsResolveExplicitIdsThenTitlesThenFallback() {
        // Arabic and Persian forms of the same letters normalize to the same result, and the
        // trailing 12 is dropped.
        assertEquals(BookParser.normalizeTitle("کتاب یک"), BookParser.normalizeTitle("كتاب يك 12"));
        // The colon, the tab and the page tail are all removed, leaving Chapter1.
        assertEquals("Chapter1", BookParser.normalizeTitle("Chapter 1:\tpage 5"));

        // The TOC entry sits on page 4, a paragraph and an H2 heading on page 5, and a heading on
        // page 6.
        List<KbfPageBlockTarget> blocks = Arrays.asList(
                new KbfPageBlockTarget(4, "toc_1", "toc_entry", "", "Numbers\t5"),
                new KbfPageBlockTarget(5, "b1", "paragraph", "", "Numbers are everywhere."),
                new KbfPageBlockTarget(5, "b2", "H2", "", "Chapter Two: Numbers"),
                new KbfPageBlockTarget(6, "b3", "heading", "", "Other"));
        // A fragment on this page wins; a TOC block or a block on another page is refused.
        assertEquals("b1", BookParser.resolveTargetId("x", 5, "b3", null, "#b1", null, blocks));
        // toc_1 is a TOC block and b3 is on another page, so both are refused, and the title
        // Numbers then finds heading b2.
        assertEquals("b2", BookParser.resolveTargetId("Numbers", 5, "b3", "toc_1", null, null, blocks));
        // An id not among the blocks passes unless it names a TOC entry.
        assertEquals("intro", BookParser.resolveTargetId("x", 5, null, "intro", null, null, blocks));
        // Exact and contained normalized titles match heading blocks on the chapter's page.
        assertEquals("b2", BookParser.resolveTargetId("Chapter Two: Numbers 5", 5, "toc_9", null, null, null, blocks));
        // A contained match: Numbers lies inside b2's heading. The page-5 paragraph with the same
        // word is not a heading, so it is passed over.
        assertEquals("b2", BookParser.resolveTargetId("Numbers", 5, null, null, null, null, blocks));
        // When nothing matches, the fallback fragment is returned without its #.
        assertEquals("page_00009", BookParser.resolveTargetId("Nothing", 9, null, null, null, "#page_00009", blocks));
        // With no fallback either, the result is null.
        assertNull(BookParser.resolveTargetId("Nothing", 9, null, null, null, null, blocks));
    }

    @Test
    public void missingOrBrokenManifestTakesTheDefaults() throws Exception {
        String chapters = "[{\"title\":\"Only\",\"page_number\":1}]";
        String page = "{\"page_number\":1,\"blocks\":[{\"id\":\"b\",\"text\":\"Some text\"}]}";
        Locale locale = Locale.getDefault();
        // Generated page ids keep Latin digits on a Persian device.
        Locale.setDefault(new Locale("fa"));
        // The finally block restores the default locale so later tests do not run in Persian.
        try {
            checkDefaults(chapters, page);
        } finally {
            Locale.setDefault(locale);
        }
    }

    private void checkDefaults(String chapters, String page) throws Exception {
        // Three manifests that must all give the defaults: none at all, text that is not JSON, and
        // a blank package_type.
        for (String manifest : new String[]{null, "not json", "{\"package_type\":\" \"}"}) {
            if (manifest == null) {
                // FileOutputStream truncates the file, so each pass replaces the previous pass's
                // package entirely.
                storeFull("full/chapters.json", chapters, "full/pages/1.json", page, "full/pages/2.json", page);
            } else {
                storeFull("manifest.json", manifest, "full/chapters.json", chapters, "full/pages/1.json", page,
                        "full/pages/2.json", page);
            }
            // The boolean true requests the full package for book t.
            ReaderIndexSnapshot index = parser.loadIndex("t", 1, 1, true, null);
            assertEquals("full", index.packageType);
            // Without a count in the manifest, the page files are counted.
            assertEquals(Integer.valueOf(2), index.pageCount);
            // With no anchor in the chapter, one is generated from the page number padded to five
            // digits, so page 1 gives page_00001.
            assertEquals(Arrays.asList("Only|1|page_00001"), titles(index.chapters));
            // A full load without a key or a plain index has no search entries.
            assertTrue(index.searchEntries.isEmpty());
        }
    }

    @Test
    public void fullLoadFallsBackToTheFreePackage() throws Exception {
        // Nothing is stored for book t yet, so this is the free baseline to compare against.
        ReaderIndexSnapshot free = parser.loadIndex("t", 1, 1, false, null);
        // No stored file: the bundled free asset is read even for a full load.
        ReaderIndexSnapshot noFile = parser.loadIndex("t", 1, 1, true, null);
        assertEquals("free", noFile.packageType);
        assertEquals(free.chapters, noFile.chapters);
        assertTrue(noFile.searchEntries.isEmpty());

        // A stored full package without chapters takes the free chapters and anchors, but keeps
        // its own page count and type.
        storeFull("manifest.json", "{\"package_type\":\"full\",\"page_count\":40}",
                "full/pages/1.json", "{\"blocks\":[{\"id\":\"b\",\"text\":\"Full text\"}]}");
        // The manifest's page_count of 40 is kept even though only one page file exists.
        ReaderIndexSnapshot full = parser.loadIndex("t", 1, 1, true, null);
        assertEquals("full", full.packageType);
        assertEquals(Integer.valueOf(40), full.pageCount);
        assertEquals(free.chapters, full.chapters);
        assertEquals(free.anchors, full.anchors);
    }

    @Test
    public void tocBlocksReplaceShorterChapterList() throws Exception {
        // chapters.json lists only Intro, while page 1 holds two TOC entries. The second has no
        // level, a TOC 2 style and a Persian page digit after dot leaders.
        storeFull("full/chapters.json", "[{\"title\":\"Intro\",\"page_number\":1}]",
                "full/pages/1.json", "{\"page_number\":1,\"blocks\":["
                        + "{\"id\":\"toc_a\",\"type\":\"toc_entry\",\"level\":1,\"text\":\"Intro\\t1\"},"
                        + "{\"id\":\"toc_b\",\"type\":\"toc_entry\",\"style_id\":\"TOC 2\",\"text\":\"Part Two ..... ۲\"},"
                        + "{\"id\":\"h1\",\"type\":\"heading\",\"text\":\"Intro\"}]}",
                "full/pages/2.json", "{\"page_number\":2,\"blocks\":[{\"id\":\"h2\",\"type\":\"heading\",\"text\":\"Part Two\"}]}");
        ReaderIndexSnapshot index = parser.loadIndex("t", 1, 1, true, null);
        // Each TOC title is anchored to the heading with the same text, h1 and h2. The TOC 2 style
        // gives Part Two level 2.
        assertEquals(Arrays.asList("Intro|1|h1", "Part Two|2|h2"), titles(index.chapters));
        // The display page is read from the Persian digit after the dot leader, giving 2.
        assertEquals(Integer.valueOf(2), ((BookChapter) index.chapters.get(1)).displayPageNumber);
    }
}

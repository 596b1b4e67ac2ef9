/*
 * Checks SearchFilter and PageBlockMapper together on book and search entries. The helper
 * normalizes the query with TextNormalizer, keeps the candidates the filter accepts, and maps each
 * one to an IndexedEntry to read its id. The cases show that Arabic and Persian letter forms,
 * digits in three scripts, letter case and a zero-width non-joiner are all compared after
 * normalizing.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class SearchFilterTest {
    /**
     * Kind 0 candidates are mapped with PageBlockMapper(1) and any other kind with
     * PageBlockMapper(2). The ids are kept in input order.
     */
    private static List<String> ids(List<?> candidates, String query, int kind) {
        SearchFilter filter = new SearchFilter(TextNormalizer.INSTANCE, TextNormalizer.normalize(query), kind);
        return candidates.stream().filter(c -> (Boolean) filter.invoke(c))
                .map(c -> ((IndexedEntry) new PageBlockMapper(kind == 0 ? 1 : 2).invoke(c)).id).collect(Collectors.toList());
    }

    @Test
    public void filterMatchesNormalizedText() {
        // Arabic kaf and yeh, Persian and Arabic digits in the candidates.
        List<BookFileStore> books = Arrays.asList(
                new BookFileStore("b1", "كتاب ارزشگذاري", "دامودران", null),
                new BookFileStore("b2", "چاپ ۱۴۰۲", "Author", "جلد ٣"));
        // The query has a zero-width non-joiner and Persian letters where the title has no joiner
        // and Arabic letters, and it still matches.
        assertEquals(Arrays.asList("b1"), ids(books, "کتاب ارزش‌گذاری", 0));
        assertEquals(Arrays.asList("b1"), ids(books, "كتاب", 0));
        // Latin 1402 matches the Persian digits, and in the next check a Persian three matches an
        // Arabic-Indic one.
        assertEquals(Arrays.asList("b2"), ids(books, "1402", 0));
        assertEquals(Arrays.asList("b2"), ids(books, "جلد ۳", 0));
        assertEquals(Arrays.asList("b2"), ids(books, "author", 0));
        assertEquals(Arrays.asList(), ids(books, "ژ", 0));

        List<SearchEntry> entries = Arrays.asList(
                new SearchEntry("Valuation", "Damodaran", " ", "e1", null, null, "نشر نمونه", null, "٩٧٨-٦٠٠", "fa", null, 2001, 80, null),
                new SearchEntry("کتاب دوم", "نويسنده", "زیرعنوان", "e2", "اقتصاد", null, null, null, null, null, "شرح ۲۰ فصل", null, null, null));
        assertEquals(Arrays.asList("e1"), ids(entries, "978-600", 1));
        // fa, 2001 and 80 sit in three different fields of e1, yet the one query matches it.
        assertEquals(Arrays.asList("e1"), ids(entries, "fa 2001 80", 1));
        assertEquals(Arrays.asList("e2"), ids(entries, "نویسنده", 1));
        assertEquals(Arrays.asList("e2"), ids(entries, "20 فصل", 1));
        // An empty query keeps every entry.
        assertEquals(Arrays.asList("e1", "e2"), ids(entries, "", 1));

        // Kind 2 turns a blank subtitle into null; kind 1 keeps only the four basic fields.
        assertNull(((IndexedEntry) new PageBlockMapper(2).invoke(entries.get(0))).subtitle);
        assertEquals(new IndexedEntry("b2", "چاپ ۱۴۰۲", "Author", "جلد ٣", null, null, null, null, null, null, null, null, null, null),
                new PageBlockMapper(1).invoke(books.get(1)));
    }
}

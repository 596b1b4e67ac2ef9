/*
 * Tests one catalogue record against a search query and returns a Boolean, with kind choosing the
 * record type: 0 takes a BookFileStore candidate, any other kind a SearchEntry. Both branches run
 * the record's text through TextNormalizer.normalize, then look for the query as a plain
 * case-sensitive substring; the query itself is not normalized here, so it must already be in
 * normalized form to match.
 */
package app.content;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchFilter implements Function1 {
    public final int kind;
    public final TextNormalizer normalizer;
    public final String query;

    public SearchFilter(TextNormalizer normalizer, String query, int kind) {
        this.kind = kind;
        this.normalizer = normalizer;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        boolean matches = false;
        TextNormalizer normalizer = this.normalizer;
        String query = this.query;
        switch (kind) {
            case 0:
                BookFileStore bookFileStore = (BookFileStore) obj;
                Intrinsics.checkNotNullParameter(bookFileStore, "candidate");
                normalizer.getClass();
                // Uses the candidate's prebuilt searchText rather than assembling fields as the
                // other branch does.
                if (StringsKt.contains(TextNormalizer.normalize(bookFileStore.searchText), query, false)) {
                    matches = true;
                }
                return Boolean.valueOf(matches);
            default:
                SearchEntry searchEntry = (SearchEntry) obj;
                Intrinsics.checkNotNullParameter(searchEntry, "entry");
                normalizer.getClass();
                // Collects every searchable field into one space-separated text
                StringBuilder builder = new StringBuilder();
                // title, author, subtitle and id are always appended, each followed by a space; a
                // null one among them appears as the text null.
                builder.append(searchEntry.title);
                builder.append(' ');
                builder.append(searchEntry.author);
                builder.append(' ');
                builder.append(searchEntry.subtitle);
                builder.append(' ');
                builder.append(searchEntry.id);
                builder.append(' ');
                String category = searchEntry.category;
                // Each optional text field is appended, with a trailing space, only when non-null,
                // so absent fields leave no gap.
                if (category != null) {
                    builder.append(category);
                    builder.append(' ');
                }
                String series = searchEntry.series;
                if (series != null) {
                    builder.append(series);
                    builder.append(' ');
                }
                String publisher = searchEntry.publisher;
                if (publisher != null) {
                    builder.append(publisher);
                    builder.append(' ');
                }
                String translator = searchEntry.translator;
                if (translator != null) {
                    builder.append(translator);
                    builder.append(' ');
                }
                String isbn = searchEntry.isbn;
                if (isbn != null) {
                    builder.append(isbn);
                    builder.append(' ');
                }
                String language = searchEntry.language;
                if (language != null) {
                    builder.append(language);
                    builder.append(' ');
                }
                String description = searchEntry.description;
                if (description != null) {
                    builder.append(description);
                    builder.append(' ');
                }
                Number publishYear = searchEntry.publishYear;
                if (publishYear != null) {
                    // The year gets no trailing space and the page count gets a leading one. Title
                    // A, author B, subtitle C, id 7, year 1999 and 300 pages give "A B C 7 1999
                    // 300"; with no year the text becomes "A B C 7  300", with two spaces.
                    builder.append(publishYear.intValue());
                }
                Number pageCount = searchEntry.pageCount;
                if (pageCount != null) {
                    int intValue = pageCount.intValue();
                    builder.append(' ');
                    builder.append(intValue);
                }
                String text = builder.toString();
                if (StringsKt.contains(TextNormalizer.normalize(text), query, false)) {
                    matches = true;
                }
                return Boolean.valueOf(matches);
        }
    }
}

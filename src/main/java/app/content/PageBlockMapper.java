/*
 * Packs many small one-argument conversions into one Function1, with the constructor's kind
 * choosing which conversion invoke applies. The branches format bytes as hex, turn catalogue
 * records into IndexedEntry values, swap digits from two alternate digit sets in a regex match for
 * ASCII digits, build composite string keys, serialise an annotation into an object-literal
 * string, wrap annotations and bookmarks as list items, and extract ids, keys or negated numbers.
 * The argument must have the type the chosen branch casts to, or invoke throws ClassCastException.
 */
package app.content;

import app.reader.ReaderScripts;
import app.settings.ui.AnnotationItem;
import app.settings.ui.BookmarkItem;
import app.settings.ui.SavedItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.text.StringsKt;

public final class PageBlockMapper implements Function1 {
    /**
     * Fixed at construction; 0 to 26 select a case and any other value takes the default branch.
     */
    public final int kind;

    public PageBlockMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Byte b = (Byte) obj;
                // Masking with 255 turns the signed byte into 0..255 first, so -1 becomes "ff" and
                // 10 becomes "0a".
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(b.byteValue() & 255)}, 1));
                return format;
            case 1:
                BookFileStore bookFileStore = (BookFileStore) obj;
                Intrinsics.checkNotNullParameter(bookFileStore, "candidate");
                // Only id, title, author and subtitle come from the candidate; the ten remaining
                // IndexedEntry fields are null.
                return new IndexedEntry(bookFileStore.id, bookFileStore.title, bookFileStore.author, bookFileStore.subtitle, (Integer) null, (Integer) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null);
            case 2:
                SearchEntry searchEntry = (SearchEntry) obj;
                Intrinsics.checkNotNullParameter(searchEntry, "entry");
                String id = searchEntry.id;
                String title = searchEntry.title;
                String author = searchEntry.author;
                String subtitle = searchEntry.subtitle;
                // A blank subtitle, such as one of only spaces, is stored as null rather than
                // carried into the entry.
                if (StringsKt.isBlank(subtitle)) {
                    subtitle = null;
                }
                return new IndexedEntry(id, title, author, subtitle, searchEntry.publishYear, searchEntry.pageCount, searchEntry.publisher, searchEntry.translator, searchEntry.category, searchEntry.series, searchEntry.isbn, searchEntry.language, searchEntry.coverUrl, searchEntry.description);
            case 3:
                kotlin.text.MatchResult persianMatch = (kotlin.text.MatchResult) obj;
                Intrinsics.checkNotNullParameter(persianMatch, "match");
                String persianGroup = persianMatch.getValue();
                Intrinsics.checkNotNullExpressionValue(persianGroup, "group(...)");
                ArrayList<String> persianParts = new ArrayList<>(persianGroup.length());
                // Each character is looked up in the ten-character digit string; a found index 0
                // to 9 is written as that ASCII digit, and a character not found (index -1) is
                // copied unchanged. Characters at positions 4 and 2 give "42".
                for (int index = 0; index < persianGroup.length(); index++) {
                    char charAt = persianGroup.charAt(index);
                    Integer digit = Integer.valueOf(StringsKt.indexOf("۰۱۲۳۴۵۶۷۸۹", charAt, 0, false));
                    if (digit.intValue() < 0) {
                        digit = null;
                    }
                    persianParts.add(String.valueOf(digit != null ? digit : Character.valueOf(charAt)));
                }
                // A limit of -1 means no truncation, so all parts are joined with no separator and
                // the "..." marker never appears.
                return CollectionsKt.joinToString(persianParts, "", "", "", -1, "...", null);
            case 4:
                kotlin.text.MatchResult arabicMatch = (kotlin.text.MatchResult) obj;
                Intrinsics.checkNotNullParameter(arabicMatch, "match");
                String arabicGroup = arabicMatch.getValue();
                Intrinsics.checkNotNullExpressionValue(arabicGroup, "group(...)");
                ArrayList<String> arabicParts = new ArrayList<>(arabicGroup.length());
                // Same mapping as the branch above, against a different ten-character digit
                // string.
                for (int index = 0; index < arabicGroup.length(); index++) {
                    char charAt = arabicGroup.charAt(index);
                    Integer digit = Integer.valueOf(StringsKt.indexOf("٠١٢٣٤٥٦٧٨٩", charAt, 0, false));
                    if (digit.intValue() < 0) {
                        digit = null;
                    }
                    arabicParts.add(String.valueOf(digit != null ? digit : Character.valueOf(charAt)));
                }
                return CollectionsKt.joinToString(arabicParts, "", "", "", -1, "...", null);
            case 5:
                kotlin.text.MatchResult matchResult = (kotlin.text.MatchResult) obj;
                Intrinsics.checkNotNullParameter(matchResult, "it");
                return matchResult.getValue();
            case 6:
                Byte b2 = (Byte) obj;
                b2.byteValue();
                // Passing the Byte itself to %02x still gives two lowercase hex digits, because
                // the formatter renders a negative Byte as unsigned, so -1 yields "ff" as in case
                // 0.
                String format2 = String.format("%02x", Arrays.copyOf(new Object[]{b2}, 1));
                return format2;
            case 7:
                KeyedItem keyedItem = (KeyedItem) obj;
                // Joins id and subKey with a colon, e.g. "b7" and "3" give "b7:3"; case 8 builds
                // the same key.
                return keyedItem.id + ":" + keyedItem.subKey;
            case 8:
                KeyedItem keyedItem2 = (KeyedItem) obj;
                return keyedItem2.id + ":" + keyedItem2.subKey;
            case 9:
                Byte b3 = (Byte) obj;
                b3.byteValue();
                String format3 = String.format("%02x", Arrays.copyOf(new Object[]{b3}, 1));
                return format3;
            case 10:
                Byte b4 = (Byte) obj;
                b4.byteValue();
                String format4 = String.format("%02x", Arrays.copyOf(new Object[]{b4}, 1));
                return format4;
            case 11:
                Annotation annotationTarget = (Annotation) obj;
                Intrinsics.checkNotNullParameter(annotationTarget, "it");
                // True only when the quote keeps at least two characters after trimming
                // whitespace: " a " gives false, "ab" gives true.
                return StringsKt.trim(annotationTarget.quote).toString().length() >= 2;
            case 12:
                Annotation annotationTarget2 = (Annotation) obj;
                Intrinsics.checkNotNullParameter(annotationTarget2, "annotation");
                // Keeps the stored color only when it begins with "#"; any other value falls back
                // to the fixed literal.
                String color = StringsKt.startsWith(annotationTarget2.color, "#", false) ? annotationTarget2.color : null;
                if (color == null) {
                    color = "#F2C67D";
                }
                long annotationId = annotationTarget2.id;
                String quote = ReaderScripts.quote(annotationTarget2.quote);
                String normalizedQuote = ReaderScripts.quoteOrNull(annotationTarget2.normalizedQuote);
                String colorValue = ReaderScripts.quote(color);
                Integer realPage = annotationTarget2.sourcePageNumber;
                // Uses sourcePageNumber when present, else page, then raises it to at least 1:
                // null with page 0 gives 1, and 12 gives 12 whatever page holds.
                int page = realPage != null ? realPage.intValue() : annotationTarget2.page;
                if (page < 1) {
                    page = 1;
                }
                String blockId = ReaderScripts.quoteOrNull(annotationTarget2.blockId);
                String anchor = ReaderScripts.quoteOrNull(annotationTarget2.anchor);
                String contextBefore = ReaderScripts.quoteOrNull(annotationTarget2.contextBefore);
                String contextAfter = ReaderScripts.quoteOrNull(annotationTarget2.contextAfter);
                Integer startValue = annotationTarget2.startOffset;
                // A missing offset is written as the bare word null so the literal keeps every
                // field; endOffset gets the same treatment.
                String startOffset = startValue != null ? startValue.toString() : null;
                if (startOffset == null) {
                    startOffset = "null";
                }
                Integer endValue = annotationTarget2.endOffset;
                String endText = endValue != null ? endValue.toString() : null;
                String endOffset = "null";
                if (endText != null) {
                    endOffset = endText;
                }
                // Emits name:value pairs in a fixed order with no spaces, e.g.
                // {id:5,quote:...,page:3,...,endOffset:null}; text values pass through
                // ReaderScripts first, while id, page and the offsets are written as raw numbers.
                StringBuilder sb = new StringBuilder("{id:");
                sb.append(annotationId);
                sb.append(",quote:");
                sb.append(quote);
                sb.append(",normalizedQuote:").append(normalizedQuote).append(",color:").append(colorValue);
                sb.append(",page:");
                sb.append(page);
                sb.append(",blockId:");
                sb.append(blockId);
                sb.append(",anchor:").append(anchor).append(",contextBefore:").append(contextBefore);
                sb.append(",contextAfter:").append(contextAfter).append(",startOffset:").append(startOffset);
                sb.append(",endOffset:");
                sb.append(endOffset);
                sb.append("}");
                return sb.toString();
            case 13:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // Only checks that the argument is a non-null String, then returns Unit.
                return unit;
            case 14:
                Byte b5 = (Byte) obj;
                String format5 = String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(b5.byteValue() & 255)}, 1));
                return format5;
            case 15:
                Annotation annotationTarget3 = (Annotation) obj;
                Intrinsics.checkNotNullParameter(annotationTarget3, "it");
                // Cases 15 and 17 both wrap an annotation in an AnnotationItem; 16 and 18 do the
                // same for bookmarks.
                return new AnnotationItem(annotationTarget3);
            case 16:
                Bookmark bookmark = (Bookmark) obj;
                Intrinsics.checkNotNullParameter(bookmark, "it");
                return new BookmarkItem(bookmark);
            case 17:
                Annotation annotationTarget4 = (Annotation) obj;
                Intrinsics.checkNotNullParameter(annotationTarget4, "it");
                return new AnnotationItem(annotationTarget4);
            case 18:
                Bookmark bookmark2 = (Bookmark) obj;
                Intrinsics.checkNotNullParameter(bookmark2, "it");
                return new BookmarkItem(bookmark2);
            case 19:
                NoteAttachmentEntity noteAttachmentEntity = (NoteAttachmentEntity) obj;
                Intrinsics.checkNotNullParameter(noteAttachmentEntity, "it");
                return noteAttachmentEntity.id;
            case 20:
                SavedItem savedItem = (SavedItem) obj;
                Intrinsics.checkNotNullParameter(savedItem, "it");
                return savedItem.getKey();
            case 21:
                SavedItem savedItem2 = (SavedItem) obj;
                Intrinsics.checkNotNullParameter(savedItem2, "it");
                return savedItem2.getKey();
            case 22:
                KeyedItem keyedItem3 = (KeyedItem) obj;
                Intrinsics.checkNotNullParameter(keyedItem3, "it");
                return keyedItem3.id;
            case 23:
                // Negates the integer; Integer.MIN_VALUE overflows back to itself.
                return -((Integer) obj).intValue();
            case 24:
                return -((Integer) obj).intValue();
            case 25:
                Integer boxed = (Integer) obj;
                boxed.intValue();
                // Returns the same boxed Integer it received.
                return boxed;
            case 26:
                w1.p0_2 value = (w1.p0_2) obj;
                // Ignores the argument after the cast and returns Unit.
                return unit;
            default:
                s4.g_2 state = (s4.g_2) obj;
                // Returns the argument unchanged after the cast.
                return state;
        }
    }
}

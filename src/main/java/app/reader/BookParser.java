package app.reader;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.content.Context;
import app.content.BookChapter;
import app.content.ChapterIndexEntry;
import app.data.SearchResult;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.collections.builders.MapBuilder;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the Android context, used to open the bundled asset, and the store, used to locate
 * the downloaded book file. All parsing state lives in locals of loadIndex, so one instance can
 * serve repeated loads.
 */
public final class BookParser {
    public final Context context;
    public final BookStore store;

    public BookParser(Context context, BookStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Returns the block's "text" when it is not blank; otherwise it concatenates the "text" of
     * each object in the "runs" array, skipping entries that are not objects. Example: {"text":"
     * ","runs":[{"text":"ab"},{"text":"c"}]} gives "abc". A block with neither field gives an
     * empty string.
     */
    public static String blockText(JSONObject jSONObject) {
        String strOptString = jSONObject.optString("text", "");
        if ((!StringsKt.isBlank(strOptString) ? strOptString : null) != null) {
            return strOptString;
        }
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("runs");
        if (jSONArrayOptJSONArray == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = jSONArrayOptJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(i);
            if (jSONObjectOptJSONObject != null) {
                sb.append(jSONObjectOptJSONObject.optString("text", ""));
            }
        }
        return sb.toString();
    }

    // Decodes URL-safe Base64 that may lack padding.
    public static byte[] decodeBase64Url(String str) {
        // Trims the input and maps the URL-safe alphabet back to the standard one ('-' to '+', '_'
        // to '/') so that the platform decoder accepts it.
        String strReplaceChar = StringsKt.replace(StringsKt.replace(StringsKt.trim(str).toString(), '-', '+', false), '_', '/', false);
        // Padding count needed to reach a multiple of four. A length of 10 needs 2, and a length
        // of 11 needs 1. A length of 8 gives 4 here, which is reset to 0 so that no padding is
        // added.
        int length = 4 - (strReplaceChar.length() % 4);
        if (length == 4) {
            length = 0;
        }
        // Flag 0 is Base64.DEFAULT, which decodes the standard alphabet that the string was
        // converted to above.
        return Base64.decode(strReplaceChar.concat(StringsKt.repeat("=", length)), 0);
    }

    /**
     * Decrypts an encrypted search index whose bytes are a JSON envelope holding a Base64url
     * nonce, ciphertext and optional AAD; bArr2 is the raw AES key. The result is the plaintext
     * bytes, which loadIndex then parses as JSON. A failed GCM tag check makes doFinal throw
     * (AEADBadTagException is a BadPaddingException), so a wrong key or altered data never yields
     * partial output.
     */
    public static byte[] decryptSearchIndex(byte[] bArr, byte[] bArr2) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONObject jSONObject = new JSONObject(new String(bArr, Charsets.UTF_8));
        // The "iv_b64" key is consulted only when "nonce_b64" is absent or null. A present but
        // empty nonce_b64 yields "" and is rejected by the check below.
        String strOptString = jSONObject.optString("nonce_b64", jSONObject.optString("iv_b64", ""));
        String strOptString2 = jSONObject.optString("ciphertext_b64", "");
        if (StringsKt.isBlank(strOptString)) {
            throw new IllegalArgumentException("encrypted search index has no nonce/iv");
        }
        if (StringsKt.isBlank(strOptString2)) {
            throw new IllegalArgumentException("encrypted search index has no ciphertext");
        }
        // GCM needs no padding; the authentication tag is expected at the end of the ciphertext,
        // as the Java provider reads it.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is Cipher.DECRYPT_MODE, and 128 is the tag length in bits. The AES key size
        // follows from the key length; loadIndex only ever passes 32-byte keys.
        cipher.init(2, new SecretKeySpec(bArr2, "AES"), new GCMParameterSpec(128, decodeBase64Url(strOptString)));
        String strOptString3 = jSONObject.optString("aad_b64", "");
        // AAD is added only when present and decoding to non-empty bytes. It must be supplied
        // before doFinal, and any mismatch with the data used at encryption fails the tag check.
        String strB = StringsKt.isBlank(strOptString3) ? null : strOptString3;
        if (strB != null) {
            byte[] bArrB = decodeBase64Url(strB);
            if (bArrB.length != 0) {
                cipher.updateAAD(bArrB);
            }
        }
        return cipher.doFinal(decodeBase64Url(strOptString2));
    }

    /**
     * Returns the trimmed value of the first key whose value is not blank, or null when none is.
     * optString renders non-string values as text, so a number 5 comes back as "5".
     */
    public static String firstNonBlankString(JSONObject jSONObject, String... strArr) {
        for (String str : strArr) {
            String strOptString = jSONObject.optString(str, "");
            String string = StringsKt.trim(strOptString).toString();
            if (!StringsKt.isBlank(string)) {
                return string;
            }
        }
        return null;
    }

    /**
     * Checks the keys in order and returns the first value above zero. Numbers are truncated with
     * intValue (3.9 gives 3), strings go through parseLocalizedInt, and any other type is skipped.
     * Example: {"page":0,"realPage":"12"} with keys page, realPage skips the zero and returns 12.
     * The result is null when no key yields a positive value.
     */
    public static Integer firstPositiveInt(JSONObject jSONObject, String... strArr) {
        for (String str : strArr) {
            if (jSONObject.has(str) && !jSONObject.isNull(str)) {
                Object objOpt = jSONObject.opt(str);
                Integer numValueOf = objOpt instanceof Number ? Integer.valueOf(((Number) objOpt).intValue()) : objOpt instanceof String ? parseLocalizedInt((String) objOpt) : null;
                if (numValueOf != null && numValueOf.intValue() > 0) {
                    return numValueOf;
                }
            }
        }
        return null;
    }

    /**
     * Flattens a possibly nested chapter array depth-first into list, appending parents before
     * their children. i is the order number given to the next chapter, and the return value is the
     * order number after the whole subtree. str is the parent id for top-level entries of this
     * array, list2 holds the page block targets, and pageMetaMap maps source page numbers to
     * printed-page metadata. Example: [{title A, children:[{title B}]},{title C}] starting at 0
     * gives A=0, B=1, C=2 and returns 3.
     */
    public static int parseChapters(JSONArray jSONArray, ArrayList list, String str, int i, List list2, MapBuilder pageMetaMap) {
        int length = jSONArray.length();
        int i2 = i;
        for (int i3 = 0; i3 < length; i3++) {
            JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i3);
            if (jSONObjectOptJSONObject != null) {
                // The title falls back to "text" only when "title" is absent. Entries whose
                // trimmed title is blank are skipped together with their children, and they
                // consume no order number.
                String strOptString = jSONObjectOptJSONObject.optString("title", jSONObjectOptJSONObject.optString("text", ""));
                String string = StringsKt.trim(strOptString).toString();
                if (!StringsKt.isBlank(string)) {
                    int i4 = i2 + 1;
                    // The id falls back to "chapter_id", then to "chapter_" plus the order number
                    // plus one, so the first chapter defaults to chapter_1. A blank id also gets
                    // that default below.
                    String strOptString2 = jSONObjectOptJSONObject.optString("id", jSONObjectOptJSONObject.optString("chapter_id", "chapter_" + i4));
                    String string2 = StringsKt.trim(strOptString2).toString();
                    if (StringsKt.isBlank(string2)) {
                        string2 = "chapter_" + i4;
                    }
                    // The source page number is taken from the first of several accepted key
                    // names. It is used to look up printed-page metadata and later as the
                    // chapter's page.
                    Integer numE = firstPositiveInt(jSONObjectOptJSONObject, "source_page_number", "page_number", "page", "realPage", "tocPage");
                    PrintedPageMeta printedPageMeta = numE != null ? (PrintedPageMeta) pageMetaMap.get(numE.intValue()) : null;
                    Integer numE2 = firstPositiveInt(jSONObjectOptJSONObject, "display_page_number");
                    // The display page number prefers the entry's own field and otherwise takes
                    // the printed number of the matching page metadata; it stays null when neither
                    // exists.
                    if (numE2 == null && (numE2 = printedPageMeta != null ? printedPageMeta.number : null) == null) {
                        numE2 = null;
                    }
                    String strD = firstNonBlankString(jSONObjectOptJSONObject, "display_page_label");
                    if (strD == null && (strD = printedPageMeta != null ? printedPageMeta.label : null) == null) {
                        strD = null;
                    }
                    // An explicit page_number_visible wins even when false. Without it, the page
                    // metadata's visibility is used, and without metadata the value is null.
                    Boolean boolValueOf = (!jSONObjectOptJSONObject.has("page_number_visible") || jSONObjectOptJSONObject.isNull("page_number_visible")) ? printedPageMeta != null ? Boolean.valueOf(printedPageMeta.visible) : null : Boolean.valueOf(jSONObjectOptJSONObject.optBoolean("page_number_visible"));
                    String strD2 = firstNonBlankString(jSONObjectOptJSONObject, "page_id");
                    if (strD2 == null) {
                        // Page ids are zero-padded to five digits, so source page 7 becomes
                        // "page_00007".
                        strD2 = numE != null ? String.format(Locale.ROOT, "page_%05d", Arrays.copyOf(new Object[]{numE}, 1)) : null;
                    }
                    String strD3 = firstNonBlankString(jSONObjectOptJSONObject, "targetBlockId", "target_block_id", "pageBlockId", "page_block_id", "blockId", "block_id");
                    String strD4 = firstNonBlankString(jSONObjectOptJSONObject, "anchor");
                    String strD5 = firstNonBlankString(jSONObjectOptJSONObject, "fragment");
                    // Tries the fragment, anchor and block-id fields against the page blocks, then
                    // title matching, then the page id, as resolveTargetId describes.
                    String strR = resolveTargetId(string, numE, strD3, strD4, strD5, strD2, list2);
                    // The anchor uses the resolved target, else the page id, else the chapter id,
                    // with one leading '#' removed; it is never null.
                    String strPrefixRemoved = StringsKt.removePrefix(strR != null ? strR : strD2 != null ? strD2 : string2, "#");
                    Integer numE3 = firstPositiveInt(jSONObjectOptJSONObject, "level");
                    // A missing, zero or negative level becomes 1, and values above 6 are clamped,
                    // so a level of 9 is stored as 6.
                    int iIntValue = RangesKt.coerceIn(numE3 != null ? numE3.intValue() : 1, 1, 6);
                    // The parent falls back to the enclosing chapter's id passed in by the
                    // recursive call. Top-level entries get an empty string, which becomes null.
                    String strOptString3 = jSONObjectOptJSONObject.optString("parentId", jSONObjectOptJSONObject.optString("parent_id", str == null ? "" : str));
                    String strB = StringsKt.isBlank(strOptString3) ? null : strOptString3;
                    String strOptString4 = jSONObjectOptJSONObject.optString("href", "");
                    String strB2 = StringsKt.isBlank(strOptString4) ? null : strOptString4;
                    // The fragment is built from the same value as the anchor but is stored as
                    // null when blank.
                    String strPrefixRemoved2 = StringsKt.removePrefix(strR != null ? strR : strD2 != null ? strD2 : string2, "#");
                    if (StringsKt.isBlank(strPrefixRemoved2)) {
                        strPrefixRemoved2 = null;
                    }
                    // Locator preference: a "locator" object, then a "readiumLocator" object, then
                    // a non-blank "locatorJson" string. Objects are stored as their JSON text.
                    JSONObject jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject("locator");
                    String strJSONObject = jSONObjectOptJSONObject2 != null ? jSONObjectOptJSONObject2.toString() : null;
                    if (strJSONObject == null) {
                        JSONObject jSONObjectOptJSONObject3 = jSONObjectOptJSONObject.optJSONObject("readiumLocator");
                        String strJSONObject2 = jSONObjectOptJSONObject3 != null ? jSONObjectOptJSONObject3.toString() : null;
                        if (strJSONObject2 != null) {
                            strJSONObject = strJSONObject2;
                        } else {
                            String strOptString5 = jSONObjectOptJSONObject.optString("locatorJson", "");
                            if (!StringsKt.isBlank(strOptString5)) {
                                strJSONObject = strOptString5;
                            }
                        }
                    }
                    // The order number i2 is taken before any children are parsed, which keeps a
                    // parent ahead of its descendants.
                    list.add(new BookChapter(string2, string, i2, strPrefixRemoved, iIntValue, strB, numE, strB2, strPrefixRemoved2, strJSONObject, numE2, strD, boolValueOf));
                    JSONArray jSONArrayOptJSONArray = jSONObjectOptJSONObject.optJSONArray("children");
                    if (jSONArrayOptJSONArray != null) {
                        // Children start numbering right after their parent. The returned counter
                        // carries on for later siblings, so numbering stays unique across the
                        // whole tree.
                        i2 = parseChapters(jSONArrayOptJSONArray, list, string2, i4, list2, pageMetaMap);
                    } else {
                        i2 = i4;
                    }
                }
            }
        }
        return i2;
    }

    // Strips trailing page digits, unifies Arabic/Persian letter forms and drops separators so titles compare loosely.
    public static String normalizeTitle(String str) {
        // Keeps only the text before the first tab, or the whole string when there is none, which
        // drops a tab-separated page column.
        String strTrim = StringsKt.substringBefore(str, '\t', str);
        Pattern patternCompile = Pattern.compile("[0-9\u06f0-\u06f9\u0660-\u0669]+$");
        // Removes one trailing run of digits in any of the three digit scripts. Example: "Intro
        // 12" becomes "Intro ".
        String strReplaceAll = patternCompile.matcher(strTrim).replaceAll("");
        Pattern patternCompile2 = Pattern.compile("[\\s\u200c\u200f\u200e:\uff1a\u061b\u060c,.\u2026]+");
        // Two letter substitutions run first, then every whitespace, direction mark, colon,
        // semicolon, comma, period and ellipsis is deleted anywhere in the string. So "Part One:
        // Intro 12" normalizes to "PartOneIntro".
        String strReplaceAll2 = patternCompile2.matcher(StringsKt.replace(StringsKt.replace(strReplaceAll, (char) 1610, (char) 1740, false), (char) 1603, (char) 1705, false)).replaceAll("");
        return StringsKt.trim(strReplaceAll2).toString();
    }

    /**
     * Picks the JSON type from the first non-whitespace character: "[" gives a JSONArray, "{"
     * gives a JSONObject, and anything else gives null. A parse error is caught as a failure
     * marker and also turned into null, so callers only need a null check.
     */
    public static Object parseJsonOrNull(byte[] bArr) {
        Object objResult;
        try {
            String string = StringsKt.trim(new String(bArr, Charsets.UTF_8)).toString();
            if (StringsKt.startsWith(string, "[", false)) {
                objResult = new JSONArray(string);
            } else if (StringsKt.startsWith(string, "{", false)) {
                objResult = new JSONObject(string);
            } else {
                objResult = null;
            }
        } catch (Throwable th) {
            objResult = ResultKt.createFailure(th);
        }
        return !(objResult instanceof Result.Failure) ? objResult : null;
    }

    // Parses a positive integer written with Latin, Persian or Arabic-Indic digits.
    public static Integer parseLocalizedInt(String str) {
        // Maps each character to a Latin digit or null, drops the nulls and parses what is left.
        // Digits are therefore joined across any separators: "p. 1,200" gives 1200.
        Character chValueOf;
        String string = StringsKt.trim(str).toString();
        ArrayList arrayList = new ArrayList(string.length());
        for (int i = 0; i < string.length(); i++) {
            char cCharAt = string.charAt(i);
            // ':' is the character right after '9', so this range covers exactly '0' to '9'.
            if ('0' <= cCharAt && cCharAt < ':') {
                chValueOf = Character.valueOf(cCharAt);
            } else if (1776 <= cCharAt && cCharAt < 1786) {
                // Each non-Latin range holds ten consecutive digits; subtracting the offset moves
                // the range's first digit onto '0', so each character keeps its digit value.
                chValueOf = Character.valueOf((char) (cCharAt - 1728));
            } else {
                chValueOf = 1632 <= cCharAt && cCharAt < 1642 ? Character.valueOf((char) (cCharAt - 1584)) : null;
            }
            arrayList.add(chValueOf);
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Character ch = (Character) it.next();
            if (ch != null) {
                arrayList2.add(ch);
            }
        }
        Integer numParseIntOrNull = StringsKt.toIntOrNull(CollectionsKt.joinToString(arrayList2, "", "", "", -1, "...", null));
        // An empty digit string, a value too large for an int (toIntOrNull gives null), and zero
        // all return null.
        return (numParseIntOrNull == null || numParseIntOrNull.intValue() <= 0) ? null : numParseIntOrNull;
    }

    /**
     * Joins two path parts with exactly one slash. A blank base returns the child unchanged, and a
     * blank child returns the base without trailing slashes. Example: ("free/", "/pages/") gives
     * "free/pages/", and ("", "chapters.json") gives "chapters.json".
     */
    public static String joinPath(String str, String str2) {
        if (StringsKt.isBlank(str)) {
            return str2;
        }
        if (StringsKt.isBlank(str2)) {
            return StringsKt.trimEnd(str, '/');
        }
        return StringsKt.trimEnd(str, '/') + '/' + StringsKt.trimStart(str2, '/');
    }

    /**
     * Reads search results from the first candidate search_index.json that exists in the archive.
     * Candidate order is the directory's own file, the root, full/, and then free/ when z is true.
     * Only that first existing file is tried: if it fails to parse, the result is empty, and later
     * candidates are not consulted.
     */
    public static List readPlainSearchIndex(LinkedHashMap linkedHashMap, String str, boolean z) {
        ListBuilder defaultBuffer = (ListBuilder) CollectionsKt.createListBuilder();
        // With z false and the directory being "free", the directory-specific path is left out, so
        // the free copy is not read. Example: ("full", true) yields full/, root and free/ after
        // the duplicate full/ path is removed.
        if (z || !str.equals("free")) {
            defaultBuffer.add(joinPath(str, "search_index.json"));
        }
        defaultBuffer.add("search_index.json");
        defaultBuffer.add("full/search_index.json");
        if (z) {
            defaultBuffer.add("free/search_index.json");
        }
        Iterator it = CollectionsKt.distinct((ListBuilder) CollectionsKt.build(defaultBuffer)).iterator();
        Object objNext;
        while (true) {
            if (!it.hasNext()) {
                objNext = null;
                break;
            }
            objNext = it.next();
            if (linkedHashMap.containsKey((String) objNext)) {
                break;
            }
        }
        String str2 = (String) objNext;
        if (str2 != null) {
            byte[] bArr = (byte[]) linkedHashMap.get(str2);
            if (bArr != null) {
                Object objH = parseJsonOrNull(bArr);
                if (objH != null) {
                    return parseSearchEntries(objH);
                }
            }
        }
        return EmptyList.INSTANCE;
    }

    // Tries the explicit fragment, anchor and block ids first, then falls back to matching block text against the title.
    public static String resolveTargetId(String str, Integer num, String str2, String str3, String str4, String str5, List list) {
        // Targets are indexed by id for the explicit lookups. When two blocks share an id, the
        // later one wins.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object obj : list) {
            linkedHashMap.put(((KbfPageBlockTarget) obj).id, obj);
        }
        // Checks the fragment first, then the anchor, then the block id; the first accepted value
        // is returned.
        String strS = matchExplicitTarget(linkedHashMap, num, str4);
        if (strS != null) {
            return strS;
        }
        String strS2 = matchExplicitTarget(linkedHashMap, num, str3);
        if (strS2 != null) {
            return strS2;
        }
        String strS3 = matchExplicitTarget(linkedHashMap, num, str2);
        if (strS3 != null) {
            return strS3;
        }
        String strG = normalizeTitle(str);
        // Candidates for title matching are the targets accepted by the ReaderFunction predicate
        // built from the page number. The filtered sequence is iterated twice, once for each of
        // the two passes below.
        Iterable iterableAsIterable = SequencesKt.asIterable(new FilteringSequence(CollectionsKt.asSequence(list), true, new ReaderFunction(1, num)));
        Iterator it = iterableAsIterable.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // The first pass requires the normalized block text to equal the normalized title
            // exactly.
            if (Intrinsics.areEqual(normalizeTitle(((KbfPageBlockTarget) next).text), strG)) {
                break;
            }
        }
        KbfPageBlockTarget kbfPageBlockTarget = (KbfPageBlockTarget) next;
        if (kbfPageBlockTarget != null) {
            return kbfPageBlockTarget.id;
        }
        // The second pass accepts containment in either direction but skips blocks with blank
        // normalized text. A title that normalizes to blank therefore matches the first candidate
        // that has any text.
        for (Object obj2 : iterableAsIterable) {
            KbfPageBlockTarget kbfPageBlockTarget2 = (KbfPageBlockTarget) obj2;
            String strG2 = normalizeTitle(kbfPageBlockTarget2.text);
            if (!StringsKt.isBlank(strG2) && (StringsKt.contains(strG2, strG, false) || StringsKt.contains(strG, strG2, false))) {
                return kbfPageBlockTarget2.id;
            }
        }
        Iterator it2 = list.iterator();
        KbfPageBlockTarget kbfPageBlockTarget4;
        while (true) {
            if (!it2.hasNext()) {
                kbfPageBlockTarget4 = null;
                break;
            }
            KbfPageBlockTarget kbfPageBlockTarget3 = (KbfPageBlockTarget) it2.next();
            // The third pass scans all targets on exactly the same page (two null pages count as
            // equal), excluding toc blocks, for text that starts with the normalized title.
            if (Intrinsics.areEqual(kbfPageBlockTarget3.pageNumber, num) && !Intrinsics.areEqual(kbfPageBlockTarget3.type, "toc_entry") && !Intrinsics.areEqual(kbfPageBlockTarget3.sourceFeature, "word_auto_toc") && StringsKt.startsWith(normalizeTitle(kbfPageBlockTarget3.text), strG, false)) {
                kbfPageBlockTarget4 = kbfPageBlockTarget3;
                break;
            }
        }
        if (kbfPageBlockTarget4 != null) {
            return kbfPageBlockTarget4.id;
        }
        // As a last resort, returns the page id with '#' removed, or null when it is missing or
        // blank.
        if (str5 != null) {
            String strOptString = StringsKt.trim(StringsKt.removePrefix(str5, "#")).toString();
            if (!StringsKt.isBlank(strOptString)) {
                return strOptString;
            }
        }
        return null;
    }

    /**
     * Validates one explicit id against the page blocks and returns it without '#' and trimmed, or
     * null when it is rejected.
     */
    public static final String matchExplicitTarget(LinkedHashMap linkedHashMap, Integer num, String str) {
        if (str == null) {
            return null;
        }
        String strOptString = StringsKt.trim(StringsKt.removePrefix(str, "#")).toString();
        if (StringsKt.isBlank(strOptString)) {
            strOptString = null;
        }
        if (strOptString == null) {
            return null;
        }
        KbfPageBlockTarget kbfPageBlockTarget = (KbfPageBlockTarget) linkedHashMap.get(strOptString);
        // Ids not found among the blocks are still accepted, unless they begin with "toc_". This
        // lets anchors that are not page blocks pass through.
        if (kbfPageBlockTarget == null) {
            if (StringsKt.startsWith(strOptString, "toc_", false)) {
                return null;
            }
            return strOptString;
        }
        // A known block on a different page is rejected. The check is skipped when either the
        // caller's page or the block's page is null.
        if (num != null) {
            Integer num2 = kbfPageBlockTarget.pageNumber;
            if (num2 != null && !num2.equals(num)) {
                return null;
            }
        }
        // Table-of-contents blocks are rejected, so that a chapter does not resolve to its own
        // listing line.
        if (Intrinsics.areEqual(kbfPageBlockTarget.type, "toc_entry") || Intrinsics.areEqual(kbfPageBlockTarget.sourceFeature, "word_auto_toc")) {
            return null;
        }
        return strOptString;
    }

    /**
     * Converts a search index into SearchResult entries. It accepts a bare array or an object
     * holding the array under "items", "entries", "searchIndex" or "data", tried in that order.
     * Anything else yields an empty list, and non-object array elements are skipped.
     */
    public static ListBuilder parseSearchEntries(Object obj) {
        JSONArray jSONArray;
        if (obj instanceof JSONArray) {
            jSONArray = (JSONArray) obj;
        } else if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            jSONArray = jSONObject.optJSONArray("items");
            if (jSONArray == null && (jSONArray = jSONObject.optJSONArray("entries")) == null && (jSONArray = jSONObject.optJSONArray("searchIndex")) == null && (jSONArray = jSONObject.optJSONArray("data")) == null) {
                jSONArray = new JSONArray();
            }
        } else {
            jSONArray = new JSONArray();
        }
        ListBuilder listBuilderCreateDefaultBuffer = (ListBuilder) CollectionsKt.createListBuilder();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
            if (jSONObjectOptJSONObject != null) {
                // optString uses its fallback only when the key is absent or null. So a present
                // but empty "text" stops the chain, and the later keys are not read.
                String strOptString = jSONObjectOptJSONObject.optString("text", jSONObjectOptJSONObject.optString("content", jSONObjectOptJSONObject.optString("searchableText", jSONObjectOptJSONObject.optString("search_text", jSONObjectOptJSONObject.optString("raw_text", jSONObjectOptJSONObject.optString("token", ""))))));
                String string = StringsKt.trim(strOptString).toString();
                // The snippet defaults to the first 220 characters of the text, which is also used
                // when the stored snippet is blank.
                String strOptString2 = jSONObjectOptJSONObject.optString("snippet", jSONObjectOptJSONObject.optString("context", StringsKt.take(string, 220)));
                String string2 = StringsKt.trim(strOptString2).toString();
                if (StringsKt.isBlank(string2)) {
                    string2 = StringsKt.take(string, 220);
                }
                // The title falls back through "chapterTitle" and "heading" to a fixed Persian
                // placeholder, which is also used when the value is blank.
                String strOptString3 = jSONObjectOptJSONObject.optString("title", jSONObjectOptJSONObject.optString("chapterTitle", jSONObjectOptJSONObject.optString("heading", "نتیجه جستجو")));
                String string3 = StringsKt.trim(strOptString3).toString();
                if (StringsKt.isBlank(string3)) {
                    string3 = "نتیجه جستجو";
                }
                Integer numE = firstPositiveInt(jSONObjectOptJSONObject, "page", "realPage", "page_number", "source_page_number");
                String strB = jSONObjectOptJSONObject.optString("pageBlockId", jSONObjectOptJSONObject.optString("blockId", jSONObjectOptJSONObject.optString("block_id", "")));
                SearchResult searchEntry = null;
                if (StringsKt.isBlank(strB)) {
                    strB = null;
                }
                String strOptString4;
                if (strB == null) {
                    // With no block id, a page-based id is made, so page 12 gives
                    // "book-page-0012"; with no page either, the result is empty.
                    strOptString4 = numE != null ? String.format(Locale.ROOT, "book-page-%04d", Arrays.copyOf(new Object[]{numE}, 1)) : null;
                    if (strOptString4 == null) {
                        strOptString4 = "";
                    }
                } else {
                    strOptString4 = strB;
                }
                // The anchor prefers "anchor", then "id", then the block id or the page-based id.
                String strOptString5 = jSONObjectOptJSONObject.optString("anchor", jSONObjectOptJSONObject.optString("id", strOptString4));
                String string4 = StringsKt.trim(strOptString5).toString();
                // Entries whose snippet and text are both blank produce no result and are dropped.
                if (!StringsKt.isBlank(string2) || !StringsKt.isBlank(string)) {
                    // The result id prefers "id", then the anchor, then "search-" plus the entry's
                    // index in the source array. The third entry with nothing else gives
                    // "search-2".
                    String strOptString6 = jSONObjectOptJSONObject.optString("id", StringsKt.isBlank(string4) ? "search-" + i : string4);
                    String strId = StringsKt.trim(strOptString6).toString();
                    if (StringsKt.isBlank(strId)) {
                        strId = "search-" + i;
                    }
                    String strSnippet = StringsKt.isBlank(string2) ? string3 : string2;
                    // A still-blank anchor becomes the block id, or "search-" plus the index when
                    // there is none.
                    if (StringsKt.isBlank(string4)) {
                        if (strB == null) {
                            string4 = "search-" + i;
                        } else {
                            string4 = strB;
                        }
                    }
                    String strOptString7 = jSONObjectOptJSONObject.optString("sourceBlockId", jSONObjectOptJSONObject.optString("source_block_id", ""));
                    String strSourceBlockId = !StringsKt.isBlank(strOptString7) ? strOptString7 : null;
                    String strOptString8 = jSONObjectOptJSONObject.optString("chapterId", jSONObjectOptJSONObject.optString("chapter_id", ""));
                    String strChapterId = !StringsKt.isBlank(strOptString8) ? strOptString8 : null;
                    String strOptString9 = jSONObjectOptJSONObject.optString("chapterTitle", jSONObjectOptJSONObject.optString("chapter_title", ""));
                    String strChapterTitle = !StringsKt.isBlank(strOptString9) ? strOptString9 : null;
                    String strOptString10 = jSONObjectOptJSONObject.optString("href", "");
                    String strHref = !StringsKt.isBlank(strOptString10) ? strOptString10 : null;
                    // The fragment prefers "fragment" over "anchor", and one leading '#' is
                    // removed.
                    String strOptString11 = jSONObjectOptJSONObject.optString("fragment", jSONObjectOptJSONObject.optString("anchor", ""));
                    String strPrefixRemoved = StringsKt.removePrefix(strOptString11, "#");
                    String strFragment = !StringsKt.isBlank(strPrefixRemoved) ? strPrefixRemoved : null;
                    JSONObject jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject("locator");
                    String strLocator;
                    if (jSONObjectOptJSONObject2 == null || (strLocator = jSONObjectOptJSONObject2.toString()) == null) {
                        JSONObject jSONObjectOptJSONObject3 = jSONObjectOptJSONObject.optJSONObject("readiumLocator");
                        strLocator = jSONObjectOptJSONObject3 != null ? jSONObjectOptJSONObject3.toString() : null;
                        if (strLocator == null) {
                            strLocator = jSONObjectOptJSONObject.optString("locatorJson", "");
                            if (StringsKt.isBlank(strLocator)) {
                                strLocator = null;
                            }
                        }
                    }
                    // The highlight defaults to the first 160 characters of the text.
                    String strOptString12 = jSONObjectOptJSONObject.optString("highlightText", jSONObjectOptJSONObject.optString("highlight", StringsKt.take(string, 160)));
                    String strHighlight = !StringsKt.isBlank(strOptString12) ? strOptString12 : null;
                    // The page number fills both page fields of the result.
                    searchEntry = new SearchResult(strId, string3, strSnippet, string4, numE, numE, strB, strSourceBlockId, strChapterId, strChapterTitle, strHref, strFragment, strLocator, strHighlight);
                }
                if (searchEntry != null) {
                    listBuilderCreateDefaultBuffer.add(searchEntry);
                }
            }
        }
        return (ListBuilder) CollectionsKt.build(listBuilderCreateDefaultBuffer);
    }

    // Reads the stored full package when requested and present, otherwise the bundled free package.
    public final ReaderIndexSnapshot loadIndex(String str, int i, int i2, boolean z, byte[] bArr) {
        try {
            // i, i2 and str are passed straight to the store to locate the downloaded package
            // file. When z is false, or the file is missing, the asset is used instead.
            File fileK = this.store.bookFile(i, i2, str);
            byte[] bookBytes;
            if (z && fileK.isFile()) {
                FileInputStream fileInputStream = new FileInputStream(fileK);
                try {
                    // The whole file is read into one array sized from its current length.
                    long length = fileK.length();
                    // Java arrays are int-indexed, so files longer than Integer.MAX_VALUE bytes
                    // cannot be held and are rejected.
                    if (length > 2147483647L) {
                        throw new OutOfMemoryError("File " + fileK + " is too big (" + length + " bytes) to fit in memory.");
                    }
                    int i5 = (int) length;
                    bookBytes = new byte[i5];
                    int i6 = 0;
                    int i7 = i5;
                    // read may return fewer bytes than asked for, so the loop continues until the
                    // expected length is filled or the stream ends.
                    while (i7 > 0) {
                        int i8 = fileInputStream.read(bookBytes, i6, i7);
                        if (i8 < 0) {
                            break;
                        }
                        i7 -= i8;
                        i6 += i8;
                    }
                    // The file shrank after its length was taken, so the array is cut to the bytes
                    // actually read.
                    if (i7 > 0) {
                        bookBytes = Arrays.copyOf(bookBytes, i6);
                    } else {
                        // One extra read detects a file that grew after its length was taken. The
                        // extra bytes are copied and appended after the first i5 bytes.
                        int i9 = fileInputStream.read();
                        if (i9 != -1) {
                            ByteArrayOutputStream extraBytes = new ByteArrayOutputStream(8193);
                            extraBytes.write(i9);
                            ByteStreamsKt.copyTo(fileInputStream, extraBytes, 8192);
                            int iSize = extraBytes.size() + i5;
                            // A negative sum means the combined size overflowed int.
                            if (iSize < 0) {
                                throw new OutOfMemoryError("File " + fileK + " is too big to fit in memory.");
                            }
                            byte[] buffer = extraBytes.toByteArray();
                            bookBytes = Arrays.copyOf(bookBytes, iSize);
                            ArraysKt.copyInto(buffer, bookBytes, i5, 0, extraBytes.size());
                        }
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // closeFinally closes the stream and adds any close failure to the
                        // original exception as suppressed.
                        CloseableKt.closeFinally(fileInputStream, th);
                    }
                }
                fileInputStream.close();
            } else {
                // The bundled free package is read in full in the same way.
                InputStream inputStreamOpen = this.context.getAssets().open("book/book_free.kbf");
                try {
                    bookBytes = ByteStreamsKt.readBytes(inputStreamOpen);
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        CloseableKt.closeFinally(inputStreamOpen, th2);
                    }
                }
                inputStreamOpen.close();
            }
            // Maps each non-directory entry name, with leading slashes removed, to its bytes.
            // Insertion order follows the archive, and a repeated name keeps the last entry's
            // bytes.
            LinkedHashMap map = new LinkedHashMap();
            ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(bookBytes));
            try {
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    if (!nextEntry.isDirectory()) {
                        String name = nextEntry.getName();
                        map.put(StringsKt.trimStart(name, '/'), ByteStreamsKt.readBytes(zipInputStream));
                    }
                    // closeEntry moves to the end of the current entry before getNextEntry is
                    // called again.
                    zipInputStream.closeEntry();
                }
            } catch (Throwable th3) {
                try {
                    throw th3;
                } finally {
                    CloseableKt.closeFinally(zipInputStream, th3);
                }
            }
            zipInputStream.close();
            // A missing or unparseable manifest becomes an empty object, so every manifest lookup
            // below falls back to its default.
            byte[] bArr3 = (byte[]) map.get("manifest.json");
            JSONObject jSONObjectH;
            manifest:
            {
                if (bArr3 != null) {
                    Object objManifest;
                    try {
                        Charset charset = Charsets.UTF_8;
                        objManifest = new JSONObject(new String(bArr3, charset));
                    } catch (Throwable th4) {
                        objManifest = ResultKt.createFailure(th4);
                    }
                    jSONObjectH = (JSONObject) (objManifest instanceof Result.Failure ? null : objManifest);
                    if (jSONObjectH != null) {
                        break manifest;
                    }
                }
                jSONObjectH = new JSONObject();
            }
            // The package type defaults to "full" or "free" from z when the manifest lacks it or
            // holds a blank value. It is returned in the snapshot as is.
            String strOptString17 = jSONObjectH.optString("package_type", z ? "full" : "free");
            if (StringsKt.isBlank(strOptString17)) {
                strOptString17 = z ? "full" : "free";
            }
            ListBuilder listBuilderCreateDefaultBuffer = (ListBuilder) CollectionsKt.createListBuilder();
            // Candidate directories are the package type, then "full" unless the type is "free",
            // then "free", then the archive root. For type "full", the list is full, full, free,
            // root, and the duplicate is harmless.
            listBuilderCreateDefaultBuffer.add(strOptString17);
            if (!strOptString17.equals("free")) {
                listBuilderCreateDefaultBuffer.add("full");
            }
            listBuilderCreateDefaultBuffer.add("free");
            listBuilderCreateDefaultBuffer.add("");
            // Picks the first package directory that has chapters.json or page files.
            ListIterator it = CollectionsKt.build(listBuilderCreateDefaultBuffer).listIterator(0);
            Object objNext;
            directories:
            while (true) {
                if (!it.hasNext()) {
                    objNext = null;
                    break;
                }
                objNext = it.next();
                String str3 = (String) objNext;
                // A directory qualifies as soon as it has chapters.json, even if it has no pages.
                if (map.containsKey(joinPath(str3, "chapters.json"))) {
                    break;
                }
                Iterable iterable = (Iterable) map.keySet();
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    continue;
                }
                Iterator it2 = iterable.iterator();
                String str4;
                do {
                    if (!it2.hasNext()) {
                        continue directories;
                    }
                    str4 = (String) it2.next();
                } while (!StringsKt.startsWith(str4, joinPath(str3, "pages/"), false) || !StringsKt.endsWith(str4, ".json", false));
                break;
            }
            String str5 = (String) objNext;
            // When no candidate qualifies, "free" is used even though nothing exists there, which
            // leaves pages and chapters empty.
            if (str5 == null) {
                str5 = "free";
            }
            Iterable iterable2 = (Iterable) map.keySet();
            ArrayList arrayList6 = new ArrayList();
            for (Object obj : iterable2) {
                String str6 = (String) obj;
                if (StringsKt.startsWith(str6, joinPath(str5, "pages/"), false) && StringsKt.endsWith(str6, ".json", false)) {
                    arrayList6.add(obj);
                }
            }
            // Page paths are sorted as strings, so unpadded names order "page_10" before "page_2".
            // Block order and page fallbacks follow this order.
            List listO = CollectionsKt.sorted(arrayList6);
            ListBuilder listBuilderCreateDefaultBuffer2 = (ListBuilder) CollectionsKt.createListBuilder();
            for (String pagePath : (List<String>) listO) {
                byte[] bArr4 = (byte[]) map.get(pagePath);
                if (bArr4 != null) {
                    Object objParseJsonOrNull = parseJsonOrNull(bArr4);
                    JSONObject jSONObject11 = objParseJsonOrNull instanceof JSONObject ? (JSONObject) objParseJsonOrNull : null;
                    if (jSONObject11 != null) {
                        // The page-level number is the default for blocks that do not carry their
                        // own page number.
                        Integer numE2 = firstPositiveInt(jSONObject11, "page_number", "source_page_number");
                        JSONArray jSONArrayOptJSONArray2 = jSONObject11.optJSONArray("blocks");
                        if (jSONArrayOptJSONArray2 != null) {
                            int length2 = jSONArrayOptJSONArray2.length();
                            for (int i10 = 0; i10 < length2; i10++) {
                                JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray2.optJSONObject(i10);
                                if (jSONObjectOptJSONObject != null) {
                                    String strOptString18 = jSONObjectOptJSONObject.optString("id", "");
                                    String string = StringsKt.trim(strOptString18).toString();
                                    // Blocks without an id are left out, since an id is what a
                                    // chapter anchor resolves to.
                                    if (!StringsKt.isBlank(string)) {
                                        String strOptString19 = jSONObjectOptJSONObject.optString("type", "");
                                        String strOptString20 = jSONObjectOptJSONObject.optString("source_feature", "");
                                        String strA = blockText(jSONObjectOptJSONObject);
                                        Integer numE3 = firstPositiveInt(jSONObjectOptJSONObject, "page_number", "source_page_number");
                                        listBuilderCreateDefaultBuffer2.add(new KbfPageBlockTarget(numE3 == null ? numE2 : numE3, string, strOptString19, strOptString20, strA));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            ListBuilder listBuilderFinishAndReturn2 = (ListBuilder) CollectionsKt.build(listBuilderCreateDefaultBuffer2);
            Iterable iterable3 = (Iterable) map.keySet();
            ArrayList arrayList7 = new ArrayList();
            for (Object obj2 : iterable3) {
                String str7 = (String) obj2;
                if (StringsKt.startsWith(str7, joinPath(str5, "pages/"), false) && StringsKt.endsWith(str7, ".json", false)) {
                    arrayList7.add(obj2);
                }
            }
            List listO2 = CollectionsKt.sorted(arrayList7);
            MapBuilder pageMetaBuilder = new MapBuilder();
            for (String pagePath2 : (List<String>) listO2) {
                byte[] bArr5 = (byte[]) map.get(pagePath2);
                if (bArr5 == null) {
                    continue;
                }
                Object objParseJsonOrNull2 = parseJsonOrNull(bArr5);
                JSONObject jSONObject12 = objParseJsonOrNull2 instanceof JSONObject ? (JSONObject) objParseJsonOrNull2 : null;
                if (jSONObject12 == null) {
                    continue;
                }
                // Metadata is keyed by the source page number, preferring "source_page_number"
                // here, unlike the block loop above.
                Integer numE4 = firstPositiveInt(jSONObject12, "source_page_number", "page_number");
                if (numE4 != null) {
                    // Pages with none of the three display keys get no entry. They are therefore
                    // treated as unknown, not as hidden.
                    if (!jSONObject12.has("display_page_number") && !jSONObject12.has("display_page_label") && !jSONObject12.has("page_number_visible")) {
                        continue;
                    }
                    Integer numE5 = firstPositiveInt(jSONObject12, "display_page_number");
                    String strD3 = firstNonBlankString(jSONObject12, "display_page_label");
                    // Without an explicit flag, a page counts as visible when it has a display
                    // number or label. Example: {"source_page_number":5,"display_page_label":"v"}
                    // stores (null, "v", visible) under key 5.
                    boolean visible = jSONObject12.has("page_number_visible") ? jSONObject12.optBoolean("page_number_visible", false) : numE5 != null || strD3 != null;
                    pageMetaBuilder.put(numE4, new PrintedPageMeta(numE5, strD3, visible));
                }
            }
            MapBuilder mapB = (MapBuilder) pageMetaBuilder.build();
            // chapters.json is looked up in the chosen directory first, then at the root, then
            // under free/ and full/.
            Iterator it5 = CollectionsKt.listOf(new String[]{joinPath(str5, "chapters.json"), "chapters.json", "free/chapters.json", "full/chapters.json"}).iterator();
            Object next;
            while (true) {
                if (!it5.hasNext()) {
                    next = null;
                    break;
                }
                next = it5.next();
                if (map.containsKey((String) next)) {
                    break;
                }
            }
            String str8 = (String) next;
            EmptyList emptyList = EmptyList.INSTANCE;
            byte[] bArr6;
            Object objParseJsonOrNull3;
            List chapters;
            // Only the first existing chapters file is used. If it does not parse, chapters stay
            // empty and no other candidate is tried.
            if (str8 != null && (bArr6 = (byte[]) map.get(str8)) != null && (objParseJsonOrNull3 = parseJsonOrNull(bArr6)) != null) {
                JSONArray jSONArray;
                // The file may be a bare array or an object with "chapters" or "items"; anything
                // else gives no chapters.
                if (objParseJsonOrNull3 instanceof JSONArray) {
                    jSONArray = (JSONArray) objParseJsonOrNull3;
                } else if (objParseJsonOrNull3 instanceof JSONObject) {
                    JSONObject jSONObject13 = (JSONObject) objParseJsonOrNull3;
                    jSONArray = jSONObject13.optJSONArray("chapters");
                    if (jSONArray == null && (jSONArray = jSONObject13.optJSONArray("items")) == null) {
                        jSONArray = new JSONArray();
                    }
                } else {
                    jSONArray = new JSONArray();
                }
                ArrayList arrayList8 = new ArrayList();
                // Numbering starts at 0 with no parent, and the block targets and page metadata
                // built above are used for anchors and display pages.
                parseChapters(jSONArray, arrayList8, null, 0, listBuilderFinishAndReturn2, mapB);
                chapters = arrayList8;
            } else {
                chapters = emptyList;
            }
            // Rebuilds the table of contents from toc blocks inside the pages.
            Iterable iterable4 = (Iterable) map.keySet();
            ArrayList arrayList9 = new ArrayList();
            for (Object obj3 : iterable4) {
                String str9 = (String) obj3;
                if (StringsKt.startsWith(str9, joinPath(str5, "pages/"), false) && StringsKt.endsWith(str9, ".json", false)) {
                    arrayList9.add(obj3);
                }
            }
            List listO3 = CollectionsKt.sorted(arrayList9);
            ArrayList tocChapters = new ArrayList();
            // Holds level:title:page keys so that repeated table-of-contents lines produce a
            // single chapter.
            Set linkedHashSet = new LinkedHashSet();
            for (String pagePath3 : (List<String>) listO3) {
                byte[] bArr7 = (byte[]) map.get(pagePath3);
                if (bArr7 == null) {
                    continue;
                }
                Object objParseJsonOrNull4 = parseJsonOrNull(bArr7);
                JSONObject jSONObject14 = objParseJsonOrNull4 instanceof JSONObject ? (JSONObject) objParseJsonOrNull4 : null;
                if (jSONObject14 == null) {
                    continue;
                }
                JSONArray jSONArrayOptJSONArray = jSONObject14.optJSONArray("blocks");
                if (jSONArrayOptJSONArray == null) {
                    continue;
                }
                int length3 = jSONArrayOptJSONArray.length();
                for (int i11 = 0; i11 < length3; i11++) {
                    JSONObject jSONObjectOptJSONObject2 = jSONArrayOptJSONArray.optJSONObject(i11);
                    if (jSONObjectOptJSONObject2 != null) {
                        String strOptString21 = jSONObjectOptJSONObject2.optString("type", "");
                        String strOptString22 = jSONObjectOptJSONObject2.optString("source_feature", "");
                        // Only blocks typed toc_entry or produced by the word_auto_toc feature are
                        // read as table-of-contents lines.
                        if (Intrinsics.areEqual(strOptString21, "toc_entry") || Intrinsics.areEqual(strOptString22, "word_auto_toc")) {
                            String strT2 = StringsKt.trim(blockText(jSONObjectOptJSONObject2)).toString();
                            Pair tocEntry;
                            parsed:
                            {
                                if (StringsKt.isBlank(strT2)) {
                                    tocEntry = null;
                                } else {
                                    // First parse: split on tabs and drop blank parts; with two or
                                    // more parts, the last one is the page and the rest form the
                                    // title. Example: "Intro\t\t12" gives ("Intro", 12). "A\tB"
                                    // gives ("A", null), since B holds no digits.
                                    Iterable iterableSplit = StringsKt.split(strT2, new char[]{'\t'}, false, 0);
                                    ArrayList arrayList10 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableSplit, 10));
                                    for (String part : (Iterable<String>) iterableSplit) {
                                        arrayList10.add(StringsKt.trim(part).toString());
                                    }
                                    ArrayList arrayList11 = new ArrayList();
                                    for (Object obj4 : arrayList10) {
                                        if (!StringsKt.isBlank((String) obj4)) {
                                            arrayList11.add(obj4);
                                        }
                                    }
                                    if (arrayList11.size() >= 2) {
                                        Integer numH = parseLocalizedInt((String) CollectionsKt.last(arrayList11));
                                        String string2 = StringsKt.trim(CollectionsKt.joinToString(CollectionsKt.dropLast(arrayList11, 1), " ", "", "", -1, "...", null)).toString();
                                        if (!StringsKt.isBlank(string2)) {
                                            tocEntry = new Pair(string2, numH);
                                            break parsed;
                                        }
                                    }
                                    // Second parse: collapse whitespace and match a title, a run
                                    // of spaces, dots or ellipses, and trailing digits. Example:
                                    // "Intro ..... 12" gives ("Intro", 12).
                                    String string3 = StringsKt.trim(Pattern.compile("\\s+").matcher(strT2).replaceAll(" ")).toString();
                                    Matcher matcher = Pattern.compile("^(.*?)[\\s.\\u2026]+([0-9\u06f0-\u06f9\u0660-\u0669]+)$").matcher(string3);
                                    MatchResult matcherMatchResultFindFirst3 = new Regex(matcher.pattern()).find(string3, 0);
                                    if (matcherMatchResultFindFirst3 != null) {
                                        String string4 = StringsKt.trim(matcherMatchResultFindFirst3.getGroupValues().get(1)).toString();
                                        Integer numH2 = parseLocalizedInt(matcherMatchResultFindFirst3.getGroupValues().get(2));
                                        if (!StringsKt.isBlank(string4)) {
                                            tocEntry = new Pair(string4, numH2);
                                            break parsed;
                                        }
                                    }
                                    // Text with no page number is kept whole, with a null page.
                                    tocEntry = new Pair(string3, null);
                                }
                            }
                            if (tocEntry != null) {
                                String strOptString23 = jSONObjectOptJSONObject2.optString("style_id", "");
                                // The style id keeps only Latin letters, digits and one letter
                                // range, and is lowercased. So a style "TOC 2" becomes "toc2" and
                                // yields level 2.
                                String lowerCase = Pattern.compile("[^0-9A-Za-z\u0622-\u06cc]").matcher(strOptString23).replaceAll("").toLowerCase(Locale.ROOT);
                                MatchResult matcherMatchResultFindFirst4 = new Regex(Pattern.compile("^toc([1-6])$")).find(lowerCase, 0);
                                String str11;
                                if (matcherMatchResultFindFirst4 == null || (str11 = CollectionsKt.getOrNull(matcherMatchResultFindFirst4.getGroupValues(), 1)) == null) {
                                    // A second style pattern, ending in a fixed non-Latin word and
                                    // a digit, is tried when the Latin form does not match.
                                    MatchResult matcherMatchResultFindFirst5 = new Regex(Pattern.compile("فهرست([1-6])$")).find(lowerCase, 0);
                                    str11 = matcherMatchResultFindFirst5 != null ? CollectionsKt.getOrNull(matcherMatchResultFindFirst5.getGroupValues(), 1) : null;
                                }
                                Integer numIntOrNull;
                                Integer num2;
                                if (str11 != null && (numIntOrNull = StringsKt.toIntOrNull(str11)) != null) {
                                    num2 = RangesKt.coerceIn(numIntOrNull.intValue(), 1, 6);
                                } else {
                                    num2 = null;
                                }
                                int level;
                                // Without a style level, the block's own "level" field is used,
                                // and without that, the level is 2.
                                if (num2 == null && (num2 = firstPositiveInt(jSONObjectOptJSONObject2, "level")) == null) {
                                    level = 2;
                                } else {
                                    level = num2.intValue();
                                }
                                Integer num6 = (Integer) tocEntry.getSecond();
                                String str10 = (String) tocEntry.getFirst();
                                // Finds the first parsed chapter with the same normalized title.
                                // When the line has a page, a chapter whose display page is set
                                // and differs is skipped.
                                Iterator it8 = chapters.iterator();
                                String chapterTitle;
                                Integer chapterDisplayPage;
                                Object matched;
                                do {
                                    if (!it8.hasNext()) {
                                        matched = null;
                                        break;
                                    }
                                    matched = it8.next();
                                    BookChapter candidate = (BookChapter) matched;
                                    chapterTitle = candidate.title;
                                    chapterDisplayPage = candidate.displayPageNumber;
                                } while (!Intrinsics.areEqual(normalizeTitle(chapterTitle), normalizeTitle(str10)) || num6 != null && !Intrinsics.areEqual(chapterDisplayPage, num6) && chapterDisplayPage != null);
                                BookChapter bookChapter = (BookChapter) matched;
                                // Finds the source page whose printed metadata is visible and
                                // shows this line's page number. This maps a printed number back
                                // to a source page.
                                Iterator it9 = mapB.entrySet().iterator();
                                Object entryObject;
                                PrintedPageMeta printedPageMeta;
                                do {
                                    if (!it9.hasNext()) {
                                        entryObject = null;
                                        break;
                                    }
                                    entryObject = it9.next();
                                    printedPageMeta = (PrintedPageMeta) ((Map.Entry) entryObject).getValue();
                                } while (!printedPageMeta.visible || !Intrinsics.areEqual(printedPageMeta.number, num6));
                                Map.Entry entry = (Map.Entry) entryObject;
                                Integer num4 = entry != null ? (Integer) entry.getKey() : null;
                                Integer num8;
                                // Source page order: the matched chapter's page, then the metadata
                                // lookup, then the printed number itself, but only when the book
                                // has no page metadata at all. Example: with no metadata, "Intro
                                // 12" with no matching chapter gets source page 12.
                                if (bookChapter == null || (num8 = bookChapter.page) == null) {
                                    if (num4 == null) {
                                        num8 = mapB.isEmpty() ? num6 : null;
                                    } else {
                                        num8 = num4;
                                    }
                                }
                                // The key uses 0 for a missing page. The same title at the same
                                // level and page is therefore added only once.
                                if (linkedHashSet.add(RangesKt.coerceIn(level, 1, 6) + ":" + str10 + ":" + (num6 != null ? num6.intValue() : 0))) {
                                    // The default id is "toc_" plus one more than the entries kept
                                    // so far, so the first kept line gets toc_1.
                                    String strOptString16 = jSONObjectOptJSONObject2.optString("id", "toc_" + (tocChapters.size() + 1));
                                    if (StringsKt.isBlank(strOptString16)) {
                                        strOptString16 = "toc_" + (tocChapters.size() + 1);
                                    }
                                    String strOptString14;
                                    // With a known source page, the page id is "page_" plus five
                                    // digits; otherwise it is the block's page_id, the page file's
                                    // id, or the entry's own id.
                                    if (num8 != null) {
                                        strOptString14 = String.format(Locale.ROOT, "page_%05d", Arrays.copyOf(new Object[]{Integer.valueOf(num8.intValue())}, 1));
                                    } else {
                                        strOptString14 = jSONObjectOptJSONObject2.optString("page_id", jSONObject14.optString("id", strOptString16));
                                        if (StringsKt.isBlank(strOptString14)) {
                                            strOptString14 = strOptString16;
                                        }
                                    }
                                    String strBlockId = jSONObjectOptJSONObject2.optString("id", "");
                                    // The block id is offered as a block-id candidate and the
                                    // matched chapter's anchor as the anchor. Resolution then
                                    // falls back to title matching and the page id, and a null
                                    // result becomes the page id.
                                    String str13 = resolveTargetId(str10, num8, !StringsKt.isBlank(strBlockId) ? strBlockId : null, bookChapter != null ? bookChapter.anchor : null, null, strOptString14, listBuilderFinishAndReturn2);
                                    if (str13 == null) {
                                        str13 = strOptString14;
                                    }
                                    int size = tocChapters.size();
                                    String strPrefixRemoved2 = StringsKt.removePrefix(str13, "#");
                                    int iCoerceIn2 = RangesKt.coerceIn(level, 1, 6);
                                    // The display page and label come from the line's printed
                                    // number when present, otherwise from the matched chapter.
                                    Integer displayPage = num6 == null ? bookChapter != null ? bookChapter.displayPageNumber : null : num6;
                                    String displayLabel;
                                    if (num6 == null || (displayLabel = num6.toString()) == null) {
                                        displayLabel = bookChapter != null ? bookChapter.displayPageLabel : null;
                                    }
                                    Boolean pageNumberVisible = bookChapter != null ? bookChapter.pageNumberVisible : null;
                                    String strFragment = StringsKt.removePrefix(str13, "#");
                                    tocChapters.add(new BookChapter(strOptString16, str10, size, strPrefixRemoved2, iCoerceIn2, null, num8, null, strFragment, null, displayPage, displayLabel, pageNumberVisible, 640));
                                }
                            }
                        }
                    }
                }
            }
            // The rebuilt list replaces the parsed chapters only when it is strictly longer. A tie
            // keeps chapters.json.
            if (tocChapters.size() > chapters.size()) {
                chapters = tocChapters;
            }
            List list2;
            if (z) {
                // The encrypted index is attempted only with a 32-byte key; otherwise the code
                // goes straight to the plain index.
                if (bArr != null && bArr.length == 32) {
                    JSONObject jSONObjectOptJSONObject3 = jSONObjectH.optJSONObject("files");
                    JSONObject jSONObjectOptJSONObject4 = jSONObjectH.optJSONObject("v6_license_compat");
                    String strOptString4;
                    // optString without a default yields "" for a missing key, which the blank
                    // check turns into null. Paths listed in "files" come before those in
                    // "v6_license_compat".
                    if (jSONObjectOptJSONObject3 == null || (strOptString4 = jSONObjectOptJSONObject3.optString("encrypted_full_search_index")) == null || StringsKt.isBlank(strOptString4)) {
                        strOptString4 = null;
                    }
                    String strOptString5;
                    if (jSONObjectOptJSONObject3 == null || (strOptString5 = jSONObjectOptJSONObject3.optString("modern_full_search_index_path")) == null || StringsKt.isBlank(strOptString5)) {
                        strOptString5 = null;
                    }
                    String strOptString6;
                    if (jSONObjectOptJSONObject4 == null || (strOptString6 = jSONObjectOptJSONObject4.optString("encrypted_full_search_index")) == null || StringsKt.isBlank(strOptString6)) {
                        strOptString6 = null;
                    }
                    String strOptString7;
                    if (jSONObjectOptJSONObject4 == null || (strOptString7 = jSONObjectOptJSONObject4.optString("modern_full_search_index_path")) == null || StringsKt.isBlank(strOptString7)) {
                        strOptString7 = null;
                    }
                    // Nulls are dropped and duplicates removed; the fixed archive path is tried
                    // last, and the first path present in the archive is used.
                    Iterator it10 = CollectionsKt.distinct(ArraysKt.filterNotNull(new String[]{strOptString4, strOptString5, strOptString6, strOptString7, "encrypted/full_search_index.bin"})).iterator();
                    Object next2;
                    while (true) {
                        if (!it10.hasNext()) {
                            next2 = null;
                            break;
                        }
                        next2 = it10.next();
                        if (map.containsKey((String) next2)) {
                            break;
                        }
                    }
                    String str14 = (String) next2;
                    if (str14 != null) {
                        Object objSearch;
                        try {
                            // Any failure here, including a wrong key, a failed tag check or
                            // output that is not JSON, is stored as a failure and becomes an empty
                            // result.
                            Object objParseJsonOrNull5 = parseJsonOrNull(decryptSearchIndex((byte[]) MapsKt.getValue(map, str14), bArr));
                            if (objParseJsonOrNull5 == null) {
                                throw new IllegalStateException("decrypted search index is not valid JSON");
                            }
                            objSearch = parseSearchEntries(objParseJsonOrNull5);
                        } catch (Throwable th5) {
                            objSearch = ResultKt.createFailure(th5);
                        }
                        boolean failed = objSearch instanceof Result.Failure;
                        if (!failed) {
                            ((List) objSearch).size();
                        }
                        list2 = (List) (failed ? emptyList : objSearch);
                    } else {
                        list2 = emptyList;
                    }
                } else {
                    list2 = emptyList;
                }
                // An encrypted index that is missing, fails, or holds no entries falls back to the
                // plain index. For the full package, the free copy is excluded when the chosen
                // directory is "free".
                if (list2.isEmpty()) {
                    list2 = readPlainSearchIndex(map, str5, false);
                }
            } else {
                list2 = readPlainSearchIndex(map, str5, true);
                // A free package with no usable plain index gets results built straight from its
                // page blocks.
                if (list2.isEmpty()) {
                    // Builds a plain search index from the page blocks.
                    Iterable iterable5 = (Iterable) map.keySet();
                    ArrayList arrayList12 = new ArrayList();
                    for (Object obj5 : iterable5) {
                        String str16 = (String) obj5;
                        if (StringsKt.startsWith(str16, joinPath(str5, "pages/"), false) && StringsKt.endsWith(str16, ".json", false)) {
                            arrayList12.add(obj5);
                        }
                    }
                    List listO4 = CollectionsKt.sorted(arrayList12);
                    ListBuilder listBuilder = (ListBuilder) CollectionsKt.createListBuilder();
                    int i12 = 0;
                    for (String pagePath4 : (List<String>) listO4) {
                        byte[] bArr8 = (byte[]) map.get(pagePath4);
                        if (bArr8 == null) {
                            continue;
                        }
                        Object objParseJsonOrNull6 = parseJsonOrNull(bArr8);
                        JSONObject jSONObject15 = objParseJsonOrNull6 instanceof JSONObject ? (JSONObject) objParseJsonOrNull6 : null;
                        if (jSONObject15 == null) {
                            continue;
                        }
                        Integer numE6 = firstPositiveInt(jSONObject15, "page_number", "source_page_number");
                        // Pages without a number are numbered by their position among the parsed
                        // page files. The counter advances only after a page parses, so the third
                        // parsed page gets 3.
                        int iIntValue3 = numE6 != null ? numE6.intValue() : i12 + 1;
                        JSONArray jSONArrayOptJSONArray3 = jSONObject15.optJSONArray("blocks");
                        if (jSONArrayOptJSONArray3 == null) {
                            jSONArrayOptJSONArray3 = new JSONArray();
                        }
                        int length4 = jSONArrayOptJSONArray3.length();
                        for (int i13 = 0; i13 < length4; i13++) {
                            JSONObject jSONObjectOptJSONObject5 = jSONArrayOptJSONArray3.optJSONObject(i13);
                            if (jSONObjectOptJSONObject5 != null) {
                                String strT3 = StringsKt.trim(blockText(jSONObjectOptJSONObject5)).toString();
                                // Blocks shorter than two characters after trimming are not
                                // indexed.
                                if (strT3.length() >= 2) {
                                    // The default id combines the page number and the block's
                                    // index in its array, for example "page_4_block_0".
                                    String strOptString28 = jSONObjectOptJSONObject5.optString("id", "page_" + iIntValue3 + "_block_" + i13);
                                    // The title defaults to a fixed Persian label followed by the
                                    // page number, both when missing and when blank.
                                    String strOptString29 = jSONObjectOptJSONObject5.optString("chapterTitle", "صفحه " + iIntValue3);
                                    if (StringsKt.isBlank(strOptString29)) {
                                        strOptString29 = "صفحه " + iIntValue3;
                                    }
                                    // The snippet keeps up to 240 characters and the highlight up
                                    // to 160.
                                    String strTake3 = StringsKt.take(strT3, 240);
                                    String strOptString30 = jSONObjectOptJSONObject5.optString("anchor", strOptString28);
                                    String strAnchor = StringsKt.isBlank(strOptString30) ? strOptString28 : strOptString30;
                                    Integer pageNumber = iIntValue3;
                                    Integer realPage = iIntValue3;
                                    String strOptString31 = jSONObjectOptJSONObject5.optString("sourceBlockId", "");
                                    String strB2 = !StringsKt.isBlank(strOptString31) ? strOptString31 : null;
                                    String strOptString32 = jSONObjectOptJSONObject5.optString("chapterId", "");
                                    String strB3 = !StringsKt.isBlank(strOptString32) ? strOptString32 : null;
                                    String strOptString33 = jSONObjectOptJSONObject5.optString("chapterTitle", "");
                                    String strB4 = !StringsKt.isBlank(strOptString33) ? strOptString33 : null;
                                    String strOptString34 = jSONObjectOptJSONObject5.optString("anchor", strOptString28);
                                    String strFragment2 = StringsKt.isBlank(strOptString34) ? strOptString28 : strOptString34;
                                    String strHighlight = StringsKt.take(strT3, 160);
                                    // The entry id also serves as the block id, and the page
                                    // number fills both page fields.
                                    listBuilder.add(new SearchResult(strOptString28, strOptString29, strTake3, strAnchor, pageNumber, realPage, strOptString28, strB2, strB3, strB4, null, strFragment2, null, strHighlight));
                                }
                            }
                        }
                        i12++;
                    }
                    list2 = (ListBuilder) CollectionsKt.build(listBuilder);
                }
            }
            Integer num5 = firstPositiveInt(jSONObjectH, "page_count", "source_page_count", "app_page_count");
            if (num5 == null) {
                JSONObject jSONObject8 = jSONObjectH.optJSONObject("counts");
                num5 = jSONObject8 != null ? firstPositiveInt(jSONObject8, "page_count") : null;
                if (num5 == null) {
                    JSONObject jSONObject9 = jSONObjectH.optJSONObject("source");
                    num5 = jSONObject9 != null ? firstPositiveInt(jSONObject9, "source_page_count", "word_com_page_count", "app_page_count") : null;
                    if (num5 == null) {
                        Iterable iterable6 = (Iterable) map.keySet();
                        int i15;
                        if (iterable6 instanceof Collection && ((Collection) iterable6).isEmpty()) {
                            i15 = 0;
                        } else {
                            i15 = 0;
                            for (String str18 : (Iterable<String>) iterable6) {
                                // The pre-increment check throws if the count wraps past
                                // Integer.MAX_VALUE.
                                if (StringsKt.startsWith(str18, joinPath(str5, "pages/"), false) && StringsKt.endsWith(str18, ".json", false) && ++i15 < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        num5 = i15;
                        // A directory with no page files gives a null count, not zero.
                        if (i15 <= 0) {
                            num5 = null;
                        }
                    }
                }
            }
            ReaderIndexSnapshot readerIndexSnapshotL;
            // When the full package yields no chapters, the free package is loaded with z false,
            // so this recursion is at most one level deep. Only its chapters and anchors are used;
            // search results and page count stay from the full package.
            if (z && chapters.isEmpty()) {
                readerIndexSnapshotL = loadIndex(str, i, i2, false, null);
            } else {
                readerIndexSnapshotL = null;
            }
            List list3;
            if (chapters.isEmpty()) {
                List fallbackChapters = readerIndexSnapshotL != null ? readerIndexSnapshotL.chapters : null;
                list3 = fallbackChapters == null ? emptyList : fallbackChapters;
            } else {
                list3 = chapters;
            }
            List listEmpty;
            if (chapters.isEmpty()) {
                listEmpty = readerIndexSnapshotL != null ? readerIndexSnapshotL.anchors : null;
                if (listEmpty == null) {
                    listEmpty = emptyList;
                }
            } else {
                // Each chapter becomes an entry with a 1-based position and its anchor, or its id
                // when the anchor is blank. Example: chapters A (anchor "a1") and B (anchor "")
                // give (1, "a1") and (2, B's id).
                ArrayList anchorList = new ArrayList(CollectionsKt.collectionSizeOrDefault(chapters, 10));
                listEmpty = anchorList;
                Iterator it11 = chapters.iterator();
                int index = 0;
                while (it11.hasNext()) {
                    Object chapterObject = it11.next();
                    int position = index + 1;
                    // Guards against the position counter wrapping past Integer.MAX_VALUE.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    BookChapter chapter = (BookChapter) chapterObject;
                    String targetId = chapter.anchor;
                    String chapterId = chapter.id;
                    if (StringsKt.isBlank(targetId)) {
                        targetId = chapterId;
                    }
                    anchorList.add(new ChapterIndexEntry(position, targetId, chapterId, chapter.title));
                    index = position;
                }
            }
            list3.size();
            list2.size();
            // The package type reported is the manifest's (or the default), not the directory
            // actually read.
            return new ReaderIndexSnapshot(list3, listEmpty, list2, num5, strOptString17);
        } catch (Throwable th) {
            // Every Throwable, checked ones included, leaves loadIndex unchanged and unwrapped, so
            // callers see the original exception type.
            throw throwUnchecked(th);
        }
    }

    /**
     * The cast to the type variable is erased at runtime, so a checked exception is thrown without
     * being declared. The method never returns normally; its RuntimeException return type only
     * lets call sites write "throw".
     */
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

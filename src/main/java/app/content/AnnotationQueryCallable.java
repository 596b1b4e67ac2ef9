/*
 * Runs one Room query on the repository's database and turns its cursor into a result picked by
 * queryKind: 0 gives a list of Bookmark, 1 a Boolean, 2 a list of Annotation, and any other value
 * a list of NoteAttachmentEntity. Each call() opens its own cursor and closes it in a finally
 * block, so the cursor is closed even when reading a row throws. call() does not release the bound
 * statement; it stays with this object until finalize releases it.
 */
package app.content;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import i7.l_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AnnotationQueryCallable implements Callable {
    /**
     * Set at construction, and both call() and finalize switch on it. Every value other than 0, 1
     * and 2 takes the note attachment path.
     */
    public final int queryKind;
    public final ReaderRepository repository;
    /**
     * Owned by this object: call() may run it any number of times, and only finalize releases it.
     */
    public final RoomSQLiteQuery statement;

    public AnnotationQueryCallable(ReaderRepository readerRepository, RoomSQLiteQuery statement, int queryKind) {
        this.queryKind = queryKind;
        this.repository = readerRepository;
        this.statement = statement;
    }

    /**
     * Returns a List for kinds 0, 2 and the default, and a Boolean for kind 1. The declared type
     * is Object so that one Callable can serve all four.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        Long l;
        Long valueOf;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        Integer num;
        Integer num2;
        boolean z;
        Integer num3;
        String str15;
        String str16;
        switch (this.queryKind) {
            case 0:
                Cursor k = this.repository.database.query(this.statement);
                try {
                    int o = l_2.o(k, "page");
                    int o2 = l_2.o(k, "title");
                    int o3 = l_2.o(k, "note");
                    int o4 = l_2.o(k, "locatorJson");
                    int o5 = l_2.o(k, "createdAtMillis");
                    // getCount sizes the list to the row count up front, so adding every row never
                    // grows it.
                    ArrayList arrayList = new ArrayList(k.getCount());
                    while (k.moveToNext()) {
                        // locatorJson is the only bookmark column checked with isNull. The other
                        // values are read directly, in the order the Bookmark constructor takes
                        // them.
                        arrayList.add(new Bookmark(k.getInt(o), k.getString(o2), k.getString(o3), k.isNull(o4) ? null : k.getString(o4), k.getLong(o5)));
                    }
                    return arrayList;
                } finally {
                    k.close();
                }
            case 1:
                Cursor k2 = this.repository.database.query(this.statement);
                try {
                    // Reads column 0 of the first row: 5 or -1 gives true, 0 gives false, and an
                    // empty result also gives false.
                    if (k2.moveToFirst()) {
                        if (k2.getInt(0) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    // Boolean.valueOf returns the shared TRUE or FALSE instance.
                    return Boolean.valueOf(z);
                } finally {
                    k2.close();
                }
            case 2:
                Cursor k3 = this.repository.database.query(this.statement);
                try {
                    // All eighteen index values are computed once before the row loop and reused
                    // for every row.
                    int o6 = l_2.o(k3, "id");
                    int o7 = l_2.o(k3, "page");
                    int o8 = l_2.o(k3, "title");
                    int o9 = l_2.o(k3, "quote");
                    int o10 = l_2.o(k3, "note");
                    int o11 = l_2.o(k3, "color");
                    int o12 = l_2.o(k3, "type");
                    int o13 = l_2.o(k3, "locatorJson");
                    int o14 = l_2.o(k3, "bookId");
                    int o15 = l_2.o(k3, "sourcePageNumber");
                    int o16 = l_2.o(k3, "blockId");
                    int o17 = l_2.o(k3, "anchor");
                    int o18 = l_2.o(k3, "normalizedQuote");
                    int o19 = l_2.o(k3, "contextBefore");
                    int o20 = l_2.o(k3, "contextAfter");
                    int o21 = l_2.o(k3, "startOffset");
                    int o22 = l_2.o(k3, "endOffset");
                    int o23 = l_2.o(k3, "createdAtMillis");
                    ArrayList arrayList2 = new ArrayList(k3.getCount());
                    while (k3.moveToNext()) {
                        // locatorJson and every column after bookId except createdAtMillis pass an
                        // isNull check first. The rest are read directly.
                        long j = k3.getLong(o6);
                        int i2 = k3.getInt(o7);
                        String string = k3.getString(o8);
                        String string2 = k3.getString(o9);
                        String string3 = k3.getString(o10);
                        String string4 = k3.getString(o11);
                        String string5 = k3.getString(o12);
                        if (k3.isNull(o13)) {
                            str16 = null;
                        } else {
                            str16 = k3.getString(o13);
                        }
                        String string6 = k3.getString(o14);
                        // Integer columns are boxed only when present, because getInt cannot
                        // return null for a NULL cell.
                        if (k3.isNull(o15)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(k3.getInt(o15));
                        }
                        if (k3.isNull(o16)) {
                            str9 = null;
                        } else {
                            str9 = k3.getString(o16);
                        }
                        if (k3.isNull(o17)) {
                            str8 = null;
                        } else {
                            str8 = k3.getString(o17);
                        }
                        if (k3.isNull(o18)) {
                            str7 = null;
                        } else {
                            str7 = k3.getString(o18);
                        }
                        if (k3.isNull(o19)) {
                            str6 = null;
                        } else {
                            str6 = k3.getString(o19);
                        }
                        if (k3.isNull(o20)) {
                            str5 = null;
                        } else {
                            str5 = k3.getString(o20);
                        }
                        if (k3.isNull(o21)) {
                            num3 = null;
                        } else {
                            num3 = Integer.valueOf(k3.getInt(o21));
                        }
                        if (k3.isNull(o22)) {
                            num2 = null;
                        } else {
                            num2 = Integer.valueOf(k3.getInt(o22));
                        }
                        // Argument order follows the column order above, from id through
                        // createdAtMillis. A change to Annotation's constructor must be mirrored
                        // here.
                        arrayList2.add(new Annotation(j, i2, string, string2, string3, string4, string5, str16, string6, num, str9, str8, str7, str6, str5, num3, num2, k3.getLong(o23)));
                    }
                    return arrayList2;
                } finally {
                    k3.close();
                }
            default:
                // Reads note attachment rows. mimeType, sizeBytes and durationMs are the columns
                // read behind isNull checks.
                Cursor k4 = this.repository.database.query(this.statement);
                try {
                    int o24 = l_2.o(k4, "id");
                    int o25 = l_2.o(k4, "annotationId");
                    int o26 = l_2.o(k4, "bookId");
                    int o27 = l_2.o(k4, "type");
                    int o28 = l_2.o(k4, "localPath");
                    int o29 = l_2.o(k4, "displayName");
                    int o30 = l_2.o(k4, "mimeType");
                    int o31 = l_2.o(k4, "sizeBytes");
                    int o32 = l_2.o(k4, "durationMs");
                    int o33 = l_2.o(k4, "createdAtMillis");
                    ArrayList arrayList3 = new ArrayList(k4.getCount());
                    while (k4.moveToNext()) {
                        long j2 = k4.getLong(o24);
                        long j3 = k4.getLong(o25);
                        String string7 = k4.getString(o26);
                        String string8 = k4.getString(o27);
                        String string9 = k4.getString(o28);
                        String string10 = k4.getString(o29);
                        if (k4.isNull(o30)) {
                            str15 = null;
                        } else {
                            str15 = k4.getString(o30);
                        }
                        if (k4.isNull(o31)) {
                            valueOf = null;
                        } else {
                            // The size is boxed only when the cell is not NULL; otherwise the
                            // entity gets null.
                            valueOf = Long.valueOf(k4.getLong(o31));
                        }
                        if (k4.isNull(o32)) {
                            l = null;
                        } else {
                            l = Long.valueOf(k4.getLong(o32));
                        }
                        arrayList3.add(new NoteAttachmentEntity(j2, j3, string7, string8, string9, string10, str15, valueOf, l, k4.getLong(o33)));
                    }
                    return arrayList3;
                } finally {
                    k4.close();
                }
        }
    }

    /**
     * Every branch does the same thing. The statement is released when this object is finalized,
     * which hands it back to Room's query pool, rather than after each call().
     */
    @Override // java.lang.Object
    public final void finalize() {
        switch (this.queryKind) {
            case 0:
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }
}

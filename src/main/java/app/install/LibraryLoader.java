/*
 * Loads license entries for a ReaderSession, stores them on the session and then calls
 * refreshState. invoke makes a copy with create, runs invokeSuspend on it and returns Unit
 * whatever the body returns. Entries come from the key store's stored entries when loadStored is
 * set, or from decoding keyBytes when fromKey is set; otherwise the list is empty.
 */
package app.install;

import app.content.LicenseKeyStore;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LibraryLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create; invokeSuspend casts it to a CoroutineScope.
     */
    public Object scope;
    public final ReaderSession session;
    public final String bookId;
    public final boolean loadStored;
    public final boolean fromKey;
    public final byte[] keyBytes;

    public LibraryLoader(ReaderSession readerSession, String bookId, boolean z, boolean z2, byte[] bArr, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.session = readerSession;
        this.bookId = bookId;
        this.loadStored = z;
        this.fromKey = z2;
        this.keyBytes = bArr;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LibraryLoader libraryLoader = new LibraryLoader(this.session, this.bookId, this.loadStored, this.fromKey, this.keyBytes, continuation);
        // The scope is kept on the copy, since invokeSuspend reads it from there.
        libraryLoader.scope = obj;
        return libraryLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LibraryLoader libraryLoader = (LibraryLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = Unit.INSTANCE;
        libraryLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        ReaderSession readerSession = session;
        LicenseKeyStore licenseKeyStore = readerSession.keyStore;
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        Object loaded = emptyList;
        try {
            // loadStored takes precedence: when both flags are true, the stored entries are read
            // and keyBytes is ignored.
            if (!loadStored) {
                if (!fromKey) {
                    result = emptyList;
                } else {
                    byte[] bArr = keyBytes;
                    // If fromKey is set but keyBytes is null, the result is the empty list and no
                    // error is raised.
                    if (bArr != null) {
                        List list = licenseKeyStore.decodeEntries(bArr);
                        result = list;
                        list.size();
                    } else {
                        result = emptyList;
                    }
                }
            } else {
                List list = licenseKeyStore.loadStoredEntries();
                result = list;
                list.size();
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable error = t5.j_2.a(result);
        // When t5.j_2.a returns null for the result, the result is used as the entry list.
        // Otherwise the error is dropped and the empty list stays.
        if (error == null) {
            loaded = result;
        } else {
            error.getMessage();
        }
        List entries = (List) loaded;
        // An empty list is stored as null. A failure, no source, and a source with no entries
        // therefore all leave the session's entries null.
        readerSession.entries = !entries.isEmpty() ? entries : null;
        entries.isEmpty();
        // Called on every path, after entries has been written.
        readerSession.refreshState();
        return Unit.INSTANCE;
    }
}

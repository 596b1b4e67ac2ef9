/*
 * Loads a book's index through BookParser as a suspend lambda, using a key held as a Base64 string
 * in keyState. invoke builds a copy with create and runs invokeSuspend on it. invokeSuspend
 * decodes the key and forwards the BookConfig's id, version and key version, together with the
 * refresh flag, to loadIndex.
 */
package app.install;

import android.util.Base64;
import app.content.BookConfig;
import app.reader.BookParser;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import n0.y0_2;

public final class DecodedKeyLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BookParser parser;
    public final BookConfig bookConfig;
    public final boolean refresh;
    public final y0_2 keyState;

    public DecodedKeyLoader(BookParser bookParser, BookConfig bookConfig, boolean z, y0_2 mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.parser = bookParser;
        this.bookConfig = bookConfig;
        this.refresh = z;
        this.keyState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DecodedKeyLoader(this.parser, this.bookConfig, this.refresh, this.keyState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodedKeyLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BookConfig config = this.bookConfig;
        // keyState is read when the body runs, not when the loader is built, so each new run sees
        // its current value.
        String encodedKey = (String) keyState.getValue();
        // A null string gives a null key, which is passed on to loadIndex as is. Flag 0 is
        // Base64.DEFAULT, and malformed input makes decode throw, which fails this run.
        byte[] key = encodedKey != null ? Base64.decode(encodedKey, 0) : null;
        return parser.loadIndex(config.bookId, config.version, config.keyVersion, this.refresh, key);
    }
}

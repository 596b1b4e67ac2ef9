/*
 * A suspend lambda that writes the enabled flag into HAS_FULL_ACCESS on the MutablePreferences it
 * is given. invoke builds a copy through create, runs it at once and returns Unit.
 */
package app.content;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFullAccessLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the MutablePreferences passed to create; invokeSuspend casts it back before writing.
     */
    public Object dataStore;
    public final boolean enabled;

    public SetFullAccessLambda(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFullAccessLambda setFullAccessLambda = (SetFullAccessLambda) create((MutablePreferences) obj, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        setFullAccessLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps this instance's enabled value, so one lambda object can be applied to
        // several preference edits.
        SetFullAccessLambda setFullAccessLambda = new SetFullAccessLambda(this.enabled, continuation);
        setFullAccessLambda.dataStore = obj;
        return setFullAccessLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failed Result, so the flag is written only on
        // success.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.dataStore).set(LicenseCacheKeys.HAS_FULL_ACCESS, this.enabled);
        return Unit.INSTANCE;
    }
}

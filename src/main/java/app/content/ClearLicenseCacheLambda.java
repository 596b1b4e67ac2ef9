/*
 * One suspend-lambda class does four jobs, chosen by variant. Variant 0 deletes the six license
 * cache entries from MutablePreferences, and variants 1, 2 and 3 each test their subject and
 * return a Boolean. invoke builds a fresh instance through create, which keeps the variant and
 * stores the argument in subject, then runs invokeSuspend on it with Unit as the resumed value. No
 * branch suspends, so each result is computed in one pass.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import n0.o1_2;
import n3.g0_2;
import n3.z_2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.SharingCommand;

public final class ClearLicenseCacheLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument given to create: MutablePreferences for variant 0, and an o1_2, a g0_2 or
     * a SharingCommand for the others. invokeSuspend casts it back.
     */
    public Object subject;
    public final int variant;

    public ClearLicenseCacheLambda(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // For variant 0 the value from invokeSuspend is discarded and Unit is returned.
                // The other variants pass their Boolean back.
                ClearLicenseCacheLambda clearLicenseCacheLambda = (ClearLicenseCacheLambda) create((MutablePreferences) obj, (Continuation) obj2);
                Object unit = Unit.INSTANCE;
                clearLicenseCacheLambda.invokeSuspend(unit);
                return unit;
            case 1:
                return ((ClearLicenseCacheLambda) create((o1_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ClearLicenseCacheLambda) create((g0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ClearLicenseCacheLambda) create((SharingCommand) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearLicenseCacheLambda clearLicenseCacheLambda;
        switch (this.variant) {
            case 0:
                clearLicenseCacheLambda = new ClearLicenseCacheLambda(2, continuation, 0);
                clearLicenseCacheLambda.subject = obj;
                break;
            case 1:
                clearLicenseCacheLambda = new ClearLicenseCacheLambda(2, continuation, 1);
                clearLicenseCacheLambda.subject = obj;
                break;
            case 2:
                clearLicenseCacheLambda = new ClearLicenseCacheLambda(2, continuation, 2);
                clearLicenseCacheLambda.subject = obj;
                break;
            default:
                // Variants 0, 1 and 2 map to themselves, and any other value becomes 3, which
                // takes the same default branch.
                clearLicenseCacheLambda = new ClearLicenseCacheLambda(2, continuation, 3);
                clearLicenseCacheLambda.subject = obj;
                break;
        }
        return clearLicenseCacheLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        switch (this.variant) {
            case 0:
                // Rethrows the exception if the resumed value is a failed Result, before the
                // preferences are touched.
                ResultKt.throwOnFailure(obj);
                MutablePreferences mutablePreferences = (MutablePreferences) this.subject;
                // HAS_FULL_ACCESS is not among the removed keys, so clearing the license cache
                // leaves that flag as it was.
                mutablePreferences.remove(LicenseCacheKeys.LICENSE_CACHE_BOOK_ID);
                mutablePreferences.remove(LicenseCacheKeys.LICENSE_CACHE_VERSION);
                mutablePreferences.remove(LicenseCacheKeys.LICENSE_CACHE_KEY_VERSION);
                mutablePreferences.remove(LicenseCacheKeys.LICENSE_CACHE_DEVICE_ID);
                mutablePreferences.remove(LicenseCacheKeys.LICENSE_CACHE_VALID_UNTIL);
                mutablePreferences.remove(LicenseCacheKeys.LICENSE_CACHE_ROOT_KEY_B64);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Gives true only when the subject is the ShutDown constant, compared by identity.
                if (((o1_2) this.subject) == o1_2.ShutDown) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                ResultKt.throwOnFailure(obj);
                // A subject of type z_2 gives false. Any other g0_2, or null, gives true.
                return Boolean.valueOf(!(((g0_2) this.subject) instanceof z_2));
            default:
                ResultKt.throwOnFailure(obj);
                // Any command other than START, including null, gives true.
                if (((SharingCommand) this.subject) != SharingCommand.START) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}

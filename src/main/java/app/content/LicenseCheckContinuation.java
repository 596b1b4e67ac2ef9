/*
 * Holds the resumed state for PreferenceCollector.emit. invokeSuspend saves the resumed value in
 * result, sets the sign bit of label and calls emit again with null and this object.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LicenseCheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceCollector owner;

    public LicenseCheckContinuation(PreferenceCollector preferenceCollector, Continuation continuation) {
        super(continuation);
        this.owner = preferenceCollector;
    }

    // Stores the result and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}

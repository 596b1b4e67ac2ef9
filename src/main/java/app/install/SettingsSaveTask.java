/*
 * Runs one settings save as a coroutine body. invoke makes a fresh instance through create and
 * starts it. invokeSuspend then calls session.preferences.saveSettings and returns early if that
 * call suspends.
 */
package app.install;

import app.content.ReaderSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Kind 19: saves the settings the reader page sent through the session's PreferencesRepository;
 * the settings flow then hands them to the screen and the page.
 */
public final class SettingsSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final ReaderSession session;
    public final ReaderSettings settings;
    private int label;

    public SettingsSaveTask(ReaderSession session, ReaderSettings settings, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.session = session;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke works on a new instance, so label starts at 0 for every run.
        return ((SettingsSaveTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SettingsSaveTask(this.session, this.settings, completion, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            // Set before the call so that, when the coroutine resumes after a suspension,
            // invokeSuspend takes the other branch instead of saving again.
            this.label = 1;
            Object saved = this.session.preferences.saveSettings(this.settings, this);
            if (saved == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return saved;
            }
        } else {
            // Reached on resumption after saveSettings suspended: a failed save is rethrown here,
            // and a finished one ends with Unit.
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}

package app.install;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;

import app.content.BookConfig;
import app.data.PreferencesRepository;
import app.reader.LockedPageReached;
import app.reader.ReaderEvent;
import app.reader.kbf.KbfPackageStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Opens the locked-page dialog for the page the reader reached.
 */
public final class LockedPageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReaderEvent event;
    public final PreferencesRepository preferences;
    public final MutableState dialogVisible, pageNumber, title, message, loading, error, price;
    public final KbfPackageStore packageStore;
    public final BookConfig bookConfig;
    public final ComponentActivity activity;

    public LockedPageTask(ReaderEvent event, PreferencesRepository preferences, MutableState dialogVisible, MutableState pageNumber, MutableState title, MutableState message, MutableState loading, MutableState error, MutableState price, KbfPackageStore packageStore, BookConfig bookConfig, ComponentActivity activity, Continuation continuation) {
        super(2, continuation);
        this.event = event;
        this.preferences = preferences;
        this.dialogVisible = dialogVisible;
        this.pageNumber = pageNumber;
        this.title = title;
        this.message = message;
        this.loading = loading;
        this.error = error;
        this.price = price;
        this.packageStore = packageStore;
        this.bookConfig = bookConfig;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LockedPageTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LockedPageTask(event, preferences, dialogVisible, pageNumber, title, message, loading, error, price, packageStore, bookConfig, activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        pageNumber.setValue(((LockedPageReached) event).page);
        title.setValue(bookConfig.title);
        dialogVisible.setValue(true);
        return Unit.INSTANCE;
    }
}

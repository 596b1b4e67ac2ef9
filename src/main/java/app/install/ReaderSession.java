package app.install;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The reader's session. It holds the reader state as a flow that the tasks update by
 * compare-and-set. Only the members ReaderTask, ValueSupplier and LibraryLoader call are declared
 * here; the session's work belongs to the reader-session issue.
 */
public abstract class ReaderSession extends ViewModel {
    public final MutableStateFlow<ReaderState> state = StateFlowKt.MutableStateFlow(new ReaderState());

    public abstract void refresh();

    public app.content.LicenseKeyStore keyStore;

    public java.util.List entries;

    public abstract void refreshState();
}

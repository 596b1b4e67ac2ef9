/*
 * Keeps the footnote shown over the reader text in an observable state flow.
 */
package app.reader;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * What the reader page shows over its text: the open footnote, or null when none is open.
 */
public final class ReadiumNavigatorBridge {
    public final MutableStateFlow<Footnote> footnoteState = StateFlowKt.MutableStateFlow(null);
}

/*
 * Wraps one source object in a no-argument callback whose behaviour is chosen by caseIndex. It
 * returns the source as a string, refreshes a ReaderSession, returns a list's size or runs a
 * CallbackHolder's primary callback. It can also pass counter.h() + 1 to counter.i or read further
 * values from the source. Each case casts source to its own type, so caseIndex and source must
 * match.
 */
package app.reader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import n0.d1_2;

import app.callbacks.CallbackHolder;
import app.install.ReaderSession;

public final class ValueSupplier implements Function0 {

    public final int caseIndex;

    public final Object source;

    public ValueSupplier(int caseIndex, Object source) {
        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return (String) this.source;
            case 1:
                ((ReaderSession) this.source).refresh();
                return Unit.INSTANCE;
            case 2:
                // The size is read on each call, not captured when the supplier is built.
                return ((List) this.source).size();
            case 3: {
                // primary is read at call time, so it reflects what ActionLambda case 4 last
                // stored; a null primary makes this a no-op.
                Function0 primary = ((CallbackHolder) this.source).primary;
                if (primary != null) {
                    primary.invoke();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                d1_2 counter = (d1_2) this.source;
                counter.i(counter.h() + 1L);
                return Unit.INSTANCE;
            }
            case 5:
                return (c5.i_2) ((s4.k_2) this.source).u.getValue();
            default:
                return t4.e_2.a((t4.e_2) this.source);
        }
    }
}

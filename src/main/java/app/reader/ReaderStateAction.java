/*
 * Turns one held state object into a no-argument action chosen by classId. The action reads the
 * state as a ReaderPackageState, sets it to true or false, toggles it, or writes it through
 * BookDownloadScreenKt.writeBoolean or writeFlag. Every case but 0 returns Unit, and a given
 * instance always performs the same action.
 */
package app.reader;

import app.install.ReaderState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderStateAction implements Function0 {
    public final int classId;
    /**
     * Name kept as given; the cases store Booleans in it or read a ReaderPackageState or
     * ReaderState from it, so the chosen classId must match what the state actually holds.
     */
    public final n0.y0_2 $startPageChangeCounter;

    /**
     * The state comes first and classId second, the reverse of the field order.
     */
    public ReaderStateAction(n0.y0_2 mutableState, int i) {
        this.classId = i;
        this.$startPageChangeCounter = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return (ReaderPackageState) this.$startPageChangeCounter.getValue();
            case 1:
                this.$startPageChangeCounter.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                BookDownloadScreenKt.writeBoolean(this.$startPageChangeCounter, false);
                return Unit.INSTANCE;
            case 3:
                BookDownloadScreenKt.writeBoolean(this.$startPageChangeCounter, true);
                return Unit.INSTANCE;
            case 4:
                BookDownloadScreenKt.writeBoolean(this.$startPageChangeCounter, true);
                return Unit.INSTANCE;
            case 5:
                BookDownloadScreenKt.writeFlag(this.$startPageChangeCounter, false);
                return Unit.INSTANCE;
            case 6:
                BookDownloadScreenKt.writeFlag(this.$startPageChangeCounter, true);
                return Unit.INSTANCE;
            case 7:
                BookDownloadScreenKt.writeFlag(this.$startPageChangeCounter, true);
                return Unit.INSTANCE;
            case 8:
                BookDownloadScreenKt.writeBoolean(this.$startPageChangeCounter, true);
                return Unit.INSTANCE;
            case 9: {
                String text = ((ReaderState) this.$startPageChangeCounter.getValue()).text;
                return Unit.INSTANCE;
            }
            case 10:
                this.$startPageChangeCounter.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Toggles by reading the value and writing back its negation; the held value must be a
            // non-null Boolean, or the cast or unboxing throws.
            case 11: {
                n0.y0_2 state = this.$startPageChangeCounter;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 12:
                n0.y0_2 mutableState = this.$startPageChangeCounter;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            // Any classId outside 0 to 12 lands here and sets the state to false, the same as case
            // 1.
            default:
                this.$startPageChangeCounter.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}

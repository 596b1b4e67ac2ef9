/*
 * Holds a kind code and the state holder it was built for, both fixed at construction; the class
 * runs no clean-up of its own.
 */
package app.effects;

/**
 * What a DisposableEffect over one state holder returns. Only StateUpdateLambda case 0 builds it
 * here; the clean-up it runs belongs to the screen that uses it.
 */
public final class StateDisposer {
    public final int kind;
    public final n0.y0_2 state;

    public StateDisposer(int kind, n0.y0_2 state) {
        this.kind = kind;
        this.state = state;
    }
}

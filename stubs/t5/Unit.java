// Stand-in for kotlin.Unit: its instance.
package t5;

public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}

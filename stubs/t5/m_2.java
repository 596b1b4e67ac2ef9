// Stand-in for kotlin.Unit: its instance.
package t5;

public final class m_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}

package app.content;

import g6.e_2;
import m7.c_2;
import r3.b_2;
import t5.m_2;
import x5.d_2;
import z5.i_2;

/**
 * Writes only HAS_FULL_ACCESS. The license cache keys are not touched here, just as a cache clear
 * leaves this flag alone.
 */
public final class SetFullAccessLambda extends i_2 implements e_2 {
    public Object dataStore;
    public final boolean enabled;

    public SetFullAccessLambda(boolean z, d_2 continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        SetFullAccessLambda setFullAccessLambda = (SetFullAccessLambda) p((b_2) obj, (d_2) obj2);
        m_2 unit = m_2.a;
        setFullAccessLambda.s(unit);
        return unit;
    }

    @Override
    public final d_2 p(Object obj, d_2 continuation) {
        // Each call gets a fresh instance carrying the enabled value captured at construction.
        SetFullAccessLambda setFullAccessLambda = new SetFullAccessLambda(this.enabled, continuation);
        setFullAccessLambda.dataStore = obj;
        return setFullAccessLambda;
    }

    @Override
    public final Object s(Object obj) {
        c_2.S(obj);
        ((b_2) this.dataStore).e(LicenseCacheKeys.HAS_FULL_ACCESS, this.enabled);
        return m_2.a;
    }
}

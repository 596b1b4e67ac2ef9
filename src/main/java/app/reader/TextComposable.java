/*
 * Renders one of three composable bodies for a page number, chosen by caseIndex. The bodies are an
 * image built from i7.l_2.x(pageIndex, composer), a styled label with the number as stored, and a
 * plain label with the number plus one. Each branch first checks the changed flags: when their low
 * two bits equal 2 and composer.z() is true, it only calls composer.N() and draws nothing.
 */
package app.reader;

import k0.a6_2;
import k0.b6_2;
import k0.x5_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {

    public final int caseIndex;

    public final int pageIndex;

    public TextComposable(int pageIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (caseIndex) {
            case 0: {
                n0.p_2 composer = (n0.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    androidx.compose.foundation.ImageKt.Image(i7.l_2.x(pageIndex, composer), "دفترک",
                            androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.c, 12),
                            null, null, 0.0F, composer, 432, 120);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                n0.p_2 composer = (n0.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // Shows pageIndex unchanged, so index 0 prints 0, where the default branch
                    // prints 1 for the same index.
                    String label = "صفحه " + pageIndex;
                    h2.j0_2 style = ((a6_2) composer.k(b6_2.a)).n;
                    m2.u_2 weight = m2.u_2.n;
                    x5_2.b(label, androidx.compose.foundation.layout.b_2.i(z0.l_2.a, 10, 8), 0L, 0L, weight, 0L, null, 0L,
                            0, false, 0, 0, style, composer, 196656, 0, 65500);
                }
                return Unit.INSTANCE;
            }
            default: {
                n0.p_2 composer = (n0.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // The parentheses make this numeric addition: pageIndex 4 prints 5, while
                    // without them string concatenation would print 41.
                    x5_2.b("صفحه " + (pageIndex + 1), null,
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

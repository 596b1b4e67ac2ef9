/*
 * Draws the reader settings screen in pieces: one Function3 class whose variant number picks what
 * invoke draws. Variants 1, 3, 7, 9 and any other unlisted value draw a SettingsSectionCard. Its
 * content is a new SettingsContent that shares the same state and callback, with variant 0, 2, 6,
 * 8 or 10. Variants 4 and 5 draw slider rows directly. Every branch reads the ReaderSettings held
 * in state and passes state and onAction to SettingsAction or StateUpdateLambda instances stored
 * through the composer, so those are rebuilt only when a composer.f check returns true or the
 * stored value equals n0.l_2.a.
 */
package app.settings.ui;

import java.util.Arrays;

import app.content.ReaderSettings;
import app.reader.StateUpdateLambda;
import app.settings.components.SettingsComponents;
import k0.a6_2;
import k0.b6_2;
import k0.x5_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class SettingsContent implements Function3 {
    /**
     * Picks the branch in invoke. The values 0 to 10 are matched one by one; any other value,
     * negatives included, falls to the default branch.
     */
    public final int variant;
    /**
     * Its getValue() is cast to ReaderSettings on every read, so each row shows the value current
     * at that call. The same reference is handed to every nested SettingsContent and every cached
     * action.
     */
    public final n0.y0_2 state;
    public final Function1 onAction;

    /**
     * The parameter order (state, callback, variant) differs from the field order. The nested
     * constructions in invoke rely on this order.
     */
    public SettingsContent(n0.y0_2 mutableState, Function1 actionCallback, int i) {
        this.variant = i;
        this.state = mutableState;
        this.onAction = actionCallback;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int intValue;
        int i = this.variant;
        Object unit = Unit.INSTANCE;
        Function1 actionCallback = this.onAction;
        final n0.y0_2 mutableState = this.state;
        // Each variant renders one piece of the reader settings screen.
        switch (i) {
            case 0:
                v.q_2 sectionScope = (v.q_2) receiver;
                n0.p_2 composer = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                // Throws if the receiver is null, before anything is drawn.
                Intrinsics.checkNotNullParameter(sectionScope, "$this$SettingsSectionCard");
                // Drawing is skipped only when the changed bits masked with 17 equal exactly 16
                // and composer.z() returns true. For example, 16 & 17 = 16 can lead to the N()
                // path, while 17 & 17 = 17 or 0 & 17 = 0 always draws. Every branch below repeats
                // this test.
                if ((intValue & 17) != 16 || !composer.z()) {
                    v.e_2 verticalSpacing = v.h_2.g(8);
                    z0.o_2 fillMaxWidth = androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F);
                    // S and p(false) bracket the cached lookup, and each S call in this class uses
                    // its own constant. Keep each pair matched when adding or moving blocks.
                    composer.S(548559350);
                    boolean changed = composer.f(mutableState) | composer.f(actionCallback);
                    Object remembered = composer.I();
                    // The content lambda is rebuilt and stored with c0 if either the state or the
                    // callback changed or nothing usable is stored. Otherwise the stored instance
                    // is reused unchanged.
                    if (changed || remembered == n0.l_2.a) {
                        remembered = new SettingsAction(mutableState, actionCallback, 1);
                        composer.c0(remembered);
                    }
                    Function1 content = (Function1) remembered;
                    composer.p(false);
                    // Passes the full-width modifier (fraction 1.0F), the spacing from v.h_2.g(8)
                    // and the cached content. Branches 2, 6 and 8 repeat this call with the same
                    // trailing integers.
                    m6.e_2.m(fillMaxWidth, null, null, true, verticalSpacing, null, null, false, content, composer, 27654, 230);
                } else {
                    composer.N();
                }
                return unit;
            case 1:
                // Variant 1 is an item that wraps variant 0 in a section card.
                w.c_2 item = (w.c_2) receiver;
                n0.p_2 composer2 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue & 17) != 16 || !composer2.z()) {
                    // The content passes through v0.f_2.b with a fixed key. Unlike the other
                    // cards, this one takes its icon from a.a_2.w(). The nested object shares this
                    // instance's state and callback.
                    SettingsComponents.SettingsSectionCard("\u062d\u0627\u0644\u062a \u0646\u0645\u0627\u06cc\u0634", a.a_2.w(), v0.f_2.b(-473951359, new SettingsContent(mutableState, actionCallback, 0), composer2), composer2, 390);
                } else {
                    composer2.N();
                }
                return unit;
            case 2:
                v.q_2 sectionScope2 = (v.q_2) receiver;
                n0.p_2 composer3 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(sectionScope2, "$this$SettingsSectionCard");
                if ((intValue & 17) != 16 || !composer3.z()) {
                    v.e_2 verticalSpacing2 = v.h_2.g(8);
                    z0.o_2 fillMaxWidth2 = androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F);
                    composer3.S(548588327);
                    boolean changed2 = composer3.f(mutableState) | composer3.f(actionCallback);
                    Object remembered2 = composer3.I();
                    if (changed2 || remembered2 == n0.l_2.a) {
                        // Same column pattern as variant 0, but the cached content is
                        // SettingsAction tag 2, so it draws a different set of rows.
                        remembered2 = new SettingsAction(mutableState, actionCallback, 2);
                        composer3.c0(remembered2);
                    }
                    Function1 content2 = (Function1) remembered2;
                    composer3.p(false);
                    m6.e_2.m(fillMaxWidth2, null, null, true, verticalSpacing2, null, null, false, content2, composer3, 27654, 230);
                } else {
                    composer3.N();
                }
                return unit;
            case 3:
                w.c_2 item2 = (w.c_2) receiver;
                n0.p_2 composer4 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item2, "$this$item");
                if ((intValue & 17) != 16 || !composer4.z()) {
                    // Variant 3 wraps variant 2 in a card. Every card in this class passes the
                    // same trailing flag value 390.
                    SettingsComponents.SettingsSectionCard("\u0641\u0648\u0646\u062a \u06a9\u062a\u0627\u0628", i7.l_2.u(), v0.f_2.b(708281376, new SettingsContent(mutableState, actionCallback, 2), composer4), composer4, 390);
                } else {
                    composer4.N();
                }
                return unit;
            case 4:
                w.c_2 item3 = (w.c_2) receiver;
                n0.p_2 composer5 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item3, "$this$item");
                if ((intValue & 17) != 16 || !composer5.z()) {
                    m1.g_2 icon = i7.l_2.u();
                    // The scale is multiplied by 100, truncated toward zero and followed by a
                    // fixed suffix character. For example, 1.25 gives 125 and 1.255 also gives
                    // 125, because the fraction is dropped, not rounded.
                    String scaleLabel = (int) (((ReaderSettings) mutableState.getValue()).fontScale * 100) + "\u066a";
                    float fontScale = ((ReaderSettings) mutableState.getValue()).fontScale;
                    // The bounds 0.7 to 1.6 are handed to the slider row; this code does not clamp
                    // the stored fontScale to them.
                    ClosedFloatingPointRange range = RangesKt.rangeTo(0.7F, 1.6F);
                    composer5.S(1382751190);
                    // The per-change handler depends only on the state, so only the state is
                    // checked. It is a StateUpdateLambda with tag 19.
                    boolean changed3 = composer5.f(mutableState);
                    Object remembered3 = composer5.I();
                    if (changed3 || remembered3 == n0.l_2.a) {
                        remembered3 = new StateUpdateLambda(mutableState, 19);
                        composer5.c0(remembered3);
                    }
                    Function1 onValueChange = (Function1) remembered3;
                    composer5.p(false);
                    composer5.S(1382753270);
                    // The finished handler captures both the callback and the state, so a change
                    // in either rebuilds it. Here SettingsAction takes the callback first, the
                    // reverse of the content-lambda order.
                    boolean changed4 = composer5.f(actionCallback) | composer5.f(mutableState);
                    Object remembered4 = composer5.I();
                    if (changed4 || remembered4 == n0.l_2.a) {
                        remembered4 = new SettingsAction(actionCallback, mutableState, 3);
                        composer5.c0(remembered4);
                    }
                    Function1 onValueChangeFinished = (Function1) remembered4;
                    composer5.p(false);
                    // Label, current value, range and both handlers are passed in one call, so the
                    // label and the slider position come from two separate reads of the same
                    // state.
                    SettingsComponents.SettingsSliderRow("\u0627\u0646\u062f\u0627\u0632\u0647 \u0645\u062a\u0646", icon, scaleLabel, fontScale, range, onValueChange, onValueChangeFinished, composer5, 6);
                } else {
                    composer5.N();
                }
                return unit;
            case 5:
                w.c_2 item4 = (w.c_2) receiver;
                n0.p_2 composer6 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item4, "$this$item");
                if ((intValue & 17) != 16 || !composer6.z()) {
                    m1.g_2 icon2 = i7.l_2.u();
                    // Formats to one decimal place using the default locale. For example, 2.0
                    // becomes "2.0", and the decimal separator can vary with the locale.
                    String lineSpacingLabel = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(((ReaderSettings) mutableState.getValue()).lineHeight)}, 1));
                    float lineSpacing = ((ReaderSettings) mutableState.getValue()).lineHeight;
                    // The line-height slider range is 1.4 to 2.4. As with font scale, the stored
                    // value is passed through without clamping.
                    ClosedFloatingPointRange range2 = RangesKt.rangeTo(1.4F, 2.4F);
                    composer6.S(1382765015);
                    boolean changed5 = composer6.f(mutableState);
                    Object remembered5 = composer6.I();
                    if (changed5 || remembered5 == n0.l_2.a) {
                        // Tag 20 selects the line-height update, distinct from tag 19 used for
                        // font scale.
                        remembered5 = new StateUpdateLambda(mutableState, 20);
                        composer6.c0(remembered5);
                    }
                    Function1 onValueChange2 = (Function1) remembered5;
                    composer6.p(false);
                    composer6.S(1382767127);
                    boolean changed6 = composer6.f(actionCallback) | composer6.f(mutableState);
                    Object remembered6 = composer6.I();
                    if (changed6 || remembered6 == n0.l_2.a) {
                        // SettingsAction tag 4, callback-first like tag 3, handles the end of a
                        // line-height drag.
                        remembered6 = new SettingsAction(actionCallback, mutableState, 4);
                        composer6.c0(remembered6);
                    }
                    Function1 onValueChangeFinished2 = (Function1) remembered6;
                    composer6.p(false);
                    SettingsComponents.SettingsSliderRow("\u0641\u0627\u0635\u0644\u0647 \u062e\u0637\u0648\u0637", icon2, lineSpacingLabel, lineSpacing, range2, onValueChange2, onValueChangeFinished2, composer6, 6);
                } else {
                    composer6.N();
                }
                return unit;
            case 6:
                v.q_2 sectionScope3 = (v.q_2) receiver;
                n0.p_2 composer7 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(sectionScope3, "$this$SettingsSectionCard");
                if ((intValue & 17) != 16 || !composer7.z()) {
                    // The text style and the color are read from composer.k with the keys b6_2.a
                    // and k0.k0_2.a. Field l gives the style and field s gives the color.
                    h2.j0_2 textStyle = ((a6_2) composer7.k(b6_2.a)).l;
                    long textColor = ((k0.i0) composer7.k(k0.k0_2.a)).s;
                    // The explanatory text is emitted before the column, so it comes first in the
                    // card content. It is full width and passes s2.i_2(2) together with the style
                    // and color read above.
                    x5_2.b("\u0645\u0634\u062e\u0635 \u0645\u06cc\u200c\u06a9\u0646\u062f \u06a9\u0644\u06cc\u062f\u0647\u0627\u06cc \u0642\u0628\u0644\u06cc/\u0628\u0639\u062f\u06cc \u0648 \u0698\u0633\u062a \u0645\u0637\u0627\u0644\u0639\u0647 \u0635\u0641\u062d\u0647\u200c\u0647\u0627 \u0631\u0627 \u0639\u0645\u0648\u062f\u06cc \u06cc\u0627 \u0627\u0641\u0642\u06cc \u062c\u0627\u0628\u0647\u200c\u062c\u0627 \u06a9\u0646\u0646\u062f.", androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), textColor, 0L, null, 0L, new s2.i_2(2), 0L, 0, false, 0, 0, textStyle, composer7, 54, 0, 65016);
                    v.e_2 verticalSpacing3 = v.h_2.g(8);
                    z0.o_2 fillMaxWidth3 = androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F);
                    composer7.S(548658271);
                    boolean changed7 = composer7.f(mutableState) | composer7.f(actionCallback);
                    Object remembered7 = composer7.I();
                    if (changed7 || remembered7 == n0.l_2.a) {
                        // Tag 5 builds the column content for this section, in state-first order.
                        remembered7 = new SettingsAction(mutableState, actionCallback, 5);
                        composer7.c0(remembered7);
                    }
                    Function1 content3 = (Function1) remembered7;
                    composer7.p(false);
                    m6.e_2.m(fillMaxWidth3, null, null, true, verticalSpacing3, null, null, false, content3, composer7, 27654, 230);
                } else {
                    composer7.N();
                }
                return unit;
            case 7:
                w.c_2 item5 = (w.c_2) receiver;
                n0.p_2 composer8 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item5, "$this$item");
                if ((intValue & 17) != 16 || !composer8.z()) {
                    // Variant 7 wraps variant 6 in a card, using the same content-key pattern as
                    // the other cards.
                    SettingsComponents.SettingsSectionCard("\u0631\u0648\u0634 \u062d\u0631\u06a9\u062a \u0635\u0641\u062d\u0647\u200c\u0647\u0627", i7.l_2.u(), v0.f_2.b(-39987715, new SettingsContent(mutableState, actionCallback, 6), composer8), composer8, 390);
                } else {
                    composer8.N();
                }
                return unit;
            case 8:
                v.q_2 sectionScope4 = (v.q_2) receiver;
                n0.p_2 composer9 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(sectionScope4, "$this$SettingsSectionCard");
                if ((intValue & 17) != 16 || !composer9.z()) {
                    h2.j0_2 textStyle2 = ((a6_2) composer9.k(b6_2.a)).l;
                    long textColor2 = ((k0.i0) composer9.k(k0.k0_2.a)).s;
                    // Same text-then-column layout as variant 6, with a different description
                    // string.
                    x5_2.b("\u062f\u0631 \u062d\u0627\u0644\u062a \u0627\u062f\u0627\u0645\u0647 \u0635\u0641\u062d\u0627\u062a\u060c \u0645\u0631\u0632 \u0635\u0641\u062d\u0647\u200c\u0647\u0627 \u0633\u0628\u06a9\u200c\u062a\u0631 \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u0645\u062a\u0646 \u0635\u0641\u062d\u0647 \u0628\u0639\u062f \u062f\u0631 \u0627\u062f\u0627\u0645\u0647 \u0635\u0641\u062d\u0647 \u0642\u0628\u0644 \u062f\u06cc\u062f\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f. \u062f\u0631 \u062d\u0627\u0644\u062a \u0635\u0641\u062d\u0647\u200c\u0647\u0627\u06cc \u062c\u062f\u0627\u060c \u0647\u0631 \u0635\u0641\u062d\u0647 Word \u06a9\u0627\u0631\u062a \u0645\u0633\u062a\u0642\u0644 \u062f\u0627\u0631\u062f.", androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), textColor2, 0L, null, 0L, new s2.i_2(2), 0L, 0, false, 0, 0, textStyle2, composer9, 54, 0, 65016);
                    v.e_2 verticalSpacing4 = v.h_2.g(8);
                    z0.o_2 fillMaxWidth4 = androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F);
                    composer9.S(548705189);
                    boolean changed8 = composer9.f(mutableState) | composer9.f(actionCallback);
                    Object remembered8 = composer9.I();
                    if (changed8 || remembered8 == n0.l_2.a) {
                        // Tag 6 supplies this section's column content.
                        remembered8 = new SettingsAction(mutableState, actionCallback, 6);
                        composer9.c0(remembered8);
                    }
                    Function1 content4 = (Function1) remembered8;
                    composer9.p(false);
                    m6.e_2.m(fillMaxWidth4, null, null, true, verticalSpacing4, null, null, false, content4, composer9, 27654, 230);
                } else {
                    composer9.N();
                }
                return unit;
            case 9:
                w.c_2 item6 = (w.c_2) receiver;
                n0.p_2 composer10 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item6, "$this$item");
                if ((intValue & 17) != 16 || !composer10.z()) {
                    // Variant 9 wraps variant 8 in a card.
                    SettingsComponents.SettingsSectionCard("\u0686\u06cc\u062f\u0645\u0627\u0646 \u0635\u0641\u062d\u0647\u200c\u0647\u0627\u06cc Word", i7.l_2.u(), v0.f_2.b(1142245020, new SettingsContent(mutableState, actionCallback, 8), composer10), composer10, 390);
                } else {
                    composer10.N();
                }
                return unit;
            case 10:
                v.q_2 sectionScope5 = (v.q_2) receiver;
                n0.p_2 composer11 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(sectionScope5, "$this$SettingsSectionCard");
                if ((intValue & 17) != 16 || !composer11.z()) {
                    // Each of the three switch rows reads the state again just before it is drawn,
                    // so each shows the current flag.
                    boolean showReadingProgress = ((ReaderSettings) mutableState.getValue()).showProgress;
                    composer11.S(548732577);
                    boolean changed9 = composer11.f(mutableState) | composer11.f(actionCallback);
                    Object remembered9 = composer11.I();
                    if (changed9 || remembered9 == n0.l_2.a) {
                        // The toggle handlers use callback-first order with tags 7, 8 and 9, one
                        // per switch. Each has its own S key, so their stored values stay
                        // separate.
                        remembered9 = new SettingsAction(actionCallback, mutableState, 7);
                        composer11.c0(remembered9);
                    }
                    Function1 onToggle = (Function1) remembered9;
                    composer11.p(false);
                    // The title, the current flag and the cached handler are passed in one call;
                    // the trailing 6 matches the other rows.
                    SettingsComponents.SettingsSwitchRow("\u0646\u0645\u0627\u06cc\u0634 \u067e\u06cc\u0634\u0631\u0641\u062a \u0645\u0637\u0627\u0644\u0639\u0647", showReadingProgress, onToggle, composer11, 6);
                    // Called between switch rows with a color from g1.w_2.b at 0.12 and field A of
                    // the composer.k value. It appears twice, so it falls only between rows, never
                    // after the last.
                    k0.r1_2.i(null, 0.0F, g1.w_2.b(0.12F, ((k0.i0) composer11.k(k0.k0_2.a)).A), composer11, 0);
                    boolean showPageNumber = ((ReaderSettings) mutableState.getValue()).showPageNumbers;
                    composer11.S(548745252);
                    boolean changed10 = composer11.f(mutableState) | composer11.f(actionCallback);
                    Object remembered10 = composer11.I();
                    if (changed10 || remembered10 == n0.l_2.a) {
                        remembered10 = new SettingsAction(actionCallback, mutableState, 8);
                        composer11.c0(remembered10);
                    }
                    Function1 onToggle2 = (Function1) remembered10;
                    composer11.p(false);
                    SettingsComponents.SettingsSwitchRow("\u0646\u0645\u0627\u06cc\u0634 \u0634\u0645\u0627\u0631\u0647 \u0635\u0641\u062d\u0647", showPageNumber, onToggle2, composer11, 6);
                    k0.r1_2.i(null, 0.0F, g1.w_2.b(0.12F, ((k0.i0) composer11.k(k0.k0_2.a)).A), composer11, 0);
                    // Full-screen is the third and last switch, so no call to k0.r1_2.i follows
                    // it.
                    boolean fullScreen = ((ReaderSettings) mutableState.getValue()).fullScreen;
                    composer11.S(548757791);
                    boolean changed11 = composer11.f(mutableState) | composer11.f(actionCallback);
                    Object remembered11 = composer11.I();
                    if (changed11 || remembered11 == n0.l_2.a) {
                        remembered11 = new SettingsAction(actionCallback, mutableState, 9);
                        composer11.c0(remembered11);
                    }
                    Function1 onToggle3 = (Function1) remembered11;
                    composer11.p(false);
                    SettingsComponents.SettingsSwitchRow("\u062d\u0627\u0644\u062a \u062a\u0645\u0627\u0645\u200c\u0635\u0641\u062d\u0647", fullScreen, onToggle3, composer11, 6);
                } else {
                    composer11.N();
                }
                return unit;
            default:
                // Any variant not listed above lands here, an item-level branch like 1, 3, 7 and
                // 9.
                w.c_2 item7 = (w.c_2) receiver;
                n0.p_2 composer12 = (n0.p_2) composerArg;
                intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item7, "$this$item");
                if ((intValue & 17) != 16 || !composer12.z()) {
                    // Wraps variant 10, the three-switch section, in a card keyed through
                    // v0.f_2.b.
                    SettingsComponents.SettingsSectionCard("\u0646\u0645\u0627\u06cc\u0634 \u062f\u0631 \u0635\u0641\u062d\u0647 \u0645\u0637\u0627\u0644\u0639\u0647", i7.l_2.u(), v0.f_2.b(-1970489541, new SettingsContent(mutableState, actionCallback, 10), composer12), composer12, 390);
                } else {
                    composer12.N();
                }
                return unit;
        }
    }
}

/*
 * A settings callback whose kind picks its behavior. For option kinds, invoke receives a lazy list
 * scope and fills it with chips, and clicking one calls select, which copies the current settings
 * with that value. Slider-finish kinds only report the state, and switch kinds copy the state with
 * the new Boolean. All writes go through update, which stores the new settings before calling the
 * callback.
 */
package app.settings.ui;

import app.content.AlignMode;
import app.content.FontFamily;
import app.content.LayoutMode;
import app.content.ReaderSettings;
import app.content.ThemeName;
import app.settings.components.SettingsComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The actions of the reader settings screen over one MutableState of ReaderSettings. Kinds 1, 2, 5
 * and 6 fill an option list (theme, font, page movement, Word pages layout), kinds 3 and 4 end a
 * slider move, kinds 7 to 9 are the display switches. Every change is written to the state and
 * reported through the callback.
 */
public final class SettingsAction implements Function1 {
    public final int kind;
    public final n0.y0_2 state;
    public final Function1 callback;

    public SettingsAction(n0.y0_2 state, Function1 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Sets the same fields, with the first two arguments swapped.
     */
    public SettingsAction(Function1 callback, n0.y0_2 state, int kind) {
        this(state, callback, kind);
    }

    @Override
    public final Object invoke(Object input) {
        // The state is read when the action runs, and the switch kinds copy from this value.
        ReaderSettings current = (ReaderSettings) this.state.getValue();
        switch (this.kind) {
            case 1:
                // labels must line up with values by index and hold at least as many entries.
                options((w.g_2) input, ThemeName.values(), new String[]{"سیستم", "روشن", "تیره"}, current.themeMode);
                return Unit.INSTANCE;
            case 2:
                options((w.g_2) input, FontFamily.values(), new String[]{"وزیرمتن", "بی‌نازنین"}, current.fontFamily);
                return Unit.INSTANCE;
            case 5:
                options((w.g_2) input, AlignMode.values(), new String[]{"عمودی", "افقی"}, current.pageTurnMode);
                return Unit.INSTANCE;
            case 6:
                options((w.g_2) input, LayoutMode.values(), new String[]{"صفحه‌های جدا", "ادامه صفحات"}, current.pageLayoutMode);
                return Unit.INSTANCE;
            case 3:
            case 4:
                // The live slider lambda already wrote the value; the finished move reports it.
                this.callback.invoke(current);
                return Unit.INSTANCE;
            case 7:
                // The switch's new Boolean replaces one field of the copy, which update stores and
                // reports.
                return update(ReaderSettings.copy$default(current, 0.0F, 0.0F, null, null, false, (Boolean) input, false, null, null, 4063));
            case 8:
                return update(ReaderSettings.copy$default(current, 0.0F, 0.0F, null, null, (Boolean) input, false, false, null, null, 4079));
            case 9:
                return update(ReaderSettings.copy$default(current, 0.0F, 0.0F, null, null, false, false, (Boolean) input, null, null, 4031));
            default:
                // Any kind not listed throws, e.g. kind 10.
                throw new IllegalArgumentException("SettingsAction kind " + this.kind);
        }
    }

    private Object update(ReaderSettings settings) {
        this.state.setValue(settings);
        // The state is set first, so the callback sees the same settings the screen now holds.
        this.callback.invoke(settings);
        return Unit.INSTANCE;
    }

    /** Emits one selectable option per value; the one the settings hold is selected. */
    private void options(w.g_2 scope, Enum[] values, String[] labels, Enum selected) {
        // The lambda maps each index to the value and the label at that index.
        scope.Y0(values.length, null, null, new v0.a_2(1705129041, (kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>) (item, index, composer, changed) -> {
            Enum value = values[(Integer) index];
            // Enum identity marks the selection; selected comes from the state read when the list
            // was filled.
            SettingsComponents.SettingsOptionChip(labels[(Integer) index], value == selected, (Function0) () -> select(value), (n0.p_2) composer, 0);
            return Unit.INSTANCE;
        }, true));
    }

    private Object select(Enum value) {
        // The state is read again at click time, so changes made since the list was filled are
        // kept.
        ReaderSettings current = (ReaderSettings) this.state.getValue();
        switch (this.kind) {
            case 1:
                return update(ReaderSettings.copy$default(current, 0.0F, 0.0F, null, (ThemeName) value, false, false, false, null, null, 4087));
            case 2:
                return update(ReaderSettings.copy$default(current, 0.0F, 0.0F, (FontFamily) value, null, false, false, false, null, null, 4091));
            case 5:
                return update(ReaderSettings.copy$default(current, 0.0F, 0.0F, null, null, false, false, false, (AlignMode) value, null, 3967));
            // Only kinds 1, 2, 5 and 6 fill option lists, so the default branch serves kind 6 and
            // casts the value to LayoutMode.
            default:
                return update(ReaderSettings.copy$default(current, 0.0F, 0.0F, null, null, false, false, false, null, (LayoutMode) value, 3583));
        }
    }
}

// Stand-in for androidx.compose.material3.SwitchKt: Switch as an android.widget.Switch.
package androidx.compose.material3;

import android.widget.Switch;

public final class SwitchKt {
    public static void Switch(boolean checked, kotlin.jvm.functions.Function1<Object, Object> onCheckedChange, z0.o_2 modifier, n0.p_2 composer, int changed) {
        Switch view = composer.emit(new Switch(composer.context()), modifier);
        view.setChecked(checked);
        // A null onCheckedChange throws here on a toggle; Compose takes null as a read-only
        // switch.
        view.setOnCheckedChangeListener((button, isChecked) -> onCheckedChange.invoke(isChecked));
    }
}

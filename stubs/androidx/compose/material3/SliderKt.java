// Stand-in for androidx.compose.material3.SliderKt: Slider as a SeekBar of 1000 steps over the value range.
package androidx.compose.material3;

import android.widget.SeekBar;

public final class SliderKt {
    public static final int STEPS = 1000;

    public static void Slider(float value, kotlin.jvm.functions.Function1<Object, Object> onValueChange, z0.o_2 modifier, boolean enabled, kotlin.ranges.ClosedFloatingPointRange<Float> range, kotlin.jvm.functions.Function0<Object> onValueChangeFinished, n0.p_2 composer, int changed) {
        SeekBar bar = composer.emit(new SeekBar(composer.context()), modifier);
        float start = range.getStart();
        float span = range.getEndInclusive() - start;
        bar.setMax(STEPS);
        // Quantised to 1000 clamped steps; Compose's Slider is continuous by default.
        bar.setProgress(Math.max(0, Math.min(STEPS, Math.round((value - start) / span * STEPS))));
        bar.setEnabled(enabled);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reports every progress change, with fromUser ignored; Compose reports only user
                // input.
                onValueChange.invoke(start + span * progress / STEPS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onValueChangeFinished != null) {
                    onValueChangeFinished.invoke();
                }
            }
        });
    }
}

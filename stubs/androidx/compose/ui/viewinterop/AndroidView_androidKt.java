// Stand-in for androidx.compose.ui.viewinterop.AndroidView_androidKt: AndroidView keeps its factory's view across passes.
package androidx.compose.ui.viewinterop;

import android.view.View;
import android.view.ViewGroup;

public final class AndroidView_androidKt {
    public static void AndroidView(kotlin.jvm.functions.Function1<Object, Object> factory, z0.o_2 modifier, kotlin.jvm.functions.Function1<Object, Object> update, n0.p_2 composer, int changed) {
        composer.S(-1783766393);
        Object view = composer.I();
        if (view == n0.l_2.a) {
            view = factory.invoke(composer.context());
            composer.c0(view);
        }
        composer.p(false);
        View kept = (View) view;
        if (kept.getParent() instanceof ViewGroup) {
            ((ViewGroup) kept.getParent()).removeView(kept);
        }
        composer.emit(kept, modifier);
        if (update != null) {
            // Runs on every pass; Compose reruns update only when state it read changes.
            update.invoke(kept);
        }
    }
}

// Stand-in for androidx.activity.compose.ComponentActivityKt: setContent composes a root into the activity.
package androidx.activity.compose;

import android.view.View;
import android.widget.FrameLayout;

public final class ComponentActivityKt {
    /** Composes content (a composable of composer and changed flags) into the activity; returns its composer. */
    public static n0.p_2 setContent(androidx.activity.ComponentActivity activity, Object parent, kotlin.jvm.functions.Function2<Object, Object, Object> content) {
        // parent is ignored here; AndroidX sets it as the parent composition.
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        n0.p_2 composer = new n0.p_2(activity, root, content);
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                composer.dispose();
            }
        });
        composer.compose();
        return composer;
    }
}

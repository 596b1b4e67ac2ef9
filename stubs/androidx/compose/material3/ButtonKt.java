// Stand-in for androidx.compose.material3.ButtonKt: Button as a clickable horizontal LinearLayout; one whose
// content shows no text gets a word.
package androidx.compose.material3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ButtonKt {
    public static void Button(kotlin.jvm.functions.Function0<Object> onClick, z0.o_2 modifier, boolean enabled, kotlin.jvm.functions.Function3<Object, Object, Object, Object> content, n0.p_2 composer, int changed) {
        LinearLayout button = composer.emit(new LinearLayout(composer.context()), modifier);
        button.setClickable(true);
        button.setEnabled(enabled);
        button.setOnClickListener(v -> onClick.invoke());
        composer.push(button);
        content.invoke(new androidx.compose.foundation.layout.RowScope(), composer, 0);
        composer.pop();
        // Content without visible text gets a fixed label here; Compose's Button adds nothing to
        // its content.
        if (!hasText(button)) {
            TextView word = new TextView(composer.context());
            word.setText("\u062f\u06a9\u0645\u0647");
            button.addView(word);
        }
    }

    private static boolean hasText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

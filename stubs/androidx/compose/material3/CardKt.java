// Stand-in for androidx.compose.material3.CardKt: Card as a FrameLayout holding a vertical LinearLayout.
package androidx.compose.material3;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class CardKt {
    public static void Card(z0.o_2 modifier, kotlin.jvm.functions.Function3<Object, Object, Object, Object> content, n0.p_2 composer, int changed) {
        // No shape, colour or elevation is drawn here, unlike Material 3's Card.
        FrameLayout card = composer.emit(new FrameLayout(composer.context()), modifier);
        LinearLayout column = new LinearLayout(composer.context());
        column.setOrientation(LinearLayout.VERTICAL);
        card.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        composer.push(column);
        content.invoke(new v.q_2(), composer, 0);
        composer.pop();
    }
}

// Stand-in for androidx.compose.material3.TextFieldKt: TextField as an EditText that hands each edit to onValueChange.
package androidx.compose.material3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class TextFieldKt {
    public static void TextField(String value, kotlin.jvm.functions.Function1<Object, Object> onValueChange, z0.o_2 modifier, String placeholder, n0.p_2 composer, int changed) {
        EditText field = composer.emit(new EditText(composer.context()), modifier);
        // User edits stay shown even if value is not updated; Compose's TextField shows only the
        // value passed in.
        field.setText(value);
        field.setHint(placeholder);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onValueChange.invoke(s.toString());
            }
        });
    }
}

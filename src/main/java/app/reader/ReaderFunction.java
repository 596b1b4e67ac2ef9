/*
 * One Function1 class whose behaviour is chosen by the id given at construction, with captured
 * holding the single value that case needs. The cases URL-encode a map entry as key=value and test
 * whether a page block is a heading on a given page. Others build dispose callbacks for a download
 * controller or an audio player, forward a list scope to a captured builder, and create a
 * right-aligned text view. Two more cases act on captured objects of short-named types. Checked
 * exceptions are rethrown unchanged.
 */
package app.reader;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;
import app.audio.AudioPlayer;
import app.audio.DownloadController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Unit;
import u4.d_2;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.regex.Pattern;

public final class ReaderFunction implements Function1 {
   /**
    * Selects the switch case; any value other than 0 to 6 runs the default case.
    */
   public final int id;
   /**
    * Its type must suit the id. A mismatch fails with ClassCastException only when invoke runs.
    */
   public final Object captured;

   public ReaderFunction(int id, Object captured) {
      this.id = id;
      this.captured = captured;
   }

   @Override
   public final Object invoke(Object argument) {
      try {
         switch (id) {
            case 0: {
               Map.Entry entry = (Map.Entry)argument;
               String key = (String)entry.getKey();
               String value = (String)entry.getValue();
               StringBuilder builder = new StringBuilder();
               // Key and value are encoded as UTF-8 form data. For example, key "q" and value "a
               // b&c" give "q=a+b%26c", because URLEncoder writes a space as "+".
               Charset charset = Charsets.UTF_8;
               String encoded = URLEncoder.encode(key, charset.name());
               Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
               builder.append(encoded);
               builder.append('=');
               // A null value encodes as empty, so the key still appears as "key=".
               if (value == null) {
                  value = "";
               }
               encoded = URLEncoder.encode(value, charset.name());
               Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
               builder.append(encoded);
               return builder.toString();
            }
            case 1: {
               KbfPageBlockTarget target = (KbfPageBlockTarget)argument;
               String type = target.type;
               // The result is true only when pageNumber equals captured and type either starts
               // with "heading" (case-sensitive) or is exactly h1 to h6 in either case. For
               // example, "H2" and "heading-main" match, while "h7" and "subheading" do not.
               if (!Intrinsics.areEqual(target.pageNumber, captured) || !(StringsKt.startsWith(type, "heading", false) || Pattern.compile("h[1-6]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(type).matches())) {
                  return false;
               } else {
                  return true;
               }
            }
            case 2: {
               n0.g0_2 scope = (n0.g0_2)argument;
               Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
               // The callback returned is what the disposable effect runs when it leaves.
               return new DisposeCallback(5, (DownloadController)captured);
            }
            case 3: {
               n0.g0_2 scope = (n0.g0_2)argument;
               Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
               return new DisposeCallback(6, (AudioPlayer)captured);
            }
            case 4: {
               w.g_2 listScope = (w.g_2)argument;
               Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
               ((Function1)captured).invoke(listScope);
               return Unit.INSTANCE;
            }
            case 5: {
               Context context = (Context)argument;
               Intrinsics.checkNotNullParameter(context, "it");
               // The view is built from the captured context; the argument is only null-checked.
               TextView view = new TextView((Context)captured);
               // Text direction 4 is View.TEXT_DIRECTION_RTL and alignment 3 is
               // TEXT_ALIGNMENT_TEXT_END, which, together with right gravity, lay text out right
               // to left.
               view.setTextDirection(4);
               view.setTextAlignment(3);
               view.setGravity(Gravity.RIGHT);
               view.setIncludeFontPadding(true);
               // LinkMovementMethod makes link spans in the text respond to taps.
               view.setMovementMethod(LinkMovementMethod.getInstance());
               // No extra spacing is added, lines are 1.38 times the font height, and text size is
               // 16 sp.
               view.setLineSpacing(0.0F, 1.38F);
               view.setTextSize(16.0F);
               return view;
            }
            case 6:
               ((n0.c1_2)captured).i((Integer)argument);
               return Unit.INSTANCE;
            default:
               ((d_2)captured).n = true;
               return Unit.INSTANCE;
         }
      } catch (Throwable e) {
         // Checked exceptions thrown by URLEncoder.encode leave undeclared instead of being
         // wrapped.
         throw rethrow(e);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
   }
}

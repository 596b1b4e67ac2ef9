/*
 * Launches HostActivity under Robolectric with the licence, hub and feedback addresses set as
 * system properties pointing at local servers. It lets the main looper run, then walks the
 * window's view tree. print writes one line for each recognised view with its visible state, such
 * as a WebView's URL or a slider's progress, and recurses into view groups to give a text outline
 * of the screen.
 */
package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.nio.file.Files;

import licence.LicenseServiceStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import services.LocalServices;

/**
 * Starts the app the way its launcher does, under Robolectric, with the service addresses pointed at
 * the local stand-in servers, and prints what the screen shows. Not part of the normal test run:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Both servers close when the block ends, and the activity is only used inside it.
        try (LicenseServiceStub licence = new LicenseServiceStub(); LocalServices services = new LocalServices(Files.createTempDirectory("hub").toFile())) {
            System.setProperty("app.licence.baseUrl", licence.baseUrl());
            System.setProperty("app.hub.base", services.base());
            System.setProperty("app.feedback.url", services.base() + LocalServices.FEEDBACK);
            HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
            // Fifty rounds of idling the main looper with 10 ms sleeps give background work at
            // least half a second to post its results to the screen.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            print(activity.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        String line = null;
        // Order matters: EditText and CompoundButton are TextViews, so they are checked before the
        // TextView branch. Plain Buttons skip that branch and fall through to the clickable check.
        if (view instanceof WebView) {
            line = "WebView " + ((WebView) view).getUrl();
        } else if (view instanceof SeekBar) {
            line = "Slider " + ((SeekBar) view).getProgress() + "/" + ((SeekBar) view).getMax() + (view.isEnabled() ? "" : " (disabled)");
        } else if (view instanceof CompoundButton) {
            line = "Switch " + ((CompoundButton) view).getText() + " " + ((CompoundButton) view).isChecked();
        } else if (view instanceof EditText) {
            line = "Field [" + ((EditText) view).getText() + "] " + ((EditText) view).getHint();
        } else if (view instanceof TextView && !(view instanceof Button)) {
            line = "Text " + ((TextView) view).getText();
        } else if (view instanceof ImageView) {
            line = "Image " + view.getContentDescription();
        } else if (view.isClickable()) {
            line = "Button" + (view.isEnabled() ? "" : " (disabled)");
        }
        if (line != null) {
            System.out.println(indent + line);
        }
        // A WebView's children are not walked. Children are indented two more spaces only under a
        // view that printed a line.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), line != null ? indent + "  " : indent);
            }
        }
    }
}

/*
 * The single activity. onCreate installs BookApp as the Compose content, and takePicture together
 * with onActivityResult carry one camera capture at a time. The callback waits in a field between
 * those two calls. A second takePicture before the first result therefore replaces the first
 * callback, which then never runs.
 */
package app.host;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

import androidx.activity.compose.ComponentActivityKt;
import androidx.core.content.FileProvider;

import app.ui.BookApp;
import kotlin.jvm.functions.Function1;

/**
 * The app's activity, which hosts the Compose screens (and is the Context the note editor hands to
 * FileProvider): its content is the app root, BookApp.
 */
public class HostActivity extends androidx.activity.ComponentActivity {
    private static final int TAKE_PICTURE = 1;
    private Function1 pictureResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, new BookApp(this));
    }

    /** TakePicture: the camera writes into the file; the callback gets whether it did. */
    public void takePicture(File file, Function1 callback) {
        pictureResult = callback;
        // The value FileProvider.d gives for the file goes in as EXTRA_OUTPUT, and the write grant
        // lets the camera app write to that target.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.d(this, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && pictureResult != null) {
            Function1 callback = pictureResult;
            // Cleared before the call, so a callback that starts another capture keeps its new
            // callback, and a repeated result finds none to run.
            pictureResult = null;
            // Any result other than RESULT_OK, a cancelled capture included, reports false.
            callback.invoke(resultCode == RESULT_OK);
        }
    }
}

// Stand-in for androidx.activity.ComponentActivity: the activity that Compose content is set into.
package androidx.activity;

/**
 * Adds nothing here; the AndroidX class adds lifecycle, view-model store and back-press handling.
 */
public class ComponentActivity extends android.app.Activity {
}

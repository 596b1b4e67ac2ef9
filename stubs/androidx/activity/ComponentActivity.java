// Stand-in for androidx.activity.ComponentActivity: a plain android.app.Activity.
package androidx.activity;

public class ComponentActivity extends android.app.Activity {
}

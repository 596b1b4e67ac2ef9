package app.host;

/**
 * The app's activity, which hosts the Compose screens (and is the Context the note editor hands to
 * FileProvider).
 */
public class HostActivity extends androidx.activity.ComponentActivity {
}

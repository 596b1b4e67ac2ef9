package app.host;

/**
 * The app's activity: the reader and its screens are set into it, and the app's preferences
 * DataStore and shared preferences are reached through it.
 */
public class HostActivity extends androidx.activity.ComponentActivity {
}

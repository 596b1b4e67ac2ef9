package app.host;

public class HostActivity extends androidx.activity.ComponentActivity {}

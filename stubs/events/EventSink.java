// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback (an AAR), implemented by i0's merged library kinds.
package events;

public interface EventSink {
    void onEvent(int code, Object payload);
}

// Stand-in for androidx.compose.ui.platform.UriHandler: openUri under its letter a.
package z1;

public interface w0_2 {
    void a(String uri);
}

// Stand-in for okhttp3.Protocol (okhttp is not in the build), read by i0's merged OkHttp helpers: HTTP/1.0 and its protocol string.
package a7;

public enum u_2 {
    /**
     * Only HTTP/1.0 exists here; okhttp's Protocol also has HTTP/1.1 and HTTP/2.
     */
    HTTP_1_0("http/1.0");
    public final String d;
    u_2(String protocol) { this.d = protocol; }
}

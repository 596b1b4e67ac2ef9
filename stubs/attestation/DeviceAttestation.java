// Stand-in for the platform's device attestation service (served only as an AAR): this device gives no token.
package attestation;

public final class DeviceAttestation {
    public static String requestToken(String requestNonce, String requestId) { return null; }
}

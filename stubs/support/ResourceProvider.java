// Stand-in for Coil's coil.network.NetworkObserver isOnline (Coil is served only as an AAR), implemented by i0's merged library kinds.
package support;

public interface ResourceProvider {
    boolean isSupported();
}

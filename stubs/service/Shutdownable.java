// Stand-in for Coil's coil.network.NetworkObserver shutdown (Coil is served only as an AAR), implemented by i0's merged library kinds.
package service;

public interface Shutdownable {
    void shutdown();
}

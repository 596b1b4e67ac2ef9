// Stand-in for androidx.datastore.core.UnInitialized (internal to datastore-core): compile-only type.
package app.store;

public final class Uninitialized extends StoreState {
}

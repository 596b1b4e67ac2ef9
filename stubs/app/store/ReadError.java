// Stand-in for androidx.datastore.core.ReadException (internal to datastore-core): compile-only type.
package app.store;

public final class ReadError extends StoreState {
}

// Stand-in for androidx.datastore.core.Final (internal to datastore-core): compile-only, its error.
package app.store;

public final class Failure extends StoreState {
    public Throwable error;
}

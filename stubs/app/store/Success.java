// Stand-in for androidx.datastore.core.Data (internal to datastore-core): compile-only, its value.
package app.store;

public final class Success extends StoreState {
    public Object value;
}

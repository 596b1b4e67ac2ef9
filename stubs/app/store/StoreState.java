// Stand-in for androidx.datastore.core.State (internal to datastore-core), read by PreferenceCollector's merged mode 2: compile-only.
package app.store;

public abstract class StoreState {
}

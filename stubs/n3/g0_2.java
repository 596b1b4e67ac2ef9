// Stand-in for androidx.datastore.core.State (internal to datastore-core), read by ClearLicenseCacheLambda's merged variant 2: compile-only.
package n3;

public abstract class g0_2 {
}

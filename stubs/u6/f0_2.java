// Stand-in for kotlinx.coroutines.flow.SharingCommand, read by ClearLicenseCacheLambda's merged variant 3: the constant compared with.
package u6;

public enum f0_2 {
    START
}

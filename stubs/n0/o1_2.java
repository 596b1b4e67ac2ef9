// Stand-in for androidx.compose.runtime.Recomposer.State: the constant the code compares with.
package n0;

public enum o1_2 {
    ShutDown
}

// Stand-in for androidx.lifecycle.ViewModelKt under its R8 name: viewModelScope.
package androidx.lifecycle;

public final class j0_2 {
    public static kotlinx.coroutines.CoroutineScope i(ViewModel viewModel) { return ViewModelKt.getViewModelScope(viewModel); }
}

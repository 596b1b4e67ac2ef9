// Stand-in for androidx.lifecycle.ViewModelKt (lifecycle-viewmodel is served only as an AAR): viewModelScope, a SupervisorJob on Dispatchers.Main.immediate kept by the ViewModel.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ViewModelKt {
    public static CoroutineScope getViewModelScope(ViewModel viewModel) { synchronized (viewModel) { if (viewModel.viewModelScope == null) viewModel.viewModelScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())); return viewModel.viewModelScope; } }
}

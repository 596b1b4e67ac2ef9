// Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel is served only as an AAR): the base class.
package androidx.lifecycle;

public abstract class ViewModel {
    kotlinx.coroutines.CoroutineScope viewModelScope;
}

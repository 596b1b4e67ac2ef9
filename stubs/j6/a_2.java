// Stand-in for lifecycle's reflective ViewModel creation (JvmViewModelProviders.createViewModel): the no-argument constructor.
package j6;

public final class a_2 {
    public static androidx.lifecycle.p0_2 m(Class<?> modelClass) { try { return (androidx.lifecycle.p0_2) modelClass.getDeclaredConstructor().newInstance(); } catch (ReflectiveOperationException e) { throw new RuntimeException("Cannot create an instance of " + modelClass, e); } }
}

// Stand-in for the AndroidX data-binding runtime (not served here): only the members this app calls.
package androidx.databinding;

/**
 * Marker for the object handed to bindings when they are created. The app's bindings call no
 * getters on it, so it declares none.
 */
public interface DataBindingComponent {
}

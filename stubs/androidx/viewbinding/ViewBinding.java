// Stand-in for the AndroidX view-binding runtime (not served here): only the members this app calls.
package androidx.viewbinding;

import android.view.View;

/** A typed holder of the views of one layout. */
public interface ViewBinding {

    /** The outermost view of the bound layout. */
    View getRoot();
}

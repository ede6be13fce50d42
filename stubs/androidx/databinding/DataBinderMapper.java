// Stand-in for the AndroidX data-binding runtime (not served here): only the members this app calls.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps layout ids to binding instances; one per module, linked through collectDependencies. */
public abstract class DataBinderMapper {

    /** Creates the binding for a single-root layout, or returns null if the layout is not known. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** Creates the binding for a layout with several roots, or returns null if it is not known. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId);

    /** Layout id for a root tag such as "layout/name_0", or 0 if it is not known. */
    public abstract int getLayoutId(String tag);

    /** Name of a BR id, or null if it is not known. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

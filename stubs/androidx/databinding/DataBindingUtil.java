// Stand-in for the AndroidX data-binding runtime (not served here): only the members this app calls.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Inflates a data-bound layout and creates its binding through the DataBinderMapper chain. */
public final class DataBindingUtil {

    /**
     * Class name of the application-level mapper. When the app has one, it and every mapper
     * reachable through collectDependencies are asked, in that order, for a layout's binding.
     */
    private static final String APP_MAPPER_CLASS = "androidx.databinding.DataBinderMapperImpl";

    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    /**
     * Inflates layoutId (with parent's layout params, when given), adds the root to parent if
     * attachToParent is true, and returns the binding the first mapper that knows the layout
     * creates for it.
     *
     * @throws IllegalStateException if no mapper knows layoutId
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        throw new IllegalStateException("No DataBinderMapper creates a binding for layout 0x"
                + Integer.toHexString(layoutId));
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            DataBinderMapper appMapper = loadAppMapper();
            if (appMapper != null) {
                collect(appMapper, found, new HashSet<Class<?>>());
            }
            sMappers = found;
        }
        return sMappers;
    }

    /** Adds mapper and, depth first, its dependencies; each mapper class once. */
    private static void collect(DataBinderMapper mapper, List<DataBinderMapper> into,
            Set<Class<?>> seen) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        into.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            collect(dependency, into, seen);
        }
    }

    private static DataBinderMapper loadAppMapper() {
        try {
            Class<?> type = Class.forName(APP_MAPPER_CLASS);
            return (DataBinderMapper) type.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot create " + APP_MAPPER_CLASS, e);
        }
    }
}

// Stand-in for the AndroidX data-binding runtime (not served here): only the members this app calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the data-binding classes. Subclasses keep dirty bits and apply them in executeBindings;
 * this class schedules that pass on the main thread, runs it on executePendingBindings, and
 * observes the LiveData fields registered with updateLiveDataRegistration.
 */
public abstract class ViewDataBinding implements ViewBinding {

    /** Prefix of the tag of a view that mapBindings stores at the slot number after it. */
    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Prefix of a layout root's tag, "layout/name_N", whose slot is the number after the last '_'. */
    private static final String LAYOUT_TAG_PREFIX = "layout";

    private static Handler sMainHandler;

    private final View mRoot;

    /** One slot per observed field; index = the subclass's local field id. */
    private final LiveDataListener[] mLocalFieldObservers;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!isOwnerStarted()) {
                // Runs again from the owner's ON_START.
                return;
            }
            executePendingBindings();
        }
    };

    private final LifecycleEventObserver mOnStartListener = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                executePendingBindings();
            }
        }
    };

    private boolean mPendingRebind;

    private boolean mIsExecutingPendingBindings;

    private LifecycleOwner mLifecycleOwner;

    /**
     * @param bindingComponent not used by this stand-in
     * @param root the layout's root view
     * @param localFieldCount the number of observable fields the subclass registers
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Marks every binding dirty and requests a rebind. */
    public abstract void invalidateAll();

    /** True while any dirty bit is set. */
    public abstract boolean hasPendingBindings();

    /** Sets a layout variable by BR id; false if the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Applies the dirty bindings to the views. */
    protected abstract void executeBindings();

    /**
     * Called when the observable registered at localFieldId reports a change of fieldId; returns
     * true if that makes bindings dirty.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Applies pending bindings now, on the calling thread. A call made while bindings are being
     * executed (for example from a setter run by executeBindings) schedules another pass instead.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Schedules executePendingBindings on the main thread, once however often it is called before
     * the pass runs. While a lifecycle owner is set and not yet started, the pass waits for its
     * ON_START.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mainHandler().post(mRebindRunnable);
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * Sets the owner whose lifecycle the registered LiveData fields are observed with; with null
     * they are not observed. Pending bindings run once the owner is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.observeWith(lifecycleOwner);
            }
        }
    }

    /**
     * Observes data for the local field localFieldId (replacing what was observed there before),
     * or stops observing it when data is null. Returns true if the registration changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        LiveDataListener current = mLocalFieldObservers[localFieldId];
        if (current != null) {
            if (current.mData == data) {
                return false;
            }
            current.stop();
            mLocalFieldObservers[localFieldId] = null;
        }
        if (data == null) {
            return current != null;
        }
        LiveDataListener listener = new LiveDataListener(localFieldId, data);
        mLocalFieldObservers[localFieldId] = listener;
        listener.observeWith(mLifecycleOwner);
        return true;
    }

    /**
     * Reports a changed bindable property. No property-change callbacks can be registered through
     * this stand-in (the app registers none), so there is nobody to tell.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Keeps this binding on its root view's tag, after mapBindings has consumed the layout tags. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** null counts as false. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /**
     * Walks the tree under root and returns an array of numBindings slots holding its bound views.
     * A view goes to slot N when its tag is "binding_N" (for the root, also "layout/name_N"), and
     * otherwise to the slot viewsWithIds gives for its id. The root takes slot 0 when neither
     * names a slot for it. Slots with no matching view stay null.
     *
     * @param includes not used by this stand-in; the app passes null
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        if (!mapView(root, bindings, viewsWithIds, true) && numBindings > 0 && bindings[0] == null) {
            bindings[0] = root;
        }
        return bindings;
    }

    /** Maps view and its descendants; returns whether view itself was given a slot. */
    private static boolean mapView(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        int index = slotFromTag(view.getTag(), isRoot);
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        boolean mapped = false;
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
            mapped = true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                mapView(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
        return mapped;
    }

    private static int slotFromTag(Object tag, boolean isRoot) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        if (text.startsWith(BINDING_TAG_PREFIX)) {
            return parseSlot(text, BINDING_TAG_PREFIX.length());
        }
        if (isRoot && text.startsWith(LAYOUT_TAG_PREFIX)) {
            int underscore = text.lastIndexOf('_');
            return underscore < 0 ? -1 : parseSlot(text, underscore + 1);
        }
        return -1;
    }

    private static int parseSlot(String text, int start) {
        if (start >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    private boolean isOwnerStarted() {
        return mLifecycleOwner == null
                || mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** Layouts included in a bound layout; the app's bindings pass none. */
    protected static class IncludedLayouts {
    }

    /** Observes one registered LiveData field and reports its changes through onFieldChange. */
    private final class LiveDataListener implements Observer<Object> {
        final int mLocalFieldId;
        final LiveData<?> mData;
        private LifecycleOwner mObservingWith;

        LiveDataListener(int localFieldId, LiveData<?> data) {
            mLocalFieldId = localFieldId;
            mData = data;
        }

        /** (Re)starts observing with owner; with null, observing stops. */
        @SuppressWarnings("unchecked")
        void observeWith(LifecycleOwner owner) {
            stop();
            mObservingWith = owner;
            if (owner != null) {
                ((LiveData<Object>) mData).observe(owner, this);
            }
        }

        void stop() {
            if (mObservingWith != null) {
                mData.removeObserver(this);
                mObservingWith = null;
            }
        }

        @Override
        public void onChanged(Object value) {
            // Field id 0 is BR._all: the whole value changed.
            if (onFieldChange(mLocalFieldId, mData, 0)) {
                requestRebind();
            }
        }
    }
}

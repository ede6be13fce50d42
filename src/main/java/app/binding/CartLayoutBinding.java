/*
 * Binds a cart layout to three variables: a totals LiveData, an items LiveData and a loading
 * Boolean. From them it shows or hides the content layout, the list and the title. Each setter and
 * each observed LiveData change sets a bit in dirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object lock, reads the current values and calls
 * TicketBindingAdapters.setVisible. The base class holds the variable fields and the other views
 * passed to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvovik.core.common.customviews.BasketView;
import com.obvovik.core.common.customviews.CustomButton;
import com.obvovik.core.common.customviews.CustomTabItem;
import com.obvovik.core.common.customviews.InfoActionBarView;

import java.util.List;

import app.adapters.TicketBindingAdapters;
import app.res.BR;
import app.databinding.Ids;

public class CartLayoutBinding extends TicketListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps layout view ids to their slot in the array mapBindings returns. Slots 0 to 3 are not
     * listed here; the constructor casts them as the root, the list, the content layout and the
     * title.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(Ids.itemsLayout, 4);
        VIEW_IDS.put(Ids.secondTab, 5);
        VIEW_IDS.put(Ids.deliveryTab, 6);
        VIEW_IDS.put(Ids.emptyState, 7);
        VIEW_IDS.put(Ids.payButton, 8);
        VIEW_IDS.put(Ids.cancelButton, 9);
        VIEW_IDS.put(Ids.totalsView, 10);
        VIEW_IDS.put(Ids.basketView, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final LinearLayout contentLayout;

    // Views for visibility binding
    @NonNull
    private final AppCompatTextView titleView;

    // Dirty bits of the pending bindings
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 12-slot array, indexed as in VIEW_IDS, which
     * the private constructor then unpacks.
     */
    public CartLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    private CartLayoutBinding(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // The 2 is the count of observable local fields, matching the LiveData slots 0 and 1 used
        // by setTotals, setItems and onFieldChange. Each cast index must agree with VIEW_IDS, or
        // the cast throws during construction.
        super(bindingComponent, root, 2, 
            (BasketView) bindings[11], 
            (CustomTabItem) bindings[6], 
            (CustomButton) bindings[8], 
            (CustomButton) bindings[9], 
            (SwipeRefreshLayout) bindings[7], 
            (LinearLayout) bindings[4], 
            (RecyclerView) bindings[1], 
            (InfoActionBarView) bindings[10], 
            (CustomTabItem) bindings[5]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the inflated layout left on the view for binding lookup; the same is done
        // for each bound view below.
        this.rootLayout.setTag(null);

        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);

        this.titleView = (AppCompatTextView) bindings[3];
        this.titleView.setTag(null);

        this.recyclerView.setTag(null);

        // setRootTag links the root view to this binding. invalidateAll then replaces the initial
        // all-ones dirtyFlags with only bit 0x8, so the first executeBindings updates all three
        // views.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0, the slot setTotals registers. It marks bit 0x1,
     * the same bit setTotals sets. Only BR._all counts; any other field id returns false and no
     * rebind follows.
     */
    private boolean onItemsChanged(final LiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 counterpart, registered by setItems; it marks bit 0x2, as setItems does.
     */
    private boolean onPendingItemsChanged(final LiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItems(@Nullable final LiveData items) {
        // Moves the slot 1 observation to the new LiveData before storing it, so later value
        // changes come back through onPendingItemsChanged.
        updateLiveDataRegistration(1, items);
        this.mItems = items;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable final Boolean isLoading) {
        // This Boolean has no observer. Bit 0x4 falls in both the 0xf and 0xc masks, so a new
        // value updates the title as well as the list and the content layout.
        this.mIsLoading = isLoading;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    public void setTotals(@Nullable final LiveData totals) {
        // Observed in slot 0, so later value changes come back through onItemsChanged.
        updateLiveDataRegistration(0, totals);
        this.mTotals = totals;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.totals);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so bits set by another thread while
            // binding runs stay for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The local names differ from the fields: items holds the totals LiveData, and
        // pendingItems holds mItems.
        final LiveData items = this.mTotals;
        final LiveData pendingItems = this.mItems;
        final Boolean hasMore = this.mIsLoading;

        // Calculate visibility
        boolean hasMoreValue;
        boolean notHasMore;
        boolean titleVisibilityFlag;
        // Bits 0x1, 0x2, 0x4 and 0x8 are inputs. Bits from 0x10 upward are set only inside this
        // method, to mark which branch later steps take. safeUnbox turns a null loading value into
        // false.
        if ((dirtyFlags & 0xfL) != 0) {
            hasMoreValue = safeUnbox(hasMore);
            if ((dirtyFlags & 0x10L) != 0) {
                if (hasMoreValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            notHasMore = !hasMoreValue;
            // 0x200 marks not loading, the only case in which the totals list is read; 0x100 marks
            // loading.
            if ((dirtyFlags & 0xfL) != 0) {
                if (!hasMoreValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // The title shows only when not loading. It is recomputed only when the loading value
            // or invalidateAll is dirty (mask 0xc).
            titleVisibilityFlag = (dirtyFlags & 0xcL) != 0 ? safeUnbox(Boolean.valueOf(notHasMore)) : false;
        } else {
            hasMoreValue = false;
            notHasMore = false;
            titleVisibilityFlag = false;
        }

        List pendingList = null;

        // Compute visibility for items layout
        boolean isItemsTotalsEmpty;
        // A null LiveData or a null list counts as not empty. Example: not loading with a totals
        // list of [] gives true.
        if ((dirtyFlags & 0x200L) != 0) {
            List totalsList = items != null ? (List) items.getValue() : null;
            isItemsTotalsEmpty = totalsList != null ? totalsList.isEmpty() : false;
        } else {
            isItemsTotalsEmpty = false;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // While loading, the totals never count as empty. 0x800 | 0x20 marks empty totals;
            // 0x400 | 0x10 marks the other case, in which the items list is checked next.
            if (!notHasMore) {
                isItemsTotalsEmpty = false;
            }
            if (isItemsTotalsEmpty) {
                dirtyFlags |= 0x820L;
            } else {
                dirtyFlags |= 0x410L;
            }
        } else {
            isItemsTotalsEmpty = false;
        }

        // Empty state of the pending items
        boolean isPendingEmpty;
        // 0x80 marks an empty items list and 0x40 a non-empty one; a null list counts as
        // non-empty.
        if ((dirtyFlags & 0x400L) != 0) {
            if (pendingItems != null) {
                pendingList = (List) pendingItems.getValue();
            }
            isPendingEmpty = pendingList != null ? pendingList.isEmpty() : false;
            if (isPendingEmpty) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        } else {
            isPendingEmpty = false;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            hasMoreValue = safeUnbox(hasMore);
            if (hasMoreValue) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        }

        // While loading (0x2000) the items list is read again; a null list keeps the earlier
        // isPendingEmpty.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (pendingItems != null) {
                pendingList = (List) pendingItems.getValue();
            }
            if (pendingList != null) {
                isPendingEmpty = pendingList.isEmpty();
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (isPendingEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            hasMoreValue = safeUnbox(hasMore);
            if ((dirtyFlags & 0x10L) != 0) {
                if (hasMoreValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }

        // Parses as (0x400 set and isPendingEmpty) ? hasMoreValue : false, so an empty items list
        // shows the content layout only while loading.
        boolean pendingItemsVisible = (dirtyFlags & 0x400L) != 0 && isPendingEmpty ? hasMoreValue : false;
        // From here on, isPendingEmpty is true only for an empty items list while loading, which
        // is the case that hides the list.
        if ((dirtyFlags & 0x10L) == 0 || !hasMoreValue) {
            isPendingEmpty = false;
        }

        boolean recyclerViewVisibilityFlag;
        boolean visibilityFlag;
        if ((dirtyFlags & 0xfL) != 0) {
            // Traced cases: not loading with empty totals gives list hidden and content shown.
            // Loading with an empty items list also gives list hidden and content shown. Not
            // loading with non-empty totals gives list shown and content hidden, whatever the
            // items list holds.
            recyclerViewVisibilityFlag = !(isItemsTotalsEmpty || isPendingEmpty);
            visibilityFlag = isItemsTotalsEmpty || pendingItemsVisible;
        } else {
            recyclerViewVisibilityFlag = false;
            visibilityFlag = false;
        }

        // Apply visibility binding adapters
        if ((dirtyFlags & 0xfL) != 0) {
            TicketBindingAdapters.setVisible(this.contentLayout, visibilityFlag);
            TicketBindingAdapters.setVisible(this.recyclerView, recyclerViewVisibilityFlag);
        }
        // A LiveData value change alone never touches the title; only bits 0x4 or 0x8 do.
        if ((dirtyFlags & 0xcL) != 0) {
            TicketBindingAdapters.setVisible(this.titleView, titleVisibilityFlag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so it drops pending bits. 0x8 alone passes both the 0xf and
            // 0xc masks, so every view is rebound.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for totals and 1 for items.
     * Other slots return false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemsChanged((LiveData) object, fieldId);
            case 1:
                return onPendingItemsChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Routes a BR id to the typed setter and returns false for any other id, leaving state
        // unchanged. A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.totals == variableId) {
            setTotals((LiveData) variable);
        } else if (BR.items == variableId) {
            setItems((LiveData) variable);
        } else if (BR.isLoading == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

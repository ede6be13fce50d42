/*
 * Declares the ticket list screen's binding. It holds public references to the basket view,
 * delivery and return tabs, pay and cancel buttons, pull-to-refresh layout, empty state, recycler
 * view and info bar. It also carries a loading flag and two LiveData variables for items and
 * totals. The three abstract setters are where a subclass receives these values; the base only
 * keeps the views handed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvovik.core.common.customviews.BasketView;
import com.obvovik.core.common.customviews.CustomButton;
import com.obvovik.core.common.customviews.CustomTabItem;
import com.obvovik.core.common.customviews.InfoActionBarView;

public abstract class TicketListBinding extends ViewDataBinding {
  @NonNull
  public final BasketView basketView;

  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final CustomTabItem deliveryTab;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final InfoActionBarView infoBar;

  @NonNull
  public final CustomButton payButton;

  @NonNull
  public final CustomTabItem returnTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Null until setLoading is called; the two LiveData fields likewise start null.
   */
  protected Boolean mIsLoading;

  /**
   * Raw LiveData types, so the element type is not checked here and readers must cast what they
   * observe.
   */
  protected LiveData mItems;

  protected LiveData mTotals;

  /**
   * The parameter order differs from the field order, so a caller must pass the two CustomButtons
   * and the two CustomTabItems in exactly this sequence, since swapping same-typed arguments would
   * still compile.
   */
  protected TicketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BasketView basketView, CustomTabItem deliveryTab, CustomButton payButton,
      CustomButton cancelButton, SwipeRefreshLayout refreshLayout, LinearLayout emptyState,
      RecyclerView recyclerView, InfoActionBarView infoBar, CustomTabItem returnTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketView = basketView;
    this.deliveryTab = deliveryTab;
    this.payButton = payButton;
    this.cancelButton = cancelButton;
    this.refreshLayout = refreshLayout;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.infoBar = infoBar;
    this.returnTab = returnTab;
  }

  public abstract void setItems(@Nullable LiveData items);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setTotals(@Nullable LiveData totals);
}

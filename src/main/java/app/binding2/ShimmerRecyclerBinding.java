/*
 * Binds a layout with a LinearLayout root that holds a shimmer layout, a RecyclerView and three
 * placeholder TextViews. bind looks them up in a fixed order, starting with the shimmer layout and
 * the recycler and then the three texts, and throws naming the first missing ID. The root is cast
 * only once all five children are found. inflate creates the layout from
 * resources.Layouts.shimmerRecycler and passes its root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Found under the plain recycler ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field and the next two are found under the shimmerFirstText, shimmerSecondText and
   * shimmerThirdText IDs.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private ShimmerRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerRecyclerBinding bind(@NonNull View view) {
    int id;
    // id is set before every lookup, so when a lookup returns null and breaks out, id names that
    // child. If both recycler and shimmerThirdText are missing, only recycler is reported.
    missingId: {
      id = resources.Ids.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = resources.Ids.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = resources.Ids.shimmerFirstText;
      TextView firstText = ViewBindings.findChildViewById(view, id);
      if (firstText == null) {
        break missingId;
      }

      id = resources.Ids.shimmerSecondText;
      TextView secondText = ViewBindings.findChildViewById(view, id);
      if (secondText == null) {
        break missingId;
      }

      id = resources.Ids.shimmerThirdText;
      TextView thirdText = ViewBindings.findChildViewById(view, id);
      if (thirdText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so missing children are reported before a
      // wrong root type.
      return new ShimmerRecyclerBinding((LinearLayout) view, shimmerLayout, recyclerView, firstText,
          secondText, thirdText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShimmerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the return value the layout root rather than the
    // parent, so bind always gets the LinearLayout. Attachment is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(resources.Layouts.shimmerRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

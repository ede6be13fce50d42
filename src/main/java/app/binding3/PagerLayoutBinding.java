/*
 * Binds a LinearLayout screen that combines a toolbar include, a title and subtitle, a view pager
 * with a scrolling page indicator, and a footer with two buttons and a counter. bind resolves
 * twelve descendants by id plus the root itself as wrapper, and builds a nested ToolbarBinding for
 * the header include. It throws a NullPointerException naming the first id it cannot find. Fields
 * are final and set once, so the binding keeps pointing at the views of the tree it was given.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.WrappingViewPager;
import app.ui.binding.ToolbarBinding;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout container;

  /**
   * Nested binding for the include with id header, giving typed access to the toolbar's own views.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  /**
   * Not a separate child: bind casts the root view, so wrapper and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout wrapper;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final WrappingViewPager viewPager;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatTextView counter;

  private PagerLayoutBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView image,
      @NonNull LinearLayout container, @NonNull ToolbarBinding header, @NonNull View divider,
      @NonNull TextView title, @NonNull LinearLayout wrapper,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull WrappingViewPager viewPager,
      @NonNull TextView subtitle, @NonNull LinearLayout footer,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull AppCompatTextView counter) {
    this.root = root;
    this.image = image;
    this.container = container;
    this.header = header;
    this.divider = divider;
    this.title = title;
    this.wrapper = wrapper;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
    this.subtitle = subtitle;
    this.footer = footer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.counter = counter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Requires rootView to be a LinearLayout. Each lookup stores its id before searching, so that on
   * a miss the error message can name it.
   */
  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      View header_ = ViewBindings.findChildViewById(rootView, id);
      if (header_ == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind always receives the included
      // view.
      ToolbarBinding header = ToolbarBinding.bind(header_);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after the title check. A missing title is reported first, and a
      // non-LinearLayout root fails here with ClassCastException before the pager views are
      // checked.
      LinearLayout wrapper = (LinearLayout) rootView;

      id = R.id.pager_indicator;
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById is generic. If the view under view_pager exists but is of another class,
      // the implicit cast on assignment throws ClassCastException instead of taking the null
      // branch.
      WrappingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      return new PagerLayoutBinding((LinearLayout) rootView, image, container, header, divider,
          title, wrapper, pagerIndicator, viewPager, subtitle, footer, primaryButton,
          secondaryButton, counter);
    }
    // For example, if every view up to footer is found but primary_button is absent, id still
    // holds R.id.primary_button here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

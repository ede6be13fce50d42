/*
 * Binds a LinearLayout-rooted list screen made of an included header, an icon, a progress bar, two
 * side containers, a RecyclerView and a message text. inflate creates and optionally attaches the
 * root, then bind walks the seven child ids in a fixed order, stopping at the first one it cannot
 * find. The included header is handed to RecyclerScrollBinding.bind, so its own children are
 * checked before the remaining lookups here run. Every field is final and set once in the private
 * constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerScrollBinding includedHeader;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final AppCompatTextView messageText;

  private LoadingListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerScrollBinding includedHeader, @NonNull ImageView iconView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout leftContainer,
      @NonNull LinearLayout rightContainer, @NonNull RecyclerView itemsList,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.itemsList = itemsList;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent and left detached, for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the new root instead of parent. The explicit
    // addView then attaches it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds2.loadingList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    // Lookups run in declaration order and the first null decides the message. For example, with
    // both iconView and messageText absent, id still holds iconView's id when the block exits, so
    // only that name is reported.
    missingId: {
      id = ResourceIds.ViewIds.loadingIncludedHeader;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The header's own bind may throw for an id inside the included layout, before iconView and
      // the later views are even looked up.
      RecyclerScrollBinding binding_includedHeader = RecyclerScrollBinding.bind(includedHeader);

      id = ResourceIds.ViewIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.leftContainer;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loadingItemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new LoadingListBinding((LinearLayout) rootView, binding_includedHeader, iconView,
          progressBar, leftContainer, rightContainer, itemsList, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a CoordinatorLayout screen holding an included header, a RecyclerView, a content
 * ConstraintLayout and a footer LinearLayout. inflate creates and optionally attaches the root,
 * and bind resolves the four children in that order, wrapping the header in ConstraintListBinding.
 * The first absent id ends the lookup and is reported by resource name in a NullPointerException.
 * Otherwise the root is cast and all views go to the constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintListBinding includedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout footerContainer;

  private RecyclerScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintListBinding includedHeader, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout footerContainer) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.footerContainer = footerContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, which bind needs. Attaching is done by
    // hand afterwards and requires parent to be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds2.recyclerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.recyclerIncludedHeader;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // ConstraintListBinding.bind checks the header's internal views, so a view absent inside the
      // included layout is reported from there, not by the message below.
      ConstraintListBinding binding_includedHeader = ConstraintListBinding.bind(includedHeader);

      id = ResourceIds.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout comes last, so a root of a different type throws
      // ClassCastException only after all four children were found.
      return new RecyclerScreenBinding((CoordinatorLayout) rootView, binding_includedHeader,
          recyclerView, contentLayout, footerContainer);
    }
    // getResourceName gives the full package:type/entry name of the id left by the last lookup, so
    // the message points at the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

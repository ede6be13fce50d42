/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout. It resolves fourteen
 * required descendants by id into public final fields, and also exposes the root itself as
 * content; two of these fields are nested bindings built from included layouts. The static bind
 * method is the only way to create an instance: it looks up each id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that id's resource.
 * Every field is assigned once in the constructor, so a binding keeps pointing at the views of the
 * tree it was given and never queries it again.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;

public final class ConstraintListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding contract requires; it is the same
   * object as content.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not looked up by id: bind casts the root view itself, so content and getRoot() return one and
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Nested binding for the included view with id toolbar, so the toolbar's inner views are reached
   * as toolbar fields rather than from this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final AppCompatTextView hint;

  /**
   * Nested binding for the view with id summary. HeaderRowBinding.bind requires that view to be a
   * ConstraintLayout holding header_title, header_icon and badge, so a gap there also makes
   * binding this layout fail.
   */
  @NonNull
  public final HeaderRowBinding summary;

  private ConstraintListBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout content, @NonNull LinearLayout headerRow, @NonNull View divider,
      @NonNull AppCompatImageView icon, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout section, @NonNull RecyclerView recycler, @NonNull View overlay,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView arrow,
      @NonNull ConstraintLayout panel, @NonNull AppCompatTextView caption,
      @NonNull AppCompatTextView detail, @NonNull AppCompatTextView hint,
      @NonNull HeaderRowBinding summary) {
    this.root = root;
    this.content = content;
    this.headerRow = headerRow;
    this.divider = divider;
    this.icon = icon;
    this.toolbar = toolbar;
    this.section = section;
    this.recycler = recycler;
    this.overlay = overlay;
    this.label = label;
    this.arrow = arrow;
    this.panel = panel;
    this.caption = caption;
    this.detail = detail;
    this.hint = hint;
    this.summary = summary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Expects the root of this layout. It throws ClassCastException at once if the root is not a
   * ConstraintLayout, and NullPointerException if any of the fourteen ids is not found among its
   * descendants.
   */
  @NonNull
  public static ConstraintListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Done before any lookup, so a root of the wrong type fails with ClassCastException before
      // any id is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.header_row;
      // Each lookup assigns id before searching, so on a miss id still holds the failing one. For
      // example, with header_row present but list_divider absent, the block exits at the divider
      // check with id equal to R.id.list_divider.
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.list_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // Reached only after the null check, so ToolbarBinding.bind never receives null here.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);

      id = R.id.section;
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.detail;
      AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.hint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      // The found view and its binding are both locals in one scope and need different names;
      // summary_ is what the constructor receives.
      HeaderRowBinding summary_ = HeaderRowBinding.bind(summary);

      // The root is cast a second time rather than reusing content; both casts yield the same
      // object.
      return new ConstraintListBinding((ConstraintLayout) rootView, content, headerRow, divider,
          icon, toolbar, section, recycler, overlay, label, arrow, panel, caption, detail, hint,
          summary_);
    }
    // Reached only through a break, since the block's normal path ends in return. getResourceName
    // turns the numeric id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

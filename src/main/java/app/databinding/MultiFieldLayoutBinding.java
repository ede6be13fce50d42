/*
 * Binds a LinearLayout-rooted screen with fourteen child views, among them text views, a custom
 * button, a view stub, a constraint barrier, an image and two nested containers. inflate inflates
 * the layout without attaching it, adds it to the parent only when asked, and then calls bind.
 * bind checks each id in turn and either builds the binding with every reference set or throws
 * NullPointerException naming the first missing view. The resulting fields are final and never
 * reassigned, so they keep pointing at the views found during that single bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.obvovik.core.common.customviews.CustomButton;

public final class MultiFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alphaVisibilityText;

  @NonNull
  public final CustomButton autoThemeButton;

  @NonNull
  public final TextView autoThemeInstruction;

  @NonNull
  public final TextView autoThemeTileStatusText;

  @NonNull
  public final TextView backgroundText;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so after inflation this field
   * still points at the stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub bleAction;

  @NonNull
  public final LinearLayout btAdvertisingNotSupported;

  @NonNull
  public final TextView bteQrComment;

  /**
   * A Barrier is a ConstraintLayout helper with no drawing of its own, so it is found by
   * findChildViewById anywhere below the root, inside a nested ConstraintLayout.
   */
  @NonNull
  public final Barrier btsQrTilePosition;

  @NonNull
  public final ImageView btsQrTileRedBox;

  @NonNull
  public final TextView colorSchemeText;

  /**
   * A container resolved from the item_view id, the same id name that ConstraintFormBinding uses
   * for its top row.
   */
  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final TextView lightColor;

  @NonNull
  public final TextView mirrorText;

  private MultiFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alphaVisibilityText, @NonNull CustomButton autoThemeButton,
      @NonNull TextView autoThemeInstruction, @NonNull TextView autoThemeTileStatusText,
      @NonNull TextView backgroundText, @NonNull ViewStub bleAction,
      @NonNull LinearLayout btAdvertisingNotSupported, @NonNull TextView bteQrComment,
      @NonNull Barrier btsQrTilePosition, @NonNull ImageView btsQrTileRedBox,
      @NonNull TextView colorSchemeText, @NonNull FrameLayout itemView, @NonNull TextView lightColor,
      @NonNull TextView mirrorText) {
    this.rootView = rootView;
    this.alphaVisibilityText = alphaVisibilityText;
    this.autoThemeButton = autoThemeButton;
    this.autoThemeInstruction = autoThemeInstruction;
    this.autoThemeTileStatusText = autoThemeTileStatusText;
    this.backgroundText = backgroundText;
    this.bleAction = bleAction;
    this.btAdvertisingNotSupported = btAdvertisingNotSupported;
    this.bteQrComment = bteQrComment;
    this.btsQrTilePosition = btsQrTilePosition;
    this.btsQrTileRedBox = btsQrTileRedBox;
    this.colorSchemeText = colorSchemeText;
    this.itemView = itemView;
    this.lightColor = lightColor;
    this.mirrorText = mirrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used for layout params during inflation even when attachToParent is false.
   */
  @NonNull
  public static MultiFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually afterwards so that the view handed to bind is the LinearLayout
    // root and not the parent.
    View root = inflater.inflate(R.layout.multi_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiFieldLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path can report which view was absent.
    int id;
    // Lookups run in the order shown; the first one returning null breaks here and the rest are
    // skipped.
    missingId: {
      id = R.id.alpha_visibility_text;
      TextView alphaVisibilityText = ViewBindings.findChildViewById(rootView, id);
      if (alphaVisibilityText == null) {
        break missingId;
      }

      id = R.id.auto_theme_button;
      CustomButton autoThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (autoThemeButton == null) {
        break missingId;
      }

      id = R.id.auto_theme_instruction;
      TextView autoThemeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (autoThemeInstruction == null) {
        break missingId;
      }

      id = R.id.auto_theme_tile_status_text;
      TextView autoThemeTileStatusText = ViewBindings.findChildViewById(rootView, id);
      if (autoThemeTileStatusText == null) {
        break missingId;
      }

      id = R.id.background_text;
      TextView backgroundText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundText == null) {
        break missingId;
      }

      // The stub is found only while it is still uninflated; calling bind on a tree whose stub was
      // already inflated breaks out here and throws with the ble_action id.
      id = R.id.ble_action;
      ViewStub bleAction = ViewBindings.findChildViewById(rootView, id);
      if (bleAction == null) {
        break missingId;
      }

      id = R.id.bt_advertising_not_supported;
      LinearLayout btAdvertisingNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (btAdvertisingNotSupported == null) {
        break missingId;
      }

      id = R.id.bte_qr_comment;
      TextView bteQrComment = ViewBindings.findChildViewById(rootView, id);
      if (bteQrComment == null) {
        break missingId;
      }

      id = R.id.bts_qr_tile_position;
      Barrier btsQrTilePosition = ViewBindings.findChildViewById(rootView, id);
      if (btsQrTilePosition == null) {
        break missingId;
      }

      id = R.id.bts_qr_tile_red_box;
      ImageView btsQrTileRedBox = ViewBindings.findChildViewById(rootView, id);
      if (btsQrTileRedBox == null) {
        break missingId;
      }

      id = R.id.color_scheme_text;
      TextView colorSchemeText = ViewBindings.findChildViewById(rootView, id);
      if (colorSchemeText == null) {
        break missingId;
      }

      // Typed as FrameLayout: findChildViewById returns whatever view has this id, so a view of
      // another type under item_view fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.item_view;
      FrameLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.light_color;
      TextView lightColor = ViewBindings.findChildViewById(rootView, id);
      if (lightColor == null) {
        break missingId;
      }

      id = R.id.mirror_text;
      TextView mirrorText = ViewBindings.findChildViewById(rootView, id);
      if (mirrorText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast to LinearLayout, so a
      // different root type throws ClassCastException here.
      return new MultiFieldLayoutBinding((LinearLayout) rootView, alphaVisibilityText,
          autoThemeButton, autoThemeInstruction, autoThemeTileStatusText, backgroundText, bleAction,
          btAdvertisingNotSupported, bteQrComment, btsQrTilePosition, btsQrTileRedBox,
          colorSchemeText, itemView, lightColor, mirrorText);
    }
    // The missing id is turned into its resource name before the exception is built, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

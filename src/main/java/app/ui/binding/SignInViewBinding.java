/*
 * Binds the res.Layout.signInView layout: a LinearLayout root holding three included sub-layouts,
 * a login button and an info action bar. bind finds each included root by id and wraps it with
 * that sub-layout's own bind, so callers get nested bindings instead of raw views. The first
 * absent child stops the walk with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.InfoActionBarView;
import com.facebook.login.widget.LoginButton;

public final class SignInViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JourneyContentBinding searchRoute;

  @NonNull
  public final ConstraintButtonsBinding contentBinding;

  @NonNull
  public final DetailScrollBinding signInBinding;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final InfoActionBarView infoActionBar;

  private SignInViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull JourneyContentBinding searchRoute, @NonNull ConstraintButtonsBinding contentBinding,
      @NonNull DetailScrollBinding signInBinding, @NonNull LoginButton loginButton,
      @NonNull InfoActionBarView infoActionBar) {
    this.rootView = rootView;
    this.container = container;
    this.searchRoute = searchRoute;
    this.contentBinding = contentBinding;
    this.signInBinding = signInBinding;
    this.loginButton = loginButton;
    this.infoActionBar = infoActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.Layout.signInView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child is
      // searched.
      LinearLayout container = (LinearLayout) rootView;

      id = res.Id.searchRoute;
      View searchRoute = ViewBindings.findChildViewById(rootView, id);
      if (searchRoute == null) {
        break missingId;
      }
      // Each nested bind runs right after its lookup. So JourneyContentBinding.bind can throw its
      // own missing-view error before contentBinding, signInBinding and the rest are even
      // searched.
      JourneyContentBinding binding_searchRoute = JourneyContentBinding.bind(searchRoute);

      id = res.Id.contentBinding;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // Each nested bind is given the found child as its root, not rootView.
      ConstraintButtonsBinding binding_contentBinding = ConstraintButtonsBinding.bind(contentBinding);

      id = res.Id.signInBinding;
      View signInBinding = ViewBindings.findChildViewById(rootView, id);
      if (signInBinding == null) {
        break missingId;
      }
      DetailScrollBinding binding_signInBinding = DetailScrollBinding.bind(signInBinding);

      id = res.Id.loginButton;
      // The generic lookup takes its type from the target variable. A view with this id that is
      // not a LoginButton therefore raises ClassCastException instead of the missing-view error.
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = res.Id.infoActionBar;
      InfoActionBarView infoActionBar = ViewBindings.findChildViewById(rootView, id);
      if (infoActionBar == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through container, a second time.
      return new SignInViewBinding((LinearLayout) rootView, container, binding_searchRoute,
          binding_contentBinding, binding_signInBinding, loginButton, infoActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

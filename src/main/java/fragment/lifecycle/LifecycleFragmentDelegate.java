/*
 * Defers fragment lifecycle calls until a subclass supplies a LifecycleDelegate through
 * initialize. Calls that begin a stage (inflate, create, create view, start, resume) become
 * LifecycleAction objects queued in order while the delegate is absent; calls that end a stage
 * trim matching queued actions instead. When the listener reports ready, PendingActionsFlusher
 * stores the delegate, replays the queue and clears it, and from then on every call goes straight
 * to the delegate. Saved-state bundles seen while waiting are merged so onSaveInstanceState can
 * still return them.
 */
package fragment.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;

import playservices.ConnectionErrorMessages;

import java.util.LinkedList;

public abstract class LifecycleFragmentDelegate {
  private LifecycleDelegate delegate;
  private Bundle savedState;
  private LinkedList pendingActions;
  /**
   * Shared listener handed to initialize on each queued call; its onReady sets delegate and
   * flushes pendingActions.
   */
  private final DelegateReadyListener lifecycleListener = new PendingActionsFlusher(this);

  /**
   * The subclass starts obtaining the delegate and calls onReady on the listener when it exists;
   * this runs again for every action queued while delegate is null.
   */
  protected abstract void initialize(DelegateReadyListener lifecycleListener);

  protected void showErrorLayout(FrameLayout container) {
    buildErrorLayout(container);
  }

  /**
   * Fills container with a vertical message for the current Play services status code, plus a
   * button only when a resolution intent exists for that code.
   */
  public static void buildErrorLayout(FrameLayout container) {
    int isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(container.getContext());
    String errorMessage = ConnectionErrorMessages.getMessage(container.getContext(), isGooglePlayServicesAvailable);
    String blurb = ConnectionErrorMessages.getButtonText(container.getContext(), isGooglePlayServicesAvailable);
    LinearLayout errorView = new LinearLayout(container.getContext());
    errorView.setOrientation(LinearLayout.VERTICAL);
    errorView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    container.addView(errorView);
    TextView errorTextView = new TextView(container.getContext());
    errorTextView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    errorTextView.setText(errorMessage);
    errorView.addView(errorTextView);
    Intent intent = GoogleApiAvailability.getInstance().getErrorResolutionIntent(container.getContext(), isGooglePlayServicesAvailable, null);
    if (intent != null) {
      final Context context = container.getContext();
      Button button = new Button(context);
      button.setId(android.R.id.button1);
      button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
      button.setText(blurb);
      errorView.addView(button);
      button.setOnClickListener(new IntentClickListener(context, intent));
    }
  }

  public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
    addAction(savedInstanceState, new AttachAction(this, activity, attrs, savedInstanceState));
  }

  public void onCreate(Bundle savedInstanceState) {
    addAction(savedInstanceState, new CreateAction(this, savedInstanceState));
  }

  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    final FrameLayout container = new FrameLayout(layoutInflater.getContext());
    addAction(savedInstanceState, new CreateViewAction(this, container, layoutInflater, viewGroup, savedInstanceState));
    // Still null means initialize did not deliver the delegate synchronously, so the container
    // shows the error layout, which CreateViewAction clears if the delegate arrives later.
    if (delegate == null) {
      showErrorLayout(container);
    }
    return container;
  }

  public void onPause() {
    if (this.delegate != null) {
      this.delegate.onPause();
    } else {
      // Example: a queue [Create 1, CreateView 2, Start 4, Resume 5] loses only Resume here;
      // onStop's target 4 would then also drop Start.
      removeActionsAbove(5);
    }
  }

  public void onResume() {
    addAction(null, new ResumeAction(this));
  }

  public void onDestroyView() {
    if (this.delegate != null) {
      this.delegate.onDestroyView();
    } else {
      removeActionsAbove(2);
    }
  }

  public void onDestroy() {
    if (this.delegate != null) {
      this.delegate.onDestroy();
    } else {
      removeActionsAbove(1);
    }
  }

  public void onStart() {
    addAction(null, new StartAction(this));
  }

  public void onStop() {
    if (this.delegate != null) {
      this.delegate.onStop();
    } else {
      removeActionsAbove(4);
    }
  }

  public void onSaveInstanceState(Bundle outState) {
    if (this.delegate != null) {
      this.delegate.onSaveInstanceState(outState);
    } else if (savedState != null) {
      outState.putAll(savedState);
    }
  }

  public void onLowMemory() {
    if (this.delegate != null) {
      this.delegate.onLowMemory();
    }
  }

  // Drops queued actions whose lifecycle state is at or past the given one.
  private final void removeActionsAbove(int targetState) {
    // Scans from the tail only and stops at the first action whose state is below targetState.
    while (!pendingActions.isEmpty() && ((LifecycleAction) pendingActions.getLast()).getState() >= targetState) {
      pendingActions.removeLast();
    }
  }

  // Runs the action now if the delegate exists, otherwise queues it until the delegate is ready.
  private final void addAction(Bundle savedInstanceState, LifecycleAction action) {
    if (delegate != null) {
      action.apply(delegate);
    } else {
      if (pendingActions == null) {
        pendingActions = new LinkedList();
      }
      pendingActions.add(action);
      // Example: the first bundle is cloned and later ones are merged into that clone with putAll,
      // so a later key overwrites an earlier one.
      if (savedInstanceState != null) {
        if (savedState == null) {
          savedState = (Bundle) savedInstanceState.clone();
        } else {
          savedState.putAll(savedInstanceState);
        }
      }
      // May call onReady before returning, in which case the queue, including this action, is
      // replayed immediately.
      initialize(lifecycleListener);
    }
  }

  public LifecycleDelegate getDelegate() {
    return delegate;
  }

  static LifecycleDelegate getDelegateOf(LifecycleFragmentDelegate fragment) {
    return fragment.delegate;
  }

  static LinkedList getPendingActions(LifecycleFragmentDelegate fragment) {
    return fragment.pendingActions;
  }

  static void setDelegate(LifecycleFragmentDelegate fragment, LifecycleDelegate delegate) {
    fragment.delegate = delegate;
  }

  /**
   * Sets savedState to null whatever bundle is passed.
   */
  static void clearSavedState(LifecycleFragmentDelegate fragment, Bundle savedState) {
    fragment.savedState = null;
  }
}

/*
 * Queued onCreateView call that fills the FrameLayout already returned by
 * LifecycleFragmentDelegate.onCreateView once the delegate exists; state 2 lets onDestroyView's
 * removeActionsAbove(2) discard it along with later steps.
 */
package fragment.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class CreateViewAction implements LifecycleAction {
   final LifecycleFragmentDelegate owner;
   final FrameLayout container;
   final LayoutInflater inflater;
   final ViewGroup parentGroup;
   final Bundle savedInstanceState;

   CreateViewAction(LifecycleFragmentDelegate owner, FrameLayout container, LayoutInflater inflater, ViewGroup parentGroup, Bundle savedInstanceState) {
      this.owner = owner;
      this.container = container;
      this.inflater = inflater;
      this.parentGroup = parentGroup;
      this.savedInstanceState = savedInstanceState;
   }

   @Override
   public final int getState() {
      return 2;
   }

   @Override
   public final void apply(LifecycleDelegate delegate) {
      // Clears any error layout that onCreateView put in the container, so only the delegate's
      // view remains.
      this.container.removeAllViews();
      this.container.addView(LifecycleFragmentDelegate.getDelegateOf(this.owner).onCreateView(this.inflater, this.parentGroup, this.savedInstanceState));
   }
}

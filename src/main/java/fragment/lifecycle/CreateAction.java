/*
 * Queued onCreate call holding the saved-state bundle; apply forwards it to the owner's delegate,
 * and state 1 lets onDestroy's removeActionsAbove(1) discard it.
 */
package fragment.lifecycle;

import android.os.Bundle;

final class CreateAction implements LifecycleAction {
   final LifecycleFragmentDelegate owner;
   final Bundle savedInstanceState;

   CreateAction(LifecycleFragmentDelegate owner, Bundle savedInstanceState) {
      this.owner = owner;
      this.savedInstanceState = savedInstanceState;
   }

   @Override
   public final int getState() {
      return 1;
   }

   @Override
   public final void apply(LifecycleDelegate delegate) {
      LifecycleFragmentDelegate.getDelegateOf(this.owner).onCreate(this.savedInstanceState);
   }
}

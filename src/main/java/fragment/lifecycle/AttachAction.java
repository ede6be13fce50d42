/*
 * Queued onInflate call, replayed later against the owner's delegate; state 0 is below every
 * target passed to removeActionsAbove, so no teardown call drops it.
 */
package fragment.lifecycle;

import android.app.Activity;
import android.os.Bundle;

final class AttachAction implements LifecycleAction {
   final LifecycleFragmentDelegate owner;
   final Activity activity;
   /**
    * Holds the attrs argument of onInflate and goes back out as the second argument.
    */
   final Bundle savedInstanceState;
   final Bundle bundle;

   AttachAction(LifecycleFragmentDelegate owner, Activity activity, Bundle savedInstanceState, Bundle bundle) {
      this.owner = owner;
      this.activity = activity;
      this.savedInstanceState = savedInstanceState;
      this.bundle = bundle;
   }

   @Override
   public final int getState() {
      return 0;
   }

   @Override
   public final void apply(LifecycleDelegate delegate) {
      LifecycleFragmentDelegate.getDelegateOf(this.owner).onInflate(this.activity, this.savedInstanceState, this.bundle);
   }
}

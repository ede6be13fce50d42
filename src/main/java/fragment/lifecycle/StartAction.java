/*
 * Queued onStart call; state 4, so onStop's removeActionsAbove(4) drops it and any queued resume
 * after it.
 */
package fragment.lifecycle;

final class StartAction implements LifecycleAction {
   final LifecycleFragmentDelegate owner;

   StartAction(LifecycleFragmentDelegate owner) {
      this.owner = owner;
   }

   @Override
   public final int getState() {
      return 4;
   }

   @Override
   public final void apply(LifecycleDelegate delegate) {
      LifecycleFragmentDelegate.getDelegateOf(this.owner).onStart();
   }
}

/*
 * Receives the ready delegate, stores it, replays queued actions in order, then empties the queue
 * and the merged saved state.
 */
package fragment.lifecycle;

final class PendingActionsFlusher implements DelegateReadyListener {
   final LifecycleFragmentDelegate owner;

   PendingActionsFlusher(LifecycleFragmentDelegate owner) {
      this.owner = owner;
   }

   @Override
   public final void onReady(LifecycleDelegate delegate) {
      LifecycleFragmentDelegate.setDelegate(this.owner, delegate);

      // The delegate must be set first, since each action reads it from the owner.
      for (Object action : LifecycleFragmentDelegate.getPendingActions(this.owner)) {
         ((LifecycleAction) action).apply(LifecycleFragmentDelegate.getDelegateOf(this.owner));
      }

      LifecycleFragmentDelegate.getPendingActions(this.owner).clear();
      LifecycleFragmentDelegate.clearSavedState(this.owner, null);
   }
}

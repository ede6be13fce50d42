/*
 * Queued onResume call; state 5 is the highest, so onPause's removeActionsAbove(5) drops it while
 * leaving earlier stages.
 */
package fragment.lifecycle;

final class ResumeAction implements LifecycleAction {
   final LifecycleFragmentDelegate owner;

   ResumeAction(LifecycleFragmentDelegate owner) {
      this.owner = owner;
   }

   @Override
   public final int getState() {
      return 5;
   }

   @Override
   public final void apply(LifecycleDelegate delegate) {
      LifecycleFragmentDelegate.getDelegateOf(this.owner).onResume();
   }
}

/*
 * One deferred lifecycle call: getState orders it, apply replays it.
 */
package fragment.lifecycle;

interface LifecycleAction {

    int getState();

    void apply(LifecycleDelegate lifecycleDelegate);
}

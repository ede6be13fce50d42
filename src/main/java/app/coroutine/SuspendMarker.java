/*
 * getSuspended returns the COROUTINE_SUSPENDED constant on each call, so callers can compare
 * results by identity.
 */
package app.coroutine;

class SuspendMarker extends CoroutinesKt {
    public SuspendMarker() {
    }

    public static Object getSuspended() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}

/*
 * Starts coroutines through resumeCancellableWith, passing Unit.INSTANCE wrapped by p_2.b. If
 * starting throws, the failure goes to a completion continuation and is then rethrown unchecked.
 */
package coroutine.bridge;

import U8.p_2;
import U8.q_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStartKt {
    public static final void startCoroutineOrFail(Continuation<? super Unit> continuation, Continuation<?> fatalCompletion) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(X8.b_2.b(continuation), p_2.b(Unit.INSTANCE), null);
        } catch (Throwable th) {
            resumeWithException(fatalCompletion, th);
        }
    }

    /**
     * Never returns normally: after resuming the continuation with the wrapped throwable, it
     * rethrows that same throwable. The throw keyword before sneakyThrow only satisfies the
     * compiler.
     */
    private static final void resumeWithException(Continuation<?> continuation, Throwable th) {
        p_2.a companion = p_2.o;
        continuation.resumeWith(p_2.b(q_2.a(th)));
        throw sneakyThrow(th);
    }

    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R r, Continuation<? super T> continuation, Function1<? super Throwable, Unit> function1) {
        try {
            // function1 is passed as the cancellation handler, and a failure is reported to the
            // caller's own continuation.
            DispatchedContinuationKt.resumeCancellableWith(X8.b_2.b(X8.b_2.a(function2, r, continuation)), p_2.b(Unit.INSTANCE), function1);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    public static void startCoroutineCancellable$default(Function2 function2, Object receiver, Continuation continuation, Function1 function1, int mask, Object marker) {
        // Bit 4 of mask means the handler was omitted: for example, mask 4 or 5 sets function1 to
        // null, while mask 2 keeps it.
        if ((mask & 4) != 0) {
            function1 = null;
        }
        startCoroutineCancellable(function2, receiver, continuation, function1);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

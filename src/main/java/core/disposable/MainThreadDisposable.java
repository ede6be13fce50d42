/*
 * Makes disposal happen once. The first dispose() call flips an atomic flag and runs onDispose
 * directly when already on the main looper, otherwise through a posted Runnable.
 */
package core.disposable;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import r8.c_2;

public abstract class MainThreadDisposable implements c_2 {

    private final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of repeated or concurrent calls through; later calls
        // return with no effect.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // off the main thread: hand the disposal over to the main thread
                q8.a.a().d(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    /**
     * Returns true as soon as dispose() has set the flag, possibly before a posted onDispose has
     * run.
     */
    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    protected abstract void onDispose();
}

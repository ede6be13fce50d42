package app.lifecycle;

import N7.g_2;
import N7.n_2;
import N7.r_2;

import android.content.Context;

public abstract class BackgroundRequestScheduler {
    /**
     * A new n_2 is built on every call, and options are applied before a() ends the chain.
     */
    public static void enqueue(Context context, r_2 options) {
        final n_2 request = new n_2();

        g_2.f(context).h(request)
            .i(options)
            .a();
    }
}

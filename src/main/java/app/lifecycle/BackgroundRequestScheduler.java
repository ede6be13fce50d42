package app.lifecycle;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.orhanobut.hawk.Storage;

import android.content.Context;

public abstract class BackgroundRequestScheduler {
    /**
     * A new NoEncryption is built on every call, and options are applied before build() ends the chain.
     */
    public static void enqueue(Context context, Storage options) {
        final NoEncryption request = new NoEncryption();

        Hawk.init(context).setEncryption(request)
            .setStorage(options)
            .build();
    }
}

/*
 * Holds one user ID string, read lazily from the app's default shared preferences and guarded by a
 * read-write lock. getUserID logs a warning and loads the value itself if isLoaded is still false.
 * prefetchUserId can start the same load on a background executor. The volatile isLoaded flag lets
 * the unlocked fast-path checks see a load that another thread has finished.
 */
package analytics.events;

import android.preference.PreferenceManager;
import android.util.Log;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class UserIdStore {

    public static final UserIdStore INSTANCE = new UserIdStore();
    private static final String TAG = UserIdStore.class.getSimpleName();

    private static String userId = null;
    private static volatile boolean isLoaded = false;
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private UserIdStore() {}

    public static final String getUserID() {
        if (!isLoaded) {
            Log.w(TAG, "initStore should have been called before calling setUserID");
            INSTANCE.loadUserId();
        }

        lock.readLock().lock();
        try {
            return userId;
        } finally {
            lock.readLock().unlock();
        }
    }

    private final void loadUserId() {
        if (isLoaded) {
            return;
        }

        lock.writeLock().lock();
        try {
            // Checked again under the write lock in case another thread loaded it meanwhile
            if (isLoaded) {
                return;
            }

            android.content.SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.H_2.l());
            // A missing key yields null, and isLoaded is still set, so a null ID is cached and the
            // read is not retried.
            userId = sharedPreferences.getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
            isLoaded = true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public static final void prefetchUserId() {
        if (isLoaded) {
            return;
        }

        P3.H_2.b.c().execute(() -> loadUserIdInBackground());
    }

    private static final void loadUserIdInBackground() {
        INSTANCE.loadUserId();
    }
}

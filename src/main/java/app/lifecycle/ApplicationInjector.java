/*
 * Member-injection helper that stores the given session manager in the application's
 * serviceManager field as is.
 */
package app.lifecycle;

import com.obvovik.base.BusApplication;

import app.session.UserSessionManager;
import dagger.MembersInjector;

public abstract class ApplicationInjector implements MembersInjector {

    public static void injectServices(BusApplication application, UserSessionManager userSessionManager) {
        application.serviceManager = userSessionManager;
    }
}

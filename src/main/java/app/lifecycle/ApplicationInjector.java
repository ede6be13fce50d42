package app.lifecycle;

import com.obvovik.base.ArrivaApplication;

import app.session.UserSessionManager;

public abstract class ApplicationInjector implements b8.a {

    /**
     * Plain field write: a later call replaces the service manager set earlier.
     */
    public static void injectServices(ArrivaApplication application, UserSessionManager userSessionManager) {
        application.serviceManager = userSessionManager;
    }
}

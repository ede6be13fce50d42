/*
 * Supplies the app configuration contract by building it through AppConfigFactory from a
 * scheduler, a mapper and the REST API, and rejects a null result with NullPointerException before
 * it can be handed to the component's app config use case.
 */
package app.jalvitor.di;

import app.config.AppConfigFactory;
import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class AppConfigProviderFactory implements Factory<AppConfigContract> {

    public AppConfigProviderFactory() {
    }

    public static AppConfigContract create(Scheduler scheduler, ApiAppConfigMapper apiAppConfigMapper, RestApi restApi) {
        return Preconditions.checkNotNullFromProvides(new AppConfigFactory().createAppConfig(scheduler, apiAppConfigMapper, restApi));
    }
}

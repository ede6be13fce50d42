/*
 * Supplies the account view-model factory by passing every dependency on to the parent component
 * and refusing a null result.
 */
package account.di;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;

import app.account.AccountViewModelFactory;
import app.session.UserSessionManager;
import app.di.user.UserUseCase;

import mapper.ClientTokenMapper;
import mapper.UserMapper;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppConfigUseCaseProvider implements Factory {
    /**
     * All seven dependencies go straight to createViewModelFactory in the same order.
     * Preconditions.checkNotNullFromProvides throws if the parent returns null, so the cast never
     * sees null.
     */
    public static AccountViewModelFactory provideAppConfigUseCase(AccountViewModelProvider factory, Scheduler uiScheduler, UserSessionManager mainRepository, UserUseCase basketRepository, UserMapper userMapper, ClientTokenMapper clientTokenMapper, SaveCurrentZoneUseCase saveCurrentZoneUseCase, AppConfigUseCase configUseCase) {
        return (AccountViewModelFactory) Preconditions.checkNotNullFromProvides(factory.createViewModelFactory(uiScheduler, mainRepository, basketRepository, userMapper, clientTokenMapper, saveCurrentZoneUseCase, configUseCase));
    }
}

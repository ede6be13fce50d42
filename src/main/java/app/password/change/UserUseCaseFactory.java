/*
 * A Dagger factory that creates a new ChangePasswordUseCase on every get from a Scheduler, a
 * UserContract and a ResourceUtil taken from three providers. createUseCase does the same
 * construction for callers that already hold those values.
 */
package app.password.change;

import com.obvovik.core.user.domain.contract.UserContract;
import com.obvovik.core.util.ResourceUtil;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserUseCaseFactory implements Factory {
	/**
	 * Despite its name, get casts the value from this provider to Scheduler.
	 */
	private final Provider userStoreProvider;

	private final Provider userContractProvider;

	private final Provider resourceUtilProvider;

	public UserUseCaseFactory(Provider userStoreProvider, Provider userContractProvider, Provider resourceUtilProvider) {
		this.userStoreProvider = userStoreProvider;
		this.userContractProvider = userContractProvider;
		this.resourceUtilProvider = resourceUtilProvider;
	}

	public static UserUseCaseFactory create(Provider userStoreProvider, Provider userContractProvider, Provider resourceUtilProvider) {
		return new UserUseCaseFactory(userStoreProvider, userContractProvider, resourceUtilProvider);
	}

	public static ChangePasswordUseCase createUseCase(Scheduler userStore, UserContract userContract, ResourceUtil resourceUtil) {
		return new ChangePasswordUseCase(userStore, userContract, resourceUtil);
	}

	@Override
	public ChangePasswordUseCase get() {
		return createUseCase((Scheduler) userStoreProvider.get(), (UserContract) userContractProvider.get(), (ResourceUtil) resourceUtilProvider.get());
	}
}

package app.password.change;

import com.obvovik.core.user.domain.contract.UserContract;
import com.obvovik.core.util.ResourceUtil;

import n8.x_2;

/**
 * Provider of ChangePasswordUseCase that builds a new instance on every get(), without caching.
 */
public final class UserUseCaseFactory implements e8.d_2 {
	private final T8.a userStoreProvider;

	private final T8.a userContractProvider;

	private final T8.a resourceUtilProvider;

	public UserUseCaseFactory(T8.a userStoreProvider, T8.a userContractProvider, T8.a resourceUtilProvider) {
		this.userStoreProvider = userStoreProvider;
		this.userContractProvider = userContractProvider;
		this.resourceUtilProvider = resourceUtilProvider;
	}

	public static UserUseCaseFactory create(T8.a userStoreProvider, T8.a userContractProvider, T8.a resourceUtilProvider) {
		return new UserUseCaseFactory(userStoreProvider, userContractProvider, resourceUtilProvider);
	}

	public static ChangePasswordUseCase createUseCase(x_2 userStore, UserContract userContract, ResourceUtil resourceUtil) {
		return new ChangePasswordUseCase(userStore, userContract, resourceUtil);
	}

	@Override
	public ChangePasswordUseCase get() {
		// Each dependency provider must return the cast type, or this throws ClassCastException.
		return createUseCase((x_2) userStoreProvider.get(), (UserContract) userContractProvider.get(), (ResourceUtil) resourceUtilProvider.get());
	}
}

/*
 * Supplies a TicketViewDataMapper built from a ResourceUtil provider; every get() asks the
 * provider again and constructs a new mapper, while the static createWrapper builds one from a
 * ResourceUtil the caller already has.
 */
package app.purchasehistory;

import com.obvovik.core.util.ResourceUtil;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceUtilFactory implements Factory<TicketViewDataMapper> {
    private final Provider<ResourceUtil> resourceUtilProvider;

    public ResourceUtilFactory(Provider<ResourceUtil> provider) {
        this.resourceUtilProvider = provider;
    }

    public static ResourceUtilFactory create(Provider<ResourceUtil> provider) {
        return new ResourceUtilFactory(provider);
    }

    public static TicketViewDataMapper createWrapper(ResourceUtil resourceUtil) {
        return new TicketViewDataMapper(resourceUtil);
    }

    @Override // javax.inject.Provider
    public TicketViewDataMapper get() {
        return createWrapper(this.resourceUtilProvider.get());
    }
}

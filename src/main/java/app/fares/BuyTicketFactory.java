package app.fares;

import T8.a;

import com.obvovik.core.regions.domain.contract.BuyTicketContract;
import com.obvovik.core.regions.domain.contract.RegionContract;
import com.obvovik.core.regions.domain.contract.ZoneContract;

import n8.x_2;

/**
 * Builds a new FaresRepository on every get() call; nothing here keeps the instance.
 */
public final class BuyTicketFactory implements e8.d_2 {
    private final a firstProvider;

    private final a secondProvider;

    private final a buyTicketContractProvider;

    private final a zoneContractProvider;

    private final a regionContractProvider;

    /**
     * Position fixes meaning: provider and provider2 supply the two x_2 values, and provider3 to
     * provider5 supply the three contracts.
     */
    public BuyTicketFactory(a provider, a provider2, a provider3, a provider4, a provider5) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.buyTicketContractProvider = provider3;
        this.zoneContractProvider = provider4;
        this.regionContractProvider = provider5;
    }

    public static BuyTicketFactory create(a provider, a provider2, a provider3, a provider4, a provider5) {
        return new BuyTicketFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static FaresRepository createWithDependencies(x_2 scheduler, x_2 scheduler2, BuyTicketContract buyTicketContract, ZoneContract zoneContract, RegionContract regionContract) {
        return new FaresRepository(scheduler, scheduler2, buyTicketContract, zoneContract, regionContract);
    }

    @Override
    public FaresRepository get() {
        // Each result is cast to its parameter type, so a provider of another type throws
        // ClassCastException here rather than at create().
        return createWithDependencies((x_2) this.firstProvider.get(), (x_2) this.secondProvider.get(), (BuyTicketContract) this.buyTicketContractProvider.get(), (ZoneContract) this.zoneContractProvider.get(), (RegionContract) this.regionContractProvider.get());
    }
}

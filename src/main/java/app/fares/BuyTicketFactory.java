/*
 * Builds FaresRepository instances for dagger from five injected providers: two Scheduler values
 * plus the BuyTicketContract, ZoneContract and RegionContract. get pulls one value from each
 * provider, casts it to the matching parameter type and hands all five to createWithDependencies,
 * which calls the FaresRepository constructor directly.
 */
package app.fares;

import javax.inject.Provider;

import com.obvovik.core.regions.domain.contract.BuyTicketContract;
import com.obvovik.core.regions.domain.contract.RegionContract;
import com.obvovik.core.regions.domain.contract.ZoneContract;

import io.reactivex.Scheduler;
import dagger.internal.Factory;

public final class BuyTicketFactory implements Factory {
    private final Provider firstProvider;

    private final Provider secondProvider;

    private final Provider buyTicketContractProvider;

    private final Provider zoneContractProvider;

    private final Provider regionContractProvider;

    /**
     * Position fixes meaning: provider and provider2 supply the two Scheduler values, and provider3 to
     * provider5 supply the three contracts.
     */
    public BuyTicketFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.buyTicketContractProvider = provider3;
        this.zoneContractProvider = provider4;
        this.regionContractProvider = provider5;
    }

    public static BuyTicketFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new BuyTicketFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Lets callers build a repository from ready values, bypassing the providers entirely.
     */
    public static FaresRepository createWithDependencies(Scheduler scheduler, Scheduler scheduler2, BuyTicketContract buyTicketContract, ZoneContract zoneContract, RegionContract regionContract) {
        return new FaresRepository(scheduler, scheduler2, buyTicketContract, zoneContract, regionContract);
    }

    /**
     * Each call queries every provider once, in argument order from first to fifth, and returns a
     * new FaresRepository. Because the fields are raw Provider types, a provider returning the
     * wrong type fails here with ClassCastException.
     */
    @Override
    public FaresRepository get() {
        return createWithDependencies((Scheduler) this.firstProvider.get(), (Scheduler) this.secondProvider.get(), (BuyTicketContract) this.buyTicketContractProvider.get(), (ZoneContract) this.zoneContractProvider.get(), (RegionContract) this.regionContractProvider.get());
    }
}

/*
 * Supplies PurchaseHistoryMapper instances from two providers, one for a DateTimeUtil and one for
 * a TicketViewDataMapper. get() takes a value from each provider on every call and builds a new
 * mapper, so any caching is left to the providers. createInstance builds a mapper directly from
 * values the caller already has.
 */
package app.purchasehistory;

import com.obvovik.core.util.DateTimeUtil;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DateTimeFactory implements Factory<PurchaseHistoryMapper> {
    private final Provider<DateTimeUtil> dateTimeUtilProvider;
    private final Provider<TicketViewDataMapper> helperProvider;

    public DateTimeFactory(Provider<DateTimeUtil> dateTimeUtilProvider, Provider<TicketViewDataMapper> mapperProvider) {
        this.dateTimeUtilProvider = dateTimeUtilProvider;
        this.helperProvider = mapperProvider;
    }

    public static DateTimeFactory create(Provider<DateTimeUtil> dateTimeUtilProvider, Provider<TicketViewDataMapper> mapperProvider) {
        return new DateTimeFactory(dateTimeUtilProvider, mapperProvider);
    }

    public static PurchaseHistoryMapper createInstance(DateTimeUtil dateTimeUtil, TicketViewDataMapper ticketViewDataMapper) {
        return new PurchaseHistoryMapper(dateTimeUtil, ticketViewDataMapper);
    }

    @Override // javax.inject.Provider
    public PurchaseHistoryMapper get() {
        return createInstance(this.dateTimeUtilProvider.get(), this.helperProvider.get());
    }
}

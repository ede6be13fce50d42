/*
 * Declares ticket operations, each as an RxJava Single or Completable. These cover activating a
 * ticket, listing tickets and fetching details from a chosen data source, clearing tickets, moving
 * a ticket from a named device, and removing one from the device.
 */
package com.obvovik.core.tickets.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.Ticket;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface TicketContract { 
    @NotNull
    Single<Ticket> activateTicket(@NotNull String ticketId);

    /**
     * Narrows the list by the expiry flag and service name as well as by the data source.
     */
    @NotNull
    Single<List<Ticket>> getTickets(boolean isExpired, @NotNull String serviceName, @NotNull DataSourceType dataSourceType);

    @NotNull
    Single<Ticket> getTicketDetails(@NotNull String ticketId, @NotNull DataSourceType dataSourceType);

    @NotNull
    Completable clearTickets();

    @NotNull
    Single<Ticket> moveTicket(@NotNull String ticketId, @NotNull String fromDeviceName);

    @NotNull
    Single<Ticket> removeTicketFromDevice(@NotNull String ticketId);
}

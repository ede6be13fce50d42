/*
 * Dagger component contract for injecting TicketSelectorFirstFragment. Its Builder collects the
 * fragment, a CoreComponent and modules before build(), and TicketSelectorFirstComponent supplies
 * the implementation.
 */
package app.appconfig.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.tickets.order.ui.ticketselector.first.TicketSelectorFirstFragment;

public interface FragmentComponent extends BaseFragmentComponent {
    interface Builder {
        FragmentComponent.Builder appConfigModule(AppConfigFactory appConfigModule);
        FragmentComponent.Builder coreComponent(CoreComponent coreComponent);
        FragmentComponent.Builder fragment(TicketSelectorFirstFragment fragment);
        FragmentComponent.Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

        FragmentComponent build();
    }
}

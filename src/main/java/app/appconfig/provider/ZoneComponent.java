/*
 * The Dagger component contract for injecting a ZoneFragment, extending BaseFragmentComponent,
 * whose builder takes the fragment, a shared preferences module and the core component.
 */
package app.appconfig.provider;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.tickets.order.ui.zone.ZoneFragment;

public interface ZoneComponent extends BaseFragmentComponent {
	public interface Builder{
		Builder setZoneFragment(ZoneFragment zoneFragment);

		Builder setSharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

		Builder setCoreComponent(CoreComponent coreComponent);

		ZoneComponent build();
	}
}

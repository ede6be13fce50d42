/*
 * Contract for the purchase history component, whose builder needs a CoreComponent before build
 * returns one.
 */
package purchasehistory.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;

public interface PurchaseHistoryComponent extends BaseFragmentComponent {
    interface Builder{
        Builder coreComponent(CoreComponent coreComponent);
        PurchaseHistoryComponent build();
    }
}

/*
 * Declares the wallet fragment component and its Builder, which takes the fragment, a
 * CoreComponent and a WalletModule before build creates the component.
 */
package app.wallet.di2;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.wallet.walletflow.WalletFragment;

public interface WalletFragmentComponent extends BaseFragmentComponent {
    interface Builder {
        Builder fragment(WalletFragment fragment);
        
        Builder component(CoreComponent component);
        
        Builder dependencies(WalletModule module);
        
        WalletFragmentComponent build();
    }
}

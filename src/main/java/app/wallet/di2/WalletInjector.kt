/*
 * Builds a wallet Dagger component from the activity's core component and this fragment, then
 * injects the fragment's fields.
 */
package app.wallet.di2

import android.app.Activity
import com.obvovik.core.base.coreComponent
import com.obvovik.wallet.walletflow.WalletFragment

fun WalletFragment.inject(activity: Activity) {
    DaggerWalletComponent
        .builder()
        .component(coreComponent(activity))
        .dependencies(WalletModule(this))
        .fragment(this)
        .build()
        .inject(this)
}

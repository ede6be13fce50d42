/*
 * Wraps DefaultMapPositionContract and passes its default map position through unchanged.
 */
package journey.route

import com.obvovik.core.location.domain.contract.DefaultMapPositionContract

class DefaultPositionSource(private val defaultMapMapPositionContract: DefaultMapPositionContract) {
    fun getDefaultPosition() = defaultMapMapPositionContract.getDefaultPosition()
}

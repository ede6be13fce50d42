/*
 * Forwards a promo code and its ticket items to PromoCodeContract unchanged, with no scheduler
 * applied.
 */
package app.checkout.usecase

import com.obvovik.core.promocode.domain.contract.PromoCodeContract
import com.obvovik.core.domain.model.PromoCodeTicketItem as ProductItem

class PromoCodeUseCase(private val promoCodeContract: PromoCodeContract) {

  fun applyPromoCode(promoCode: String, paymentItems: List<ProductItem>) =
    promoCodeContract.applyPromoCode(promoCode, paymentItems)
}

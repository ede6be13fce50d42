/*
 * The abstract method pairs the PromoCodeProvider implementation with the PromoCodeContract type
 * and, having no body, only declares that relationship.
 */
package com.obvovik.core.promocode.di.module;

import com.obvovik.core.promocode.data.provider.PromoCodeProvider;
import com.obvovik.core.promocode.domain.contract.PromoCodeContract;

import org.jetbrains.annotations.NotNull;

public abstract class PromoCodeModule {
    @NotNull
    public abstract PromoCodeContract bindPromoCodeProvider(@NotNull PromoCodeProvider promoCodeProvider);
}

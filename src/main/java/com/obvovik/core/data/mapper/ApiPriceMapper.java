/*
 * Converts a nullable API price into a domain Price, using defaults where parts are missing.
 */
package com.obvovik.core.data.mapper;

import com.obvovik.core.data.model.ApiPrice;
import com.obvovik.core.domain.model.Price;

import org.jetbrains.annotations.NotNull;

public final class ApiPriceMapper {
  @NotNull
  public final Price convertApiPriceToPrice(ApiPrice priceFromDTO) {
    if (priceFromDTO == null) {
      Price.Companion.getEMPTY_PRICE();
    }
    Price.Companion companion = Price.Companion;
    Double value;
    double amount;
    // A null price or a null value gives amount 0.0. For example, value 12.5 with currency "EUR"
    // yields Price(12.5, toEnumFromString("EUR")), while a null price yields amount 0.0 and passes
    // null to toEnumFromString.
    if (priceFromDTO != null && (value = priceFromDTO.value) != null) {
      amount = value;
    } else {
      amount = 0.0D;
    }
    return new Price(amount, companion.toEnumFromString(priceFromDTO != null ? priceFromDTO.currency : null));
  }
}

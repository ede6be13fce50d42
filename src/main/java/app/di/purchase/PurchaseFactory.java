/*
 * Dagger factory that builds a PurchaseHistoryUseCase from a PurchasesContract supplied by a
 * Provider; newInstance serves callers that already hold the contract.
 */
package app.di.purchase;

import javax.inject.Provider;

import com.obvovik.core.purchase.domain.contract.PurchasesContract;

import dagger.internal.Factory;

public final class PurchaseFactory
  implements Factory<PurchaseHistoryUseCase>
{
  private final Provider<PurchasesContract> contractProvider;
  
  public PurchaseFactory(Provider<PurchasesContract> paramProvider)
  {
    this.contractProvider = paramProvider;
  }
  
  public static PurchaseFactory create(Provider<PurchasesContract> paramProvider)
  {
    return new PurchaseFactory(paramProvider);
  }
  
  public static PurchaseHistoryUseCase newInstance(PurchasesContract paramPurchasesContract)
  {
    return new PurchaseHistoryUseCase(paramPurchasesContract);
  }
  
  @Override
  public PurchaseHistoryUseCase get()
  {
    // The provider is asked again on every call, and each call returns a new use case; whether the
    // contract is shared depends on that provider.
    return newInstance((PurchasesContract)this.contractProvider.get());
  }
}

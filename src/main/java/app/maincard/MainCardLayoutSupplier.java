/*
 * Supplier that reads the captured owner's layout data on each call and returns its onboarding
 * page data; the cast fails unless that layout data is a MainActionCardLayoutData.
 */
package app.maincard;

import com.allevan.lorroren.onboarding.maincard.MainActionCardLayoutData;

import functions.Supplier;

import reflection.KProperty;

public final class MainCardLayoutSupplier
implements
    Supplier
{
  public final MainCardOwner owner;

  public MainCardLayoutSupplier(MainCardOwner mainCardOwner) {
    this.owner = mainCardOwner;
  }

  @Override
  public final java.lang.Object invoke() {
    KProperty<java.lang.Object>[] properties = MainCardOwner.delegatedProperties;
    return ((MainActionCardLayoutData) owner.getLayoutData()).onboardingPageLayoutData.data;
  }

}

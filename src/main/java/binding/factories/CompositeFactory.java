/*
 * Builds a new CompositeComponent on every get() call, asking its five providers in the fixed
 * order e1, e, b, a, then m and casting each result to the type of the slot it fills.
 */
package binding.factories;

import a7.y_2;

import hr.a_2;

import oc.e1_2;

import nb.e_2;

import oc.b_2;

public final class CompositeFactory implements qc.b_2 {
   public final a_2<e1_2> e1Provider;
   public final a_2<e_2> eProvider;
   public final a_2<b_2> bProvider;
   public final a_2<ConfigComponent> aProvider;
   public final qc.c_2 mProvider;

   public CompositeFactory(qc.c_2 e1Provider, y_2 eProvider, qc.c_2 bProvider, qc.c_2 aProvider, qc.c_2 mProvider) {
      this.e1Provider = e1Provider;
      this.eProvider = eProvider;
      this.bProvider = bProvider;
      this.aProvider = aProvider;
      this.mProvider = mProvider;
   }

   @Override
   public final Object get() {
      // Each provider is asked again on every call, so whether components share these values
      // depends on the providers.
      e1_2 e1Value = (e1_2)this.e1Provider.get();
      e_2 eValue = (e_2)this.eProvider.get();
      b_2 bValue = (b_2)this.bProvider.get();
      ConfigComponent aValue = (ConfigComponent)this.aProvider.get();
      return new CompositeComponent(e1Value, eValue, bValue, aValue, (ModuleComponent)this.mProvider.get());
   }
}

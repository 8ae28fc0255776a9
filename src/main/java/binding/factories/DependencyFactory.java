/*
 * Supplies a new DependencyComponent on each get() call, built from the f, e1 and j providers in
 * that order.
 */
package binding.factories;

import a7.y_2;

import hr.a_2;

import mr.f_2;

import oc.e1_2;

public final class DependencyFactory implements qc.b_2 {
   public final a_2<f_2> fProvider;
   public final a_2<e1_2> e1Provider;
   public final qc.c_2 jProvider;

   public DependencyFactory(y_2 fProvider, qc.c_2 e1Provider, qc.c_2 jProvider) {
      this.fProvider = fProvider;
      this.e1Provider = e1Provider;
      this.jProvider = jProvider;
   }

   @Override
   public final Object get() {
      f_2 fValue = (f_2)this.fProvider.get();
      e1_2 e1Value = (e1_2)this.e1Provider.get();
      // The j value is cast inline to i4.j_2, so a provider that yields another type throws
      // ClassCastException here.
      return new DependencyComponent(fValue, e1Value, (i4.j_2)this.jProvider.get());
   }
}

/*
 * Builds one of three values from a pair of arguments, chosen by kind. Kind 0 saves a g0.e_2 into
 * a three-slot list, and kind 1 checks its scope and params and returns a new
 * ServiceCommandResolver. Any other kind assembles a ListViewModel: it reads four positional
 * params and resolves each dependency from the scope one after another. It then combines them into
 * a ListMiddleware and a store, and finishes with a scope built on ev.b_2.u.
 */
package app.ui.state;

import com.allevan.lorroren.commands.system.ServiceCommandResolver;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.list.initializer.ListLayoutData;
import com.allevan.lorroren.list.viewmodel.ListMiddleware;
import com.allevan.lorroren.list.viewmodel.ListState;
import com.allevan.lorroren.list.viewmodel.ListViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ViewModelBinder implements wr.p_2 {
   public final int kind;

   public ViewModelBinder(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object o(Object first, Object second) {
      Object result;
      switch (this.kind) {
         case 0 -> {
            z0.o_2 saverScope = (z0.o_2)first;
            g0.e_2 pagerState = (g0.e_2)second;
            // Slots hold k(), then l() passed through ds.i.g with bounds -0.5 and 0.5, then n();
            // the slot order is the stored format, so reordering changes what each index holds.
            Object[] saved = new Object[3];
            saved[0] = pagerState.k();
            saved[1] = ds.i.g(pagerState.l(), -0.5F, 0.5F);
            saved[2] = pagerState.n();
            result = hv.d_2.n(saved);
         }
         case 1 -> {
            kq.c_2 scope = (kq.c_2)first;
            iq.a_2 params = (iq.a_2)second;
            xr.m_2.e(scope, "$this$bindProvider");
            xr.m_2.e(params, "");
            result = new ServiceCommandResolver();
         }
         default -> {
            kq.c_2 scope = (kq.c_2)first;
            Object[] handlerParams = new Object[2];
            iq.a_2 params = (iq.a_2)second;
            xr.m_2.e(scope, "$this$bindViewModel");
            xr.m_2.e(params, "params");
            // The params must arrive as Mode, Map, ListLayoutData and ListState at indexes 0 to 3;
            // a shorter array throws ArrayIndexOutOfBoundsException and a wrong type throws
            // ClassCastException at the cast.
            Object[] values = params.a;
            // The Mode and Map are not used directly but become the arguments of the
            // FilteringHandler lookup below.
            handlerParams[0] = (FilteringHandler.Mode)values[0];
            handlerParams[1] = (Map)values[1];
            ListLayoutData data = (ListLayoutData)values[2];
            ListState state = (ListState)values[3];
            // every dependency is resolved from the scope by its class, with an optional qualifier
            Object[] configParams = new Object[0];
            // Lookups without a qualifier pass ir.e0_2.a in that slot.
            ir.e0_2 unit = ir.e0_2.a;
            xr.g0_2 reflection = xr.f0_2.a;
            es.c_2 configClass = reflection.b(vl.i.class);
            // Arrays.copyOf gives each lookup its own argument array, even when empty.
            Object[] configArgs = Arrays.copyOf(configParams, 0);
            // Each lookup result goes through e5.a_2.h before the cast, and a result of another
            // class throws ClassCastException here.
            vl.i config = (vl.i)e5.a_2.h(scope.a(configClass, unit, new iq.a_2(configArgs)));
            es.c_2 handlerClass = reflection.b(FilteringHandler.class);
            Object[] handlerArgs = Arrays.copyOf(handlerParams, 2);
            FilteringHandler handler = (FilteringHandler)e5.a_2.h(scope.a(handlerClass, unit, new iq.a_2(handlerArgs)));
            Object[] storeSettingsParams = new Object[0];
            es.c_2 storeSettingsClass = reflection.b(bm.b_2.class);
            Object[] storeSettingsArgs = Arrays.copyOf(storeSettingsParams, 0);
            bm.b_2 storeSettings = (bm.b_2)e5.a_2.h(scope.a(storeSettingsClass, unit, new iq.a_2(storeSettingsArgs)));
            Object[] listServiceParams = new Object[0];
            es.c_2 listServiceClass = reflection.b(fe.e_2.class);
            Object[] listServiceArgs = Arrays.copyOf(listServiceParams, 0);
            fe.e_2 listService = (fe.e_2)e5.a_2.h(scope.a(listServiceClass, unit, new iq.a_2(listServiceArgs)));
            Object[] listProviderParams = new Object[0];
            // The zj.b_2 and dj.d_2 lookups take their qualifiers from data.m and data.n, so the
            // layout data decides which bindings are resolved.
            String listProviderQualifier = data.m;
            es.c_2 listProviderClass = reflection.b(zj.b_2.class);
            Object[] listProviderArgs = Arrays.copyOf(listProviderParams, 0);
            zj.b_2 listProvider = (zj.b_2)e5.a_2.h(scope.a(listProviderClass, listProviderQualifier, new iq.a_2(listProviderArgs)));
            Object[] favoritesFilterParams = new Object[0];
            String favoritesFilterQualifier = data.n;
            es.c_2 favoritesFilterClass = reflection.b(dj.d_2.class);
            Object[] favoritesFilterArgs = Arrays.copyOf(favoritesFilterParams, 0);
            dj.d_2 favoritesFilter = (dj.d_2)e5.a_2.h(scope.a(favoritesFilterClass, favoritesFilterQualifier, new iq.a_2(favoritesFilterArgs)));
            // config must be resolved before this point because its c field feeds the middleware.
            we.b_2 configValue = config.c;
            Object[] widgetResolverParams = new Object[0];
            es.c_2 widgetResolverClass = reflection.b(jm.d_2.class);
            Object[] widgetResolverArgs = Arrays.copyOf(widgetResolverParams, 0);
            jm.d_2 widgetResolver = (jm.d_2)e5.a_2.h(scope.a(widgetResolverClass, unit, new iq.a_2(widgetResolverArgs)));
            Object[] analyticsTrackerParams = new Object[0];
            es.c_2 analyticsTrackerClass = reflection.b(oq.b_2.class);
            Object[] analyticsTrackerArgs = Arrays.copyOf(analyticsTrackerParams, 0);
            oq.b_2 analyticsTracker = (oq.b_2)e5.a_2.h(scope.a(analyticsTrackerClass, unit, new iq.a_2(analyticsTrackerArgs)));
            Object[] routeNavigatorParams = new Object[0];
            es.c_2 routeNavigatorClass = reflection.b(nk.h_2.class);
            Object[] routeNavigatorArgs = Arrays.copyOf(routeNavigatorParams, 0);
            nk.h_2 routeNavigator = (nk.h_2)e5.a_2.h(scope.a(routeNavigatorClass, unit, new iq.a_2(routeNavigatorArgs)));
            Object[] actionHandlerParams = new Object[0];
            es.c_2 actionHandlerClass = reflection.b(rj.a_2.class);
            Object[] actionHandlerArgs = Arrays.copyOf(actionHandlerParams, 0);
            rj.a_2 actionHandler = (rj.a_2)e5.a_2.h(scope.a(actionHandlerClass, unit, new iq.a_2(actionHandlerArgs)));
            Object[] urlParamResolverParams = new Object[0];
            es.c_2 urlParamResolverClass = reflection.b(ye.u_2.class);
            Object[] urlParamResolverArgs = Arrays.copyOf(urlParamResolverParams, 0);
            ye.u_2 urlParamResolver = (ye.u_2)e5.a_2.h(scope.a(urlParamResolverClass, unit, new iq.a_2(urlParamResolverArgs)));
            ev.c_2 defaultDispatcher = xu.s0_2.a;
            ev.b_2 ioDispatcher = ev.b_2.u;
            Object[] apiServiceParams = new Object[0];
            es.c_2 apiServiceClass = reflection.b(nv.b_2.class);
            Object[] apiServiceArgs = Arrays.copyOf(apiServiceParams, 0);
            nv.b_2 apiService = (nv.b_2)e5.a_2.h(scope.a(apiServiceClass, unit, new iq.a_2(apiServiceArgs)));
            // data also reaches ck.i and the view model, listService also reaches the view model,
            // and the same ev.b_2.u object later builds the view model's scope.
            ListMiddleware middleware = new ListMiddleware<>(listProvider, favoritesFilter, configValue, data, widgetResolver,
                  listService, analyticsTracker, routeNavigator, actionHandler, urlParamResolver, ioDispatcher, apiService);
            Object[] analyticsParams = new Object[0];
            es.c_2 analyticsClass = reflection.b(mf.a_2.class);
            Object[] analyticsArgs = Arrays.copyOf(analyticsParams, 0);
            mf.a_2 analytics = (mf.a_2)e5.a_2.h(scope.a(analyticsClass, unit, new iq.a_2(analyticsArgs)));
            // The two middlewares go into the list in this order: ListMiddleware first, then ck.i
            // built from analytics and data.
            List middlewares = jr.n_2.K(new br.g_2[]{middleware, new ck.i(analytics, data)});
            // The store starts from the passed ListState, takes the middleware list wrapped in
            // er.a_2, and uses storeSettings.b and then storeSettings.a as its last two arguments.
            er.i store = dr.f_2.a(state, new er.a_2<>(middlewares), storeSettings.b, storeSettings.a);
            cv.d_2 viewModelScope = xu.c0_2.a(ioDispatcher);
            result = new ListViewModel(handler, config, data, listService, store, viewModelScope);
         }
      }

      return result;
   }
}

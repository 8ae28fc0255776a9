package interests.bindings;

import app.content3.UrlParamResolver;
import app.interests.InterestsState;
import app.remotestate.RemoteStateWriter;
import com.allevan.lorroren.interests.InterestsLayoutData;
import com.allevan.lorroren.interests.viewmodel.InterestsCmsInteractor;
import com.allevan.lorroren.interests.viewmodel.InterestsReducer;
import com.allevan.lorroren.interests.viewmodel.InterestsViewModel;
import interests.InterestsService;
import ir.e0_2;
import localization.Localization;
import textstyle.IKViewBuilder;
import xr.f0_2;
import xr.g0_2;

import java.util.List;

public final class InterestsViewModelBinding implements wr.p_2 {
    @Override
    public final Object o(Object receiver, Object argument) {
        kq.c_2 scope = (kq.c_2) receiver;
        iq.a_2 params = (iq.a_2) argument;
        xr.m_2.e(scope, "$this$bindViewModel");
        xr.m_2.e(params, "params");
        // The params must hold an InterestsState at index 0 and an InterestsLayoutData at index 1.
        // Passing fewer values, or values in another order, throws.
        Object[] values = params.a;
        InterestsState interestsState = (InterestsState) values[0];
        InterestsLayoutData interestsLayoutData = (InterestsLayoutData) values[1];
        e0_2 qualifiers = e0_2.a;
        g0_2 reflection = f0_2.a;
        // Each lookup uses the e0_2.a qualifier and a fresh empty iq.a_2, so none of these
        // dependencies receive this view model's params.
        bm.b_2 storeContext = (bm.b_2) e5.a_2.h(scope.a(reflection.b(bm.b_2.class), qualifiers, new iq.a_2(new Object[0])));
        InterestsService interestsService = (InterestsService) e5.a_2.h(scope.a(reflection.b(InterestsService.class), qualifiers, new iq.a_2(new Object[0])));
        UrlParamResolver urlParamResolver = (UrlParamResolver) e5.a_2.h(scope.a(reflection.b(UrlParamResolver.class), qualifiers, new iq.a_2(new Object[0])));
        Localization localization = (Localization) e5.a_2.h(scope.a(reflection.b(Localization.class), qualifiers, new iq.a_2(new Object[0])));
        IKViewBuilder ikViewBuilder = (IKViewBuilder) e5.a_2.h(scope.a(reflection.b(IKViewBuilder.class), qualifiers, new iq.a_2(new Object[0])));
        RemoteStateWriter remoteStateWriter = (RemoteStateWriter) e5.a_2.h(scope.a(reflection.b(RemoteStateWriter.class), qualifiers, new iq.a_2(new Object[0])));
        nv.b_2 apiService = (nv.b_2) e5.a_2.h(scope.a(reflection.b(nv.b_2.class), qualifiers, new iq.a_2(new Object[0])));
        // The interactor and the reducer are given the same Localization, UrlParamResolver and
        // InterestsService instances.
        InterestsCmsInteractor cmsInteractor = new InterestsCmsInteractor(localization, urlParamResolver, interestsService, remoteStateWriter, apiService);
        mf.a_2 eventDispatcher = (mf.a_2) e5.a_2.h(scope.a(reflection.b(mf.a_2.class), qualifiers, new iq.a_2(new Object[0])));
        InterestsReducer presenter = new InterestsReducer(eventDispatcher, localization, interestsService, urlParamResolver, interestsLayoutData);
        // The handler list holds the interactor first and the reducer second.
        List handlers = jr.n_2.K(new br.g_2[]{cmsInteractor, presenter});
        // The store starts from the passed InterestsState; storeContext.b is passed before
        // storeContext.a.
        er.i store = dr.f_2.a(interestsState, new er.a_2(handlers), storeContext.b, storeContext.a);
        return new InterestsViewModel(ikViewBuilder, store);
    }
}

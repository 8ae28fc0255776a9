package app.binding.provider;

import app.content3.UrlParamResolver;
import app.maps2.MapsRepository;
import app.remotestate.RemoteStateWriter;
import app.transfer.TransferFunction;
import ir.e0_2;
import java.util.Arrays;
import wr.p_2;
import xr.f0_2;
import xr.g0_2;
import xr.m_2;

public final class BindingProviderFactory implements p_2 {
    @Override
    public final Object o(Object obj, Object obj2) {
        kq.c_2 bindingScope = (kq.c_2) obj;
        m_2.e(bindingScope, "$this$bindProvider");
        m_2.e((iq.a_2) obj2, "it");
        Object[] objArr = new Object[0];
        e0_2 unit = e0_2.a;
        g0_2 registry = f0_2.a;
        // RemoteStateWriter and MapsRepository are resolved now with empty parameters.
        // UrlParamResolver is passed as a kq.a_2 wrapper over the scope instead.
        return new TransferFunction((RemoteStateWriter) e5.a_2.h(bindingScope.a(registry.b(RemoteStateWriter.class), unit, new iq.a_2(Arrays.copyOf(objArr, 0)))), new kq.a_2<>(registry.b(UrlParamResolver.class), bindingScope, unit), (MapsRepository) e5.a_2.h(bindingScope.a(registry.b(MapsRepository.class), unit, new iq.a_2(Arrays.copyOf(new Object[0], 0)))));
    }
}

/*
 * Returns the result of t_2.h on the project store string. That string is read from a resolver
 * obtained through kq.a_2.a from the host's provider.
 */
package app.content.provider;

import b2.t_2;

import app.content3.UrlParamResolver;

public final class CountryCodeProvider implements wr.a_2 {

    public final CountryCodeHost owner;

    public CountryCodeProvider(CountryCodeHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object a() {
        CountryCodeHost host = owner;
        UrlParamResolver urlParamResolver = (UrlParamResolver) kq.a_2.a(host.provider, new Object[0]);
        String projectStore = urlParamResolver.projectStore;
        return t_2.h(projectStore);
    }
}

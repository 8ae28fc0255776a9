/*
 * Builds the inbox notifications repository for a provider binding. It looks up an API key
 * provider, a secrets holder and signing keys from the given scope, each by class with an empty
 * parameter holder. Each result passes through ConsoleLogger.h and is cast. All three then go,
 * with ev.b_2.u, to the repository constructor.
 */
package app.di6;

import app.core.ConsoleLogger;
import app.auth.signing.SigningKeys;
import app.secrets.SecretsHolder;

import ir.e0_2;
import ok.ApiKeyProvider;
import xr.f0_2;
import xr.g0_2;
import xr.m_2;

import java.util.Arrays;

import wr.p_2;

import xu.s0_2;

public final class ProviderFactory implements p_2 {

    public ProviderFactory() {
    }

    @Override
    public final Object o(Object first, Object second) {
        kq.c_2 scope = (kq.c_2) first;
        // The second argument, it, is used only in the m_2.e call below.
        iq.a_2 it = (iq.a_2) second;
        m_2.e(scope, "$this$bindProvider");
        m_2.e(it, "it");

        g0_2 reg = f0_2.a;
        Object apiObj = scope.a(reg.b(ApiKeyProvider.class), e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0)));
        ApiKeyProvider apiKeyProvider = (ApiKeyProvider) ConsoleLogger.h(apiObj);
        Object secretsObj = scope.a(reg.b(SecretsHolder.class), e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0)));
        SecretsHolder secrets = (SecretsHolder) ConsoleLogger.h(secretsObj);
        Object decryptorObj = scope.a(reg.b(SigningKeys.class), e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0)));
        ev.c_2 ioDispatcher = s0_2.a;
        ev.b_2 importance = ev.b_2.u;
        SigningKeys decryptor = (SigningKeys) ConsoleLogger.h(decryptorObj);
        return new ConcreteInboxNotificationsRepository(apiKeyProvider, secrets, decryptor, importance);
    }
}

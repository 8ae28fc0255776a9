/*
 * A ProviderContract subtype; DoubleCheckProvider.of accepts these and wraps them in a caching
 * provider.
 */
package app.di7;

public interface DelegateProvider<T> extends ProviderContract<T> {
}

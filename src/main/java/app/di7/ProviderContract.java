/*
 * Provider interface extending hr.a_2 that declares no members of its own.
 */
package app.di7;

public interface ProviderContract<T> extends hr.a_2<T> {
}

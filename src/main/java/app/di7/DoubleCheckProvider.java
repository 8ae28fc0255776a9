/*
 * Wraps a delegate provider so its value is computed at most once and then cached. get reads the
 * volatile instance field without a lock and takes the lock only while the sentinel is still
 * present. of builds the wrapper, seeding instance with the sentinel and storing the delegate.
 */
package app.di7;

public final class DoubleCheckProvider<T> implements ProviderContract<T> {
    /**
     * The sentinel is distinct from null, so a delegate that returns null still has that null
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile DelegateProvider<T> provider;

    public static ProviderContract of(DelegateProvider provider) {
        if ((Object) provider instanceof DoubleCheckProvider) {
            return provider;
        }
        DoubleCheckProvider doubleCheckProvider = new DoubleCheckProvider();
        doubleCheckProvider.instance = UNINITIALIZED;
        doubleCheckProvider.provider = provider;
        return doubleCheckProvider;
    }

    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result != uninitialized) {
            return (T) result;
        }
        synchronized (this) {
            result = this.instance;
            if (result == uninitialized) {
                result = this.provider.get();
                Object current = this.instance;
                // Locking is reentrant, so a delegate that calls back into get on the same thread
                // may already have stored a value, which must equal the new one.
                if (!(current == uninitialized || current == result)) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                }
                this.instance = result;
                // The delegate is released after success; later calls never reach it because
                // instance no longer holds the sentinel.
                this.provider = null;
            }
        }
        return (T) result;
    }
}

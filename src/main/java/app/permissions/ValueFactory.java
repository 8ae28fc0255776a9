/*
 * Two unrelated callbacks share this class, chosen by n. With 0 it sends false into the producer
 * scope's channel and returns Unit. With any other value it reads the function held in a State and
 * wraps it in a LazyListIntervalContent.
 */
package app.permissions;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * scope must match n: a ProducerScope when n is 0, otherwise a State, or the cast throws.
 */
public final class ValueFactory implements Function0 {

    public final int n;
    public final Object scope;
    /**
     * The arguments come in as (callback, position), the reverse of the field order.
     */
    public ValueFactory(Object callback, int position) {
        this.n = position;
        this.scope = callback;
    }

    @Override

    public final Object invoke() {
        switch (n) {
            case 0:
                // trySendBlocking blocks until the channel takes the value or is closed.
                ChannelsKt.trySendBlocking((ProducerScope) scope, Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                return new LazyListIntervalContent((Function1) ((State) scope).getValue());
        }
    }
}

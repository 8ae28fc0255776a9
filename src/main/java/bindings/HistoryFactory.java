/*
 * By kind, 0 returns a new HistoryStore on each call, and any other value wraps State's serializer
 * in e_2.
 */
package bindings;

import com.allevan.core.content.manager.State;
import com.allevan.core.content.manager.StateHistory;

import descriptors.e_2;

import wr.Function0;

public final class HistoryFactory implements Function0 {

    /**
     * Values other than 0 all take the serializer branch.
     */
    public final int kind;
    public HistoryFactory(int kind) {
        this.kind = kind;
    }

    @Override

    public final Object invoke() {
        switch (kind) {
            case 0:
                return new HistoryStore();
            default:
                StateHistory.Companion historyCompanion = StateHistory.Companion;
                return new e_2<>(State.Companion.serializer());
        }
    }
}

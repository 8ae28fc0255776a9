/*
 * Callback dispatching on its branch number, each branch casting the shared receiver and argument
 * to its own types. Branch 0 keeps only list items found in the receiver collection, branch 1
 * builds the shared-preferences migration list for a context, branch 2 toggles a text node's
 * substitution display, and any other branch compares two schedule items for a list diff. Each
 * branch returns its result straight to the caller.
 */
package app.callbacks;

import android.content.Context;
import androidx.compose.foundation.text.modifiers.b_2;
import app.schedule.ui.DiffHelper;
import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem;
import functions.Consumer;
import internal.Intrinsics;
import lists.ListBuilders;
import migrations.KeyMigrationCheck;
import migrations.KeyMigrationCleanup;
import migrations.MigrationKeys;
import nodes.LayoutRequester;
import nodes.LayoutUtils;
import settings.PreferenceStoreConfig;
import sharedprefs.PrefsMigration;
import sharedprefs.SharedPrefsKeys;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class MixedAction implements Consumer {
    public final int branch;
    public final Object receiver;

    public MixedAction(Object receiver, int branch) {
        this.branch = branch;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        int branch = this.branch;
        Object receiver = this.receiver;
        switch (branch) {
            case 0:
                {
                    // Returns true only when retainAll removed at least one element from the list.
                    return Boolean.valueOf(((List) value).retainAll((Collection) receiver));
                }
            case 1:
                {
                    PreferenceStoreConfig config = (PreferenceStoreConfig) receiver;
                    Context context = (Context) value;
                    Intrinsics.checkNotNullParameter(context, "it");
                    String preferencesName = config.sharedPreferencesName;
                    LinkedHashSet keysToMigrate = MigrationKeys.keys;
                    Intrinsics.checkNotNullParameter(preferencesName, "sharedPreferencesName");
                    Intrinsics.checkNotNullParameter(keysToMigrate, "keysToMigrate");
                    // The check gets the keys to migrate; the migration gets the context, the
                    // store's preferences name, the SharedPrefsKeys set and both helpers, and is
                    // returned as a one-element list.
                    KeyMigrationCheck migrationCheck = new KeyMigrationCheck(keysToMigrate, null);
                    KeyMigrationCleanup migrationCleanup = new KeyMigrationCleanup(3, null);
                    LinkedHashSet keysToKeep = SharedPrefsKeys.all;
                    return ListBuilders.listOf(new PrefsMigration<>(context, preferencesName, keysToKeep, migrationCheck, migrationCleanup));
                }
            case 2:
                {
                    b_2 node = (b_2) receiver;
                    boolean booleanValue = ((Boolean) value).booleanValue();
                    b_2.a_2 substitution = node.W;
                    // With no substitution the node is left alone and false is returned.
                    if (substitution == null) {
                        booleanValue = false;
                    } else {
                        // The node's consumer, when present, sees the substitution before its flag
                        // changes.
                        Consumer consumer = node.S;
                        if (consumer != null) {
                            consumer.invoke(substitution);
                        }
                        // The substitution is read again after the consumer runs, so the flag goes
                        // to whatever the node holds then and is skipped if it is now null; true
                        // is still returned.
                        b_2.a_2 current = node.W;
                        if (current != null) {
                            current.c = booleanValue;
                        }
                        LayoutUtils.layoutNodeOf(node).invalidateMeasurements();
                        LayoutUtils.layoutNodeOf(node).invalidateLayout();
                        LayoutRequester.request(node);
                        booleanValue = true;
                    }
                    return booleanValue;
                }
            default:
                {
                    // The receiver is the new item and the argument the old one; the result is
                    // whatever DiffHelper.areContentsTheSame reports for that pair.
                    ScheduleListItem newItem = (ScheduleListItem) receiver;
                    ScheduleListItem oldItem = (ScheduleListItem) value;
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    DiffHelper.INSTANCE.getClass();
                    return DiffHelper.areContentsTheSame(oldItem, newItem);
                }
        }
    }
}

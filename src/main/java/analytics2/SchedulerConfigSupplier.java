/*
 * Singleton supplying scheduling configuration: getBatchLimit reads a limit from an ic_2 flag, and
 * get builds one z6.c_2 per q6.d_2 priority. DEFAULT gets 30000, HIGHEST 1000 and VERY_LOW
 * 86400000 as the first value, each with 86400000 as the second. Only VERY_LOW carries a flag,
 * DEVICE_IDLE. get refuses to return a z6.b_2 unless every q6.d_2 constant has an entry.
 */
package analytics2;

import com.google.android.gms.internal.measurement.ic_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SchedulerConfigSupplier implements ConfigProvider, v6.b_2 {

    public static final SchedulerConfigSupplier INSTANCE = new SchedulerConfigSupplier();

    @Override
    public Object getBatchLimit() {
        List list = FeatureFlags.FLAG_LIST;
        return (int) ic_2.t.get().q();
    }


    @Override
    public Object get() {
        c7.b_2 config = new c7.b_2();
        Map<q6.d_2, z6.c_2> priorityConfigs = new HashMap<>();
        // DEFAULT and HIGHEST share this empty flag set.
        Set flags = Collections.EMPTY_SET;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        } else {
            z6.c_2 priorityConfig = new z6.c_2(30000L, 86400000L, flags);
            priorityConfigs.put(q6.d_2.DEFAULT, priorityConfig);
            if (flags == null) {
                throw new NullPointerException("Null flags");
            } else {
                priorityConfig = new z6.c_2(1000L, 86400000L, flags);
                priorityConfigs.put(q6.d_2.HIGHEST, priorityConfig);
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                }
                Set flags2 = Collections.unmodifiableSet(new HashSet(Arrays.asList(new z6.f_2.b_2[]{z6.f_2.b_2.DEVICE_IDLE})));
                if (flags2 == null) {
                    throw new NullPointerException("Null flags");
                } else {
                    priorityConfig = new z6.c_2(86400000L, 86400000L, flags2);
                    priorityConfigs.put(q6.d_2.VERY_LOW, priorityConfig);
                    // Three entries are configured, so any further q6.d_2 constant makes this
                    // throw IllegalStateException.
                    if (priorityConfigs.keySet().size() < q6.d_2.values().length) {
                        throw new IllegalStateException("Not all priorities have been configured");
                    } else {
                        new HashMap();
                        return new z6.b_2(config, priorityConfigs);
                    }
                }
            }
        }

    }
}

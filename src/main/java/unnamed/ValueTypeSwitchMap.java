/*
 * Table indexed by t.a ordinal giving 1 for STRING_VALUE, 2 for LONG_VALUE and 0 otherwise.
 */
package unnamed;

import com.umeng.analytics.d.t;

public class ValueTypeSwitchMap {

    public static final int valueTypeOrdinals[];

    static {
        valueTypeOrdinals = new int[t.a.values().length];
        // A missing constant raises NoSuchFieldError; catching it leaves that slot at 0.
        try {
            valueTypeOrdinals[t.a.STRING_VALUE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            valueTypeOrdinals[t.a.LONG_VALUE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

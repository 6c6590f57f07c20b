/*
 * Serializable key-value record with an extras map, stamped at creation with the current time in
 * epoch milliseconds.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class TimedRecord implements Serializable {

    public String key;
    public String value;
    public Map extras;
    public long timestamp = System.currentTimeMillis();
}

/*
 * Callback that hands a single JSONObject result to its receiver.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {

    void onResult(JSONObject object);
}

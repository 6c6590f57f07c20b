/*
 * Keeps its own reference to the JSON given to the base, which a() returns.
 */
package com.umeng.fb.a;

import org.json.JSONObject;

import unnamed.JsonReplyBase;

public class d extends JsonReplyBase {
    private JSONObject a;

    public d(JSONObject k) {
	super(k);
	this.a = k;
    }

    public JSONObject a() {
	return a;
    }
}

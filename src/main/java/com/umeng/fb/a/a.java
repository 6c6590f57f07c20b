/*
 * Reply whose text is the public field a, set after construction because the base gets null; it
 * has no JSON payload.
 */
package com.umeng.fb.a;

import org.json.JSONObject;

import unnamed.ReplyBase;

public class a extends ReplyBase {
    public String a;

    protected a() {
	super(null);
    }

    @Override
    public String c() {
	return c;
    }

    @Override
    public String b() {
	return a;
    }

    @Override
    public JSONObject a() {
	return null;
    }
}

/*
 * Reply built from a title, a JSON payload and content text; the content goes both to the base
 * constructor and to field f, which b() returns, while a() returns the payload.
 */
package com.umeng.fb.a;

import org.json.JSONObject;

import unnamed.ReplyBase;

public class c extends ReplyBase {
    public String a;
    public JSONObject e;
    public String f;

    public c(String titleStr, JSONObject payloadJson, String contentStr) {
	super(contentStr);
	a = titleStr;
	e = payloadJson;
	f = contentStr;
    }

    @Override
    public JSONObject a() {
	return e;
    }

    @Override
    public String c() {
	return b;
    }

    @Override
    public String b() {
	return f;
    }
}

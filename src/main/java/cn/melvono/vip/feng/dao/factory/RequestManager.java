/*
 * Stateless singleton that builds RequestVo objects from parallel key and value arrays and sends
 * them. Synchronous calls go through request, which reads the vo's URL and parameters and returns
 * fetchString's result without using the vo's parser. The asynchronous forms hand the vo to a new
 * DataRequest, with a parser that passes the body through unchanged.
 */
package cn.melvono.vip.feng.dao.factory;

import android.content.Context;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.dao.DataParser;
import cn.melvono.vip.feng.ui.DataRequest;
import cn.melvono.vip.feng.vo.RequestVo;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.HttpRequester;

/**
 * Runs requests to the ad server over HttpRequester's transports. Parameters go in a UTF-8 form
 * body (POST); a request without parameters is a plain GET. The asynchronous forms go through
 * DataRequest, whose callback gets the reply body as a String.
 */
public class RequestManager {
	private static final RequestManager INSTANCE = new RequestManager();

	/** The reply body is the result. */
	private static final DataParser PLAIN_TEXT = new DataParser() {
		public Object parse(String result, RequestVo vo) {
			return result;
		}
	};

	public static RequestManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Parameters are attached only when both arrays are given. values needs at least keys.length
	 * entries, and any extra entries are ignored.
	 */
	private static RequestVo createVo(Context context, String url, String[] keys, String[] values) {
		RequestVo vo = new RequestVo();
		vo.setContext(context);
		vo.setRequestUrl(url);
		vo.setDataParser(PLAIN_TEXT);
		if (keys != null && values != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for (int i = 0; i < keys.length; i++) {
				params.add(new BasicNameValuePair(keys[i], values[i]));
			}
			vo.setRequestParam(params);
		}
		return vo;
	}

	/**
	 * @return the reply body, or null when the server sent none
	 */
	public Object request(RequestVo vo) throws IOException {
		// A vo without a parameter list is sent with no keys or values. A non-null but empty list
		// still takes the second transport, with zero-length arrays.
		List<NameValuePair> params = vo.getRequestParam();
		if (params == null) {
			return HttpRequester.create(1).fetchString(vo.getRequestUrl(), null, null);
		}
		// The pairs go back into parallel arrays in list order, the shape fetchString takes.
		String[] keys = new String[params.size()];
		String[] values = new String[params.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = params.get(i).getName();
			values[i] = params.get(i).getValue();
		}
		return HttpRequester.create(4).fetchString(vo.getRequestUrl(), keys, values);
	}

	public void requestNormal(Context context, String url, String[] keys, String[] values, DataCallback callback) {
		new DataRequest().requestData(createVo(context, url, keys, values), callback);
	}

	/**
	 * The parameters are joined into the URL itself.
	 */
	public void requestMosaicUrl(Context context, String url, String[] keys, String[] values, DataCallback callback) {
		StringBuilder mosaic = new StringBuilder(url);
		for (int i = 0; keys != null && values != null && i < keys.length; i++) {
			// The first pair opens the query with '?' unless the URL already has one. With keys
			// a,b and values 1,2, list.php becomes list.php?a=1&b=2, and list.php?x=0 becomes
			// list.php?x=0&a=1&b=2.
			mosaic.append(i == 0 && url.indexOf('?') < 0 ? '?' : '&').append(keys[i]).append('=').append(values[i]);
		}
		new DataRequest().requestData(createVo(context, mosaic.toString(), null, null), callback);
	}

	public String requestSync(Context context, String url, String[] keys, String[] values) throws IOException {
		return (String) request(createVo(context, url, keys, values));
	}
}

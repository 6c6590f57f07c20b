// JSON helpers for the ad server stand-in (AdServer): reads the data file with org.json into
// plain maps and lists, and writes replies by hand.
package adserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Json {
	private Json() {
	}

	/** Parses JSON text into LinkedHashMap / ArrayList / String / Number / Boolean. */
	static Object parse(String text) {
		try {
			return plain(new JSONObject(text));
		} catch (JSONException e) {
			throw new IllegalArgumentException("bad JSON data file: " + e.getMessage(), e);
		}
	}

	private static Object plain(Object v) throws JSONException {
		if (v instanceof JSONObject) {
			JSONObject o = (JSONObject) v;
			Map<String, Object> m = new LinkedHashMap<>();
			for (Iterator<String> it = o.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, plain(o.get(k)));
			}
			return m;
		}
		if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			List<Object> l = new ArrayList<>();
			for (int i = 0; i < a.length(); i++) l.add(plain(a.get(i)));
			return l;
		}
		return v == JSONObject.NULL ? null : v;
	}

	static String str(Map<String, Object> m, String k) {
		Object v = m.get(k);
		return v == null ? "" : String.valueOf(v);
	}

	static int num(Map<String, Object> m, String k, int def) {
		Object v = m.get(k);
		if (v instanceof Number) return ((Number) v).intValue();
		try {
			return v == null ? def : Integer.parseInt(v.toString().trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The list of objects under k; empty when absent. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Map<String, Object> m, String k) {
		Object v = m.get(k);
		return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
	}

	/** Writes maps, lists, strings, numbers and booleans as JSON. */
	static String write(Object v) {
		StringBuilder sb = new StringBuilder();
		write(sb, v);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object v) {
		if (v == null) {
			sb.append("null");
		} else if (v instanceof Number || v instanceof Boolean) {
			sb.append(v);
		} else if (v instanceof Map) {
			String sep = "{";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				sb.append(sep);
				write(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				sep = ",";
			}
			sb.append(sep.equals("{") ? "{}" : "}");
		} else if (v instanceof List) {
			String sep = "[";
			for (Object o : (List<?>) v) {
				sb.append(sep);
				write(sb, o);
				sep = ",";
			}
			sb.append(sep.equals("[") ? "[]" : "]");
		} else {
			sb.append('"');
			for (char ch : v.toString().toCharArray()) {
				if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
				else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
				else sb.append(ch);
			}
			sb.append('"');
		}
	}
}

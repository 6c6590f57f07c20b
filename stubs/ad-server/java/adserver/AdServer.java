// Stand-in for the offer wall's ad server (offers, details, sign-in tasks, points, reports,
// APK/icon downloads), answering from stubs/ad-server/data/offers.json.
// Points are billing: every user starts at 0, a spend takes points only when there are enough,
// reports earn nothing, and only setPoints (a test's own call) grants points.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static adserver.Json.list;
import static adserver.Json.num;
import static adserver.Json.str;

public final class AdServer {
	private static AdServer instance;

	private static final int APK_SIZE = 300 * 1024;
	private static final Pattern APK = Pattern.compile("/apk/(\\d+)\\.apk");
	private static final Pattern ICON = Pattern.compile("/icon/(\\d+)\\.png");
	private static final Pattern SHOT = Pattern.compile("/shot/(\\d+)_(\\d+)\\.png");

	private final HttpServer server;
	private final ExecutorService executor;
	private final String base;
	/** Offers in data-file order, keyed by appid. */
	private final Map<Integer, Map<String, Object>> offers = new LinkedHashMap<>();
	private final Map<String, Integer> points = new LinkedHashMap<>();
	private final Set<String> doneSigns = new HashSet<>();
	private final List<Map<String, String>> signReports = new ArrayList<>();
	private final List<Map<String, String>> installReports = new ArrayList<>();

	private AdServer(int port) throws IOException {
		@SuppressWarnings("unchecked")
		Map<String, Object> file = (Map<String, Object>) Json.parse(loadData());
		for (Map<String, Object> o : list(file, "offers")) {
			offers.put(num(o, "appid", 0), o);
		}
		System.setProperty("java.awt.headless", "true");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newFixedThreadPool(4);
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	// ---- Java API ----

	/** Starts the server on the port (0 = any free port); returns the running one if already started. */
	public static synchronized AdServer start(int port) {
		if (instance == null) {
			try {
				AdServer s = new AdServer(port);
				s.server.start();
				instance = s;
				System.out.println("AdServer listening on " + s.base);
			} catch (Exception e) {
				throw new IllegalStateException("AdServer could not start on port " + port, e);
			}
		}
		return instance;
	}

	public static synchronized AdServer get() {
		return instance;
	}

	public void stop() {
		synchronized (AdServer.class) {
			if (instance == this) {
				instance = null;
			}
		}
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** http://127.0.0.1:&lt;port&gt;/ */
	public String baseUrl() {
		return base;
	}

	public synchronized void setPoints(String uid, int value) {
		points.put(uid, value);
	}

	public synchronized int getPoints(String uid) {
		return points.getOrDefault(uid, 0);
	}

	public synchronized List<Map<String, String>> signReports() {
		return new ArrayList<>(signReports);
	}

	public synchronized List<Map<String, String>> installReports() {
		return new ArrayList<>(installReports);
	}

	public synchronized void reset() {
		points.clear();
		doneSigns.clear();
		signReports.clear();
		installReports.clear();
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> p = params(ex);
			String path = ex.getRequestURI().getPath();
			System.out.println("AdServer " + ex.getRequestMethod() + " " + path + " " + p);
			Matcher m;
			if ((m = APK.matcher(path)).matches() && offer(m.group(1)) != null) {
				send(ex, 200, "application/vnd.android.package-archive",
						apk(Integer.parseInt(m.group(1)), str(offer(m.group(1)), "packagename")));
			} else if ((m = ICON.matcher(path)).matches() && offer(m.group(1)) != null) {
				send(ex, 200, "image/png", png(Integer.parseInt(m.group(1)), 0, 72, 72));
			} else if ((m = SHOT.matcher(path)).matches() && offer(m.group(1)) != null
					&& m.group(2).length() < 4 && Integer.parseInt(m.group(2)) >= 1
					&& Integer.parseInt(m.group(2)) <= num(offer(m.group(1)), "shots", 0)) {
				send(ex, 200, "image/png", png(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), 240, 400));
			} else {
				Object reply = api(path.substring(path.lastIndexOf('/') + 1), p);
				if (reply == null) {
					send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** The JSON reply for an endpoint name, or null for an unknown one. */
	private synchronized Object api(String name, Map<String, String> p) {
		switch (name) {
			case "integral_wall.php": return integralWall();
			case "detail.php": return detail(offer(p.get("appid")));
			case "attendance_list.php": return attendanceList();
			case "score.php": return map("status", "1", "score", getPoints(uid(p)));
			case "spend_score.php": return spend(uid(p), p.get("score"));
			case "sign.php": return sign(p);
			case "install_report.php":
				installReports.add(map("uid", uid(p), "appid", nz(p.get("appid")),
						"packagename", nz(p.get("packagename")), "time", now()));
				return map("status", "1");
			default: return null;
		}
	}

	private Map<String, Object> integralWall() {
		Map<String, Object> data = new LinkedHashMap<>();
		int tasks = 0;
		for (Map<String, Object> o : offers.values()) {
			int id = num(o, "appid", 0);
			Map<String, Object> item = map("install", num(o, "install", 0), "packagename", str(o, "packagename"),
					"appid", id, "download", base + "apk/" + id + ".apk", "softsize", str(o, "softsize"),
					"title", str(o, "title"), "recommend", str(o, "recommend"), "sendtype", str(o, "sendtype"),
					"egg", num(o, "egg", 0), "logo", base + "icon/" + id + ".png", "down_num", str(o, "down_num"),
					"apk_class", num(o, "apk_class", 0), "apk_type", str(o, "apk_type"));
			for (String k : new String[] {"onlinestatus", "signcontrol", "signmark", "signstatus", "signinterval"}) {
				if (o.containsKey(k)) item.put(k, num(o, k, 0));
			}
			for (String k : new String[] {"signid", "signmsg", "signday"}) {
				if (o.containsKey(k)) item.put(k, str(o, k));
			}
			if (o.containsKey("signid") && doneSigns.contains(str(o, "signid"))) {
				item.put("signmark", 3);
				item.put("signstatus", 1);
			}
			data.put(String.valueOf(data.size() + 1), item);
			for (Map<String, Object> s : list(o, "signlist")) {
				if (num(s, "signmark", 0) == 1 && "0".equals(str(s, "signday"))
						&& !doneSigns.contains(str(s, "signid"))) {
					tasks++;
				}
			}
		}
		return map("status", "1", "tasks", String.valueOf(tasks), "data", data);
	}

	private Map<String, Object> detail(Map<String, Object> o) {
		if (o == null) return map("status", "0");
		int id = num(o, "appid", 0);
		List<Object> shots = new ArrayList<>();
		for (int i = 1; i <= num(o, "shots", 0); i++) shots.add(base + "shot/" + id + "_" + i + ".png");
		List<Object> steps = new ArrayList<>();
		for (Map<String, Object> s : list(o, "appsign")) {
			steps.add(map("appsign_status", num(s, "appsign_status", 0), "appsignmsg", str(s, "appsignmsg"),
					"appsign_egg", num(s, "appsign_egg", 0)));
		}
		return map("status", "1", "data", map("apk_class", num(o, "apk_class", 0), "down_num", str(o, "down_num"),
				"apk_type", str(o, "apk_type"), "logo", base + "icon/" + id + ".png", "title", str(o, "title"),
				"download", base + "apk/" + id + ".apk", "packagename", str(o, "packagename"),
				"recommend", str(o, "recommend"), "company_name", str(o, "company_name"),
				"appimage", shots, "appsign", steps));
	}

	private Map<String, Object> attendanceList() {
		List<Object> ads = new ArrayList<>();
		for (Map<String, Object> o : offers.values()) {
			if (!o.containsKey("signlist")) continue;
			int id = num(o, "appid", 0);
			List<Object> signs = new ArrayList<>();
			for (Map<String, Object> s : list(o, "signlist")) {
				boolean done = doneSigns.contains(str(s, "signid"));
				signs.add(map("signid", str(s, "signid"), "signday", str(s, "signday"),
						"signinterval", num(s, "signinterval", -1), "signmark", done ? 3 : num(s, "signmark", 0),
						"egg", num(s, "egg", 0), "signmsg", str(s, "signmsg"), "getscoretype", str(s, "getscoretype"),
						"signstatus", done ? 1 : num(s, "signstatus", 0)));
			}
			ads.add(map("appid", id, "title", str(o, "title"), "logo", base + "icon/" + id + ".png",
					"packagename", str(o, "packagename"), "download", base + "apk/" + id + ".apk",
					"sendtype", str(o, "sendtype"), "softsize", str(o, "softsize"), "signlist", signs));
		}
		return map("status", "1", "data", ads);
	}

	private Map<String, Object> spend(String uid, String amount) {
		int have = getPoints(uid);
		int want;
		try {
			want = Integer.parseInt(nz(amount).trim());
		} catch (NumberFormatException e) {
			return map("status", "0", "score", have);
		}
		if (want < 0 || want > have) return map("status", "0", "score", have);
		points.put(uid, have - want);
		return map("status", "1", "score", have - want);
	}

	/** Records a sign report when signid names a sign of the offer (of any offer if appid is absent). */
	private Map<String, Object> sign(Map<String, String> p) {
		String signid = nz(p.get("signid"));
		String appid = nz(p.get("appid")).trim();
		for (Map<String, Object> o : offers.values()) {
			if (!appid.isEmpty() && !appid.equals(str(o, "appid"))) continue;
			for (Map<String, Object> s : list(o, "signlist")) {
				if (str(s, "signid").equals(signid)) {
					doneSigns.add(signid);
					signReports.add(map("uid", uid(p), "appid", str(o, "appid"), "signid", signid, "time", now()));
					return map("status", "1");
				}
			}
		}
		return map("status", "0");
	}

	// ---- helpers ----

	private Map<String, Object> offer(String appid) {
		try {
			return offers.get(Integer.parseInt(nz(appid).trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	private static String uid(Map<String, String> p) {
		return nz(p.get("uid"));
	}

	private static String now() {
		return java.time.Instant.now().toString();
	}

	@SuppressWarnings("unchecked")
	private static <V> Map<String, V> map(Object... kv) {
		Map<String, V> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
		return m;
	}

	/** Query string and form body merged; body values win. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), p);
		try (InputStream in = ex.getRequestBody()) {
			parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
		ex.sendResponseHeaders(code, head ? -1 : body.length);
		if (!head) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/**
	 * Deterministic payload for an appid: a header line naming the offer's package (so the host that
	 * installs it knows which package it adds), then pseudo-random bytes.
	 */
	static byte[] apk(int appid, String packageName) {
		byte[] b = new byte[APK_SIZE];
		byte[] head = ("ADSERVER-STUB-APK appid=" + appid + " package=" + packageName + "\n")
				.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(head, 0, b, 0, head.length);
		int x = appid;
		for (int i = head.length; i < b.length; i++) {
			x = x * 1103515245 + 12345;
			b[i] = (byte) (x >>> 16);
		}
		return b;
	}

	/** Solid-colour PNG; the hue comes from the appid, screenshots are lighter shades. */
	static byte[] png(int appid, int shot, int w, int h) throws IOException {
		float hue = (appid * 0.137f) % 1f;
		Color c = Color.getHSBColor(hue, shot == 0 ? 0.75f : 0.35f, 0.6f + 0.15f * Math.min(shot, 2));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		int[] row = new int[w];
		java.util.Arrays.fill(row, c.getRGB());
		for (int y = 0; y < h; y++) img.setRGB(0, y, w, 1, row, 0, w);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static String loadData() throws IOException {
		try (InputStream in = AdServer.class.getResourceAsStream("/offers.json")) {
			if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		return Files.readString(Paths.get("stubs/ad-server/data/offers.json"), StandardCharsets.UTF_8);
	}
}

/*
 * Acts as the system around the app, keeping a stack of Robolectric activity controllers with the
 * newest on top. open() pauses the current top and pushes a fully set-up activity. dispatch() runs
 * on every idle step: it draws the top window, opens activities and starts services the app asked
 * for, passes APK-typed intents to install(), and pops finished activities. Each user action (tap,
 * drag, back, battery) ends with idle(), so its effects are in place before the next call. find(),
 * art(), text() and screen() look only at visible views of the top activity, and launch() must be
 * called first.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.util.DevConstants;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/**
 * Plays the Android host for the app under Robolectric: it installs the app with the permissions
 * its manifest asks for, starts the launcher activity, launches the activities and services the
 * app starts, pops finished activities, installs APKs handed to the system installer, and lets
 * the main looper and the app's threads run. The stand-in ad server runs beside it.
 */
public class Host {
	/** The port of the app's ad_server_url setting. */
	public static final int AD_SERVER_PORT = Integer.getInteger("adserver.port", 18080);

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Activity controllers with the newest first; peek() is the resumed, foreground one.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/**
	 * Started services are kept here, and their count also gives each new service its start id.
	 */
	private final List<Service> services = new ArrayList<>();
	/**
	 * The toast screen() last printed, so the same toast is not printed again on later screens.
	 */
	private String lastToast;

	/** Installs, starts the ad server and launches the launcher activity as Android does. */
	public static Host launch() throws Exception {
		// Real view animations run as the looper advances, so animation callbacks in the app fire.
		ShadowView.setUseRealViewAnimations(true);
		// A phone's touch screen: lists select no row until touched.
		ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
		// A new process: the app's static state starts over.
		ScoreWallActivity.ad_list = new ArrayList<Object>();
		ScoreWallActivity.ad_app_list = new ArrayList<Object>();
		ScoreWallActivity.ad_game_list = new ArrayList<Object>();
		DevConstants.SOFT_CANT_GET_SCORE.clear();
		DevConstants.SOFT_INSTALLED_MAP.clear();
		DevConstants.SOFT_INSTALLING.clear();
		Host host = new Host();
		PackageInfo info = host.app.getPackageManager()
				.getPackageInfo(host.app.getPackageName(), PackageManager.GET_PERMISSIONS);
		// Every permission the manifest requests is granted, so the app's permission checks pass.
		shadowOf(host.app).grantPermissions(info.requestedPermissions);
		// The server is a process-wide singleton started once, so reset() clears the points and
		// reports left by earlier tests in the same JVM.
		AdServer.start(AD_SERVER_PORT).reset();
		host.launchLauncher();
		return host;
	}

	/** Starts the launcher activity again, as a tap on the app's icon does. */
	public void launchLauncher() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(intent);
		// idle(0) still runs one step plus the settling rounds, so work the new activity starts is
		// handled before launch returns.
		idle(0);
	}

	public Application app() {
		return app;
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Finishes every activity, as when the user leaves the app and it is closed. */
	public void closeAll() {
		// Only the top activity is resumed, so only it is paused before every activity is stopped
		// and destroyed, top first. At least one activity must be open.
		stack.peek().pause();
		while (!stack.isEmpty()) {
			stack.pop().stop().destroy();
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws ClassNotFoundException {
		// Only explicit intents are opened here; dispatch never passes an intent without a
		// component to this method.
		Class<? extends Activity> type =
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if (!stack.isEmpty()) {
			stack.peek().pause();
		}
		// setup() takes the activity through create, start, resume and becoming visible.
		stack.push(Robolectric.buildActivity(type, intent).setup());
	}

	/** Runs the main looper for the given time in small steps, letting the app's threads work. */
	public void idle(long millis) throws Exception {
		// Looper time advances in 50 ms steps for t = 0 to millis inclusive. idle(0) makes one
		// step and idle(9000) makes 181. Then 12 rounds add 240 ms more with real sleeps, which
		// gives the app's background threads time to post their results.
		long step = 50;
		for (long t = 0; t <= millis; t += step) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			Thread.sleep(5);
			dispatch();
		}
		for (int i = 0; i < 12; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			dispatch();
		}
	}

	/** Does what the system does: draws the top window and handles the activities, services
	 * and installs the app asked for. */
	private void dispatch() throws Exception {
		if (!stack.isEmpty()) {
			View decor = top().getWindow().getDecorView();
			// The window is drawn only once layout has given it a size, so drawing code and
			// drawables run as they would on a device.
			if (decor.getWidth() > 0 && decor.getHeight() > 0) {
				decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
						Bitmap.Config.ARGB_8888)));
			}
		}
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			// Intents with the APK type are installed, intents with a component are opened, and
			// other implicit intents are dropped.
			if ("application/vnd.android.package-archive".equals(intent.getType())) {
				install(intent.getData());
			} else if (intent.getComponent() != null) {
				open(intent);
			}
		}
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> type =
					(Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Service service = Robolectric.buildService(type, intent).create().get();
			// The service is created and then given its start command directly, with start ids 1,
			// 2 and so on in order of start.
			service.onStartCommand(intent, 0, services.size() + 1);
			services.add(service);
		}
		// Finished activities are popped only from the top, each exposing and resuming the next.
		// One that finishes lower down stays until it becomes the top.
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			stack.pop().pause().stop().destroy();
			if (!stack.isEmpty()) {
				stack.peek().resume();
			}
		}
	}

	/** The system installer: the package named in the APK's first line joins the package list. */
	private void install(Uri apk) throws Exception {
		String packageName;
		try (BufferedReader reader = new BufferedReader(new FileReader(new File(apk.getPath())))) {
			String head = reader.readLine();
			// The package name is the rest of the first line after "package=". AdServer's APK
			// header puts the package last, which is why this works; an empty file gives a null
			// line and throws.
			packageName = head.substring(head.indexOf("package=") + "package=".length()).trim();
		}
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
		// The package-added broadcast lets the app's receivers react to the install.
		app.sendBroadcast(added);
		System.out.println("host: installed " + packageName);
	}

	/** A view of the top activity by id name, or else by its exact text. */
	public View find(String idNameOrText) {
		View root = top().getWindow().getDecorView();
		// getIdentifier returns 0 for a name that is not an id, and that falls through to the
		// search by exact text. An id match wins over a text match.
		int id = app.getResources().getIdentifier(idNameOrText, "id", app.getPackageName());
		View found = id == 0 ? null : findShown(root, id, null);
		return found != null ? found : findShown(root, 0, idNameOrText);
	}

	private static View findShown(View view, int id, String text) {
		// A view that is not VISIBLE is skipped together with all its children. The search is
		// depth-first and returns the first match.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (id != 0 ? view.getId() == id
				: view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findShown(group.getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private View require(String idNameOrText) {
		View view = find(idNameOrText);
		if (view == null) {
			throw new AssertionError("not on screen: " + idNameOrText + "\n" + screen());
		}
		return view;
	}

	/** A tap goes to the view or, as on a touch screen, to its nearest clickable ancestor or row. */
	public void tap(String idNameOrText) throws Exception {
		View view = require(idNameOrText);
		// The walk climbs from the found view to the first clickable ancestor. If it reaches a
		// list row, it performs an item click at that row's position and stops; if nothing is
		// clickable, the last view reached gets performClick.
		while (!view.isClickable() && view.getParent() instanceof View) {
			View parent = (View) view.getParent();
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				idle(0);
				return;
			}
			view = parent;
		}
		view.performClick();
		idle(0);
	}

	public void longPress(String idNameOrText) throws Exception {
		require(idNameOrText).performLongClick();
		idle(0);
	}

	/** A finger drag across the window, from the view's middle. */
	public void drag(String idNameOrText, int dx, int dy) throws Exception {
		View target = require(idNameOrText);
		int[] at = new int[2];
		target.getLocationInWindow(at);
		float x = at[0] + target.getWidth() / 2f;
		float y = at[1] + target.getHeight() / 2f;
		View view = top().getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		// The drag sends DOWN at the view's middle, ten MOVE events spaced 20 ms apart that each
		// cover a tenth of dx and dy, and UP at 220 ms. For example, dy = -300 moves 30 px per
		// event.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
					x + dx * i / 10f, y + dy * i / 10f, 0));
		}
		view.dispatchTouchEvent(
				MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		// The 500 ms of idle lets flings and scroll animations settle.
		idle(500);
	}

	public void back() throws Exception {
		top().onBackPressed();
		idle(0);
	}

	/** The battery reports a temperature in tenths of a degree. */
	public void battery(int temperature) throws Exception {
		// The broadcast is sticky, so a receiver that registers later still gets the last
		// temperature.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
		idle(0);
	}

	/** What the top activity shows: its visible views with their ids, texts and art. */
	public String screen() {
		StringBuilder out = new StringBuilder("screen: " + top().getClass().getSimpleName() + "\n");
		dump(top().getWindow().getDecorView(), "  ", out);
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			out.append("  toast: ").append(toast).append('\n');
		}
		lastToast = toast;
		return out.toString();
	}

	private void dump(View view, String indent, StringBuilder out) {
		// getGlobalVisibleRect is false for views that are clipped away or have no area, and those
		// views are skipped with their children.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		StringBuilder line = new StringBuilder();
		// Only app resource ids, whose package byte is 0x7f, are named; framework ids are left
		// out.
		if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
			line.append('#').append(app.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		String art = artName(view.getBackground());
		// Background art is printed only on a line that already has an id or text, so unnamed
		// decorative views add nothing.
		if (art != null && line.length() > 0) {
			line.append(" [").append(art).append(']');
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			Drawable image = ((ImageView) view).getDrawable();
			String name = artName(image);
			line.append(" [image ").append(name != null ? name
					: image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight()).append(']');
		}
		if (line.length() > 0) {
			out.append(indent).append(view.getClass().getSimpleName()).append(' ')
					.append(line.toString().trim()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Children are indented one level deeper only under a printed line, so unprinted
				// containers add no depth.
				dump(group.getChildAt(i), line.length() > 0 ? indent + "  " : indent, out);
			}
		}
	}

	/** The name of the art the view shows as its background. */
	public String art(String idNameOrText) {
		return artName(require(idNameOrText).getBackground());
	}

	public String text(String idNameOrText) {
		return ((TextView) require(idNameOrText)).getText().toString();
	}

	private String artName(Drawable drawable) {
		// Drawables not created from a resource have no positive id, so they get a null name.
		int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
		return id > 0 ? app.getResources().getResourceEntryName(id) : null;
	}

	/** The app's own log lines of the given tags since the last call. */
	public static String log(String... tags) {
		StringBuilder out = new StringBuilder();
		// Matching lines keep log order. Clearing afterwards drops the lines of every other tag
		// too, so one call per point of interest is needed.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			for (String tag : tags) {
				if (tag.equals(item.tag)) {
					out.append("  log ").append(item.tag).append(": ").append(item.msg).append('\n');
				}
			}
		}
		ShadowLog.clear();
		return out.toString();
	}
}

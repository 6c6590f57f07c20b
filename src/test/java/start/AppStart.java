/*
 * Runs the app from the command line against a scripted list of steps. JUnitCore.runClasses takes
 * only classes, so main passes the steps to the test through a system property joined by newlines.
 * run() replays them against one Host and prints the screen and the chosen log tags before the
 * first step and after each one. The exit code is 0 when the run passes and 1 when it fails.
 */
package start;

import adserver.AdServer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start: installs and launches the app under Robolectric with the stand-in ad
 * server up, then runs the given steps and prints the screen after each. Steps: tap:ID|TEXT,
 * longpress:ID|TEXT, drag:ID|TEXT:DX:DY, wait:MS, battery:TENTHS, back, relaunch, stopserver,
 * startserver, show. Run through start.sh.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * Only these tags are printed. Host.log clears the captured log, so each print holds just the
	 * lines since the previous step.
	 */
	private static final String[] LOG_TAGS = { "EventStats", "MainActivityTask", "CrashHandler" };

	public static void main(String[] args) {
		System.setProperty("start.steps", String.join("\n", args));
		Result result = JUnitCore.runClasses(AppStart.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Host host = Host.launch();
		System.out.print(host.screen() + Host.log(LOG_TAGS));
		for (String step : System.getProperty("start.steps", "").split("\n")) {
			if (step.isEmpty()) {
				continue;
			}
			System.out.println("> " + step);
			// Splitting on ":" cuts any id or text that contains a colon. A step with too few
			// parts, such as "drag:list:5", throws and fails the run.
			String[] part = step.split(":");
			switch (part[0]) {
			case "tap":
				host.tap(part[1]);
				break;
			case "longpress":
				host.longPress(part[1]);
				break;
			case "drag":
				host.drag(part[1], Integer.parseInt(part[2]), Integer.parseInt(part[3]));
				break;
			case "wait":
				host.idle(Long.parseLong(part[1]));
				break;
			case "battery":
				host.battery(Integer.parseInt(part[1]));
				break;
			case "back":
				host.back();
				break;
			case "relaunch":
				host.closeAll();
				host.launchLauncher();
				break;
			case "stopserver":
				AdServer.get().stop();
				break;
			case "startserver":
				AdServer.start(Host.AD_SERVER_PORT);
				break;
			case "show":
				break;
			// An unknown step fails the run, and main prints its trace and exits with 1.
			default:
				throw new IllegalArgumentException("unknown step " + step);
			}
			System.out.print(host.screen() + Host.log(LOG_TAGS));
		}
	}
}

/*
 * Receiver for battery-change broadcasts that stores the battery temperature in MainActivity's
 * static field and decides what temperature to show. After a saved cooling start it shows a
 * reduced value that fades back to the real reading over a fixed window, and it hands off to
 * resetStateFor once the window ends. With no saved start it shows the raw reading, but only while
 * cooling is not running.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.brivelin.tool.radiatormaster.MainActivity;

// 监听电池温度,优化模拟显示电池温度
public class BatteryReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	public BatteryReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			// EXTRA_TEMPERATURE is in tenths of a degree Celsius, and 30 is used when the extra is
			// missing. The value is then clamped to 0..800.
			MainActivity.batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 30);
			if (MainActivity.batteryTemperature < 0) {
				MainActivity.batteryTemperature = 0;
			}
			if (MainActivity.batteryTemperature > 800) {
				MainActivity.batteryTemperature = 800;
			}
			
			LogUtil.info(activity.className, "电池温度：" + MainActivity.batteryTemperature);
			
			long startTime = MainActivity.getStartTime(activity.activity);
			
			if (startTime > 0L) {
				long duration;
				
				// A saved hardware start stretches the window from 300000 ms (five minutes) to
				// 600000 ms (ten minutes).
				if (MainActivity.getHardwareStart(activity.activity) > 0L) {
					duration = 600000L;
				} else {
					duration = 300000L;
				}
				
				long elapsed = System.currentTimeMillis() - startTime;
				
				if (elapsed >= duration) {
					// Once elapsed reaches the window, the reduced display is no longer computed
					// and resetStateFor runs instead.
					MainActivity.resetStateFor(activity);
				} else {
					// This uses long integer math before the float assignment. With duration
					// 300000, elapsed 60000 and saved percent 20, heat is 100 - 240000*20/300000 =
					// 84, so a reading of 400 is shown as 336. The factor climbs back to 100 as
					// elapsed nears duration.
					float heat = 100L - (duration - elapsed) * MainActivity.getSavedPercent(activity.activity) / duration; //散热补偿
					MainActivity.showTemperatureFor(activity, (int) (heat * MainActivity.batteryTemperature / 100.0F), 0L);
				}
			} else if (MainActivity.isHeating(activity) == false) {
				MainActivity.showTemperatureFor(activity, MainActivity.batteryTemperature, 0L);
			}
		}
	}
}

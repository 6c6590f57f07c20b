/*
 * Drives the ten-second hardware cooling animation. Each message 0 adds 100 ms, flips the state
 * icon, raises the shown health from the remaining value toward the start value, lights segments
 * as thresholds pass, then posts itself again 100 ms later. At 10000 ms it stops reposting, shows
 * and saves the final health, records the hardware start time read by BatteryReceiver, re-enables
 * the action button and opens PromptActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brivelin.tool.radiatormaster.HardwareActivity;
import com.brivelin.tool.radiatormaster.MainActivity;
import com.brivelin.tool.radiatormaster.PromptActivity;

// 计时散热，启动计时
public class HardwareHeatHandler extends Handler {
	final HardwareActivity activity;
	
	public HardwareHeatHandler(HardwareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
			case 0: {
				// 散热时间
				HardwareActivity.setElapsed(activity, HardwareActivity.getElapsed(activity) + 100L);
				// The counter's parity picks one of the two stateIcons, so the icon alternates
				// every 100 ms.
				HardwareActivity.setCounter(activity, HardwareActivity.getCounter(activity) + 1);
				HardwareActivity.getStateView(activity).setBackgroundDrawable(HardwareActivity.stateIcons[HardwareActivity.getCounter(activity) % 2]);
				
				if (HardwareActivity.getElapsed(activity) < 10000L) {
					
					// This is a linear fill. With start 95, remaining 60 and elapsed 5000, (95 -
					// 60) * 5000 / 10000 = 17, so 77 is shown; the long product is cast back to
					// int.
					int heat = (int) ((HardwareActivity.getStartValue(activity) - HardwareActivity.getRemaining(activity)) * HardwareActivity.getElapsed(activity) / 10000L);
					HardwareActivity.showHealthFor(activity, HardwareActivity.getRemaining(activity) + heat);
					
					for (int i = 0; i < 4; i++) {
						// An exact match works because elapsed moves in 100 ms steps and the
						// threshold scales to thresholds[i] * 100 ms, so a threshold of 25 lights
						// segment i at 2500 ms. The break lights at most one segment per tick.
						if (HardwareActivity.getElapsed(activity) == HardwareActivity.getThresholds(activity)[i] * 10000L / 100L) {
							HardwareActivity.getSegmentViews(activity)[i].setBackgroundDrawable(HardwareActivity.toggleIcons[1]);
							HardwareActivity.getSegmentLabels(activity)[i].setTextColor(-14622200);
							HardwareActivity.getHealthLabel(activity).setText(
									HardwareActivity.getStepMessages(activity)[i + 1]);
							break;
						}
					}
					
					// Reposting keeps the loop going; the else branch omits it, which ends the
					// animation.
					sendEmptyMessageDelayed(0, 100L);
				} else {
					HardwareActivity.getToggleView(activity).setBackgroundDrawable(MainActivity.heatIcons[1]);
					HardwareActivity.getSegmentViews(activity)[3].setBackgroundDrawable(HardwareActivity.toggleIcons[1]);
					HardwareActivity.getSegmentLabels(activity)[3].setTextColor(-14622200);
					HardwareActivity.getMessageText(activity).setText("已开启硬件散热");
					HardwareActivity.getHealthLabel(activity).setText("当前硬件健康指数:");
					HardwareActivity.showHealthFor(activity, HardwareActivity.getStartValue(activity));
					// 保存健康指数
					HardwareActivity.saveHealth(activity.activity, HardwareActivity.getStartValue(activity));
					// remaining now equals the start value, so the click listeners' under-80
					// checks are decided on that value afterwards.
					HardwareActivity.setRemaining(activity, HardwareActivity.getStartValue(activity));
					// This saved time makes BatteryReceiver use its longer ten-minute window.
					MainActivity.saveHardwareStart(activity.activity, System.currentTimeMillis());
					HardwareActivity.getActionButton(activity).setEnabled(true);
					HardwareActivity.setHeating(activity, false);
					
					Intent intent = new Intent(activity.activity, PromptActivity.class);
					intent.putExtra("TAG", 
							1
						);
					activity.startActivity(intent);
				}

				break;
			}
		}
	}
}

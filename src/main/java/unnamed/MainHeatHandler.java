/*
 * Drives the main cooling animation. Each message 0 adds 300 to progress and one to tick. While
 * progress stays below the step total, it flips the status and switch icons, shows the cooled
 * amount as two digit images, lowers the shown temperature, and posts itself again after 300 ms.
 * Once progress reaches the total, it shows the final values, hides the spinner, saves the rate
 * and start time that BatteryReceiver reads, clears heating and re-enables the start button.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brivelin.tool.radiatormaster.MainActivity;

// 计时散热，主程序启动计时
public class MainHeatHandler extends Handler {
	final MainActivity activity;
	
	public MainHeatHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
			case 0: {
				MainActivity.setProgress(activity, MainActivity.getProgress(activity) + 300);
				// 设置tick为模拟时间点，用于判断spinner边框与散热标识的状态
				MainActivity.setTick(activity, MainActivity.getTick(activity) + 1);
				
				if (MainActivity.getProgress(activity) < MainActivity.getStepTotal(activity)) {
					// tick / 2 % 2 flips the status icon every second tick (600 ms), while the
					// switch icon below flips every tick.
					MainActivity.getStatusView(activity).setBackgroundDrawable(
							MainActivity.getStatusIcons(activity)[MainActivity.getTick(activity) / 2 % 2]
						);
					
					MainActivity.getIndicatorView(activity).setBackgroundDrawable(
							MainActivity.getSwitchIcons(activity)[MainActivity.getTick(activity) % 2]
						);
					
					// This uses int math. Total heat 120, progress 1500 and step total 3000 give
					// count 60, temp base - 60, and digit images [0] and [6]. count / 100 must
					// stay a valid digitIcons index.
					int count = MainActivity.getTotalHeat(activity) * MainActivity.getProgress(activity) / MainActivity.getStepTotal(activity);
					// 底温减去已散热量
					int temp = MainActivity.getBaseTemp(activity) - count;
					MainActivity.getTotalTensView(activity).setBackgroundDrawable(
							MainActivity.getDigitIcons(activity)[count / 100]
						);
					MainActivity.getTotalOnesView(activity).setBackgroundDrawable(
							MainActivity.getDigitIcons(activity)[count / 10 % 10]
						);
					
					// The 300 ms passed here matches the repost delay.
					MainActivity.showTemperatureFor(activity, temp, 300L);
					sendEmptyMessageDelayed(0, 300L);
				} else {
					MainActivity.getStatusView(activity).setBackgroundDrawable(MainActivity.getStatusIcons(activity)[2]);
					MainActivity.getIndicatorView(activity).setBackgroundDrawable(MainActivity.getSwitchIcons(activity)[0]);
					MainActivity.getTotalTensView(activity).setBackgroundDrawable(MainActivity.getDigitIcons(activity)[MainActivity.getTotalHeat(activity) / 100]);
					MainActivity.getTotalOnesView(activity).setBackgroundDrawable(MainActivity.getDigitIcons(activity)[MainActivity.getTotalHeat(activity) / 10 % 10]);
					MainActivity.showTemperatureFor(activity, MainActivity.getBaseTemp(activity) - MainActivity.getTotalHeat(activity), 300L);
					MainActivity.getSpinnerView(activity).clearAnimation();
					MainActivity.getSpinnerView(activity).setVisibility(View.INVISIBLE);
					MainActivity.getDialLayout(activity).setVisibility(View.VISIBLE);
					MainActivity.getStatusText(activity).setText("已开启散热功能");
					// 散热之后保存补偿值
					MainActivity.savePercent(activity.activity, MainActivity.getRate(activity));
					MainActivity.saveStartTime(activity.activity, System.currentTimeMillis());
					MainActivity.setHeating(activity, false);
					MainActivity.getStartButton(activity).setEnabled(true);
				}

				break;
			}
		}
	}
}

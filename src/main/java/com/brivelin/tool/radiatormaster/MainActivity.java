/*
 * Runs the main cooling screen: a dial with a needle and a three-digit temperature, a spinner, a
 * start button and a button toward hardware cooling. Temperatures are in tenths of a degree, so
 * 300 shows as 30.0. startHeating picks a rate, computes the run totals and sends message 0 to
 * MainHeatHandler, which works on the private fields through the static accessors. Run state
 * persists in default SharedPreferences: time (cooling start), percent, and hardware (hardware
 * cooling start, shared with HardwareActivity). onResume reads them to end a run or redraw one in
 * progress, and registers BatteryReceiver, which onPause unregisters.
 */
package com.brivelin.tool.radiatormaster;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.vip.feng.ui.AppControl;

import unnamed.BackgroundProcessKiller;
import unnamed.BatteryReceiver;
import unnamed.DeviceInfo;
import unnamed.MainFlagClickListener;
import unnamed.MainHardwareClickListener;
import unnamed.MainHeatHandler;
import unnamed.MainRadiatorClickListener;
import unnamed.MainStartRunnable;
import unnamed.NetUtil;
import unnamed.ToastUtil;

public class MainActivity extends MyActivity {
    /**
     * Closed and open toggle icons, shared with HardwareActivity; initViews here rebuilds them
     * every time.
     */
    public static Drawable[] heatIcons;
    /**
     * Battery temperature in tenths of a degree, set to 300 in initViews until BatteryReceiver
     * reports one. Both startHeating and resetState use it.
     */
    public static int batteryTemperature;

    private final String overheatWarning = "正在散热中，请勿关闭！";
    /**
     * startHeating draws its rate from lowMin to lowMax without hardware cooling and from highMin
     * to highMax with it.
     */
    private final int lowMin = 12;
    private final int lowMax = 15;
    private final int highMin = 20;
    private final int highMax = 24;
    public Handler handler;
    private View mainView, statusView, indicatorView, needleView, spinnerView;
    private View hundredsView, tensView, onesView, totalTensView, totalOnesView;
    private RelativeLayout dialLayout;
    private LinearLayout totalLayout;
    private Button startButton, hwButton;
    private Drawable[] statusIcons, switchIcons;
    private Drawable[] digitIcons;
    /**
     * The angle the needle was last turned to, so the next animation starts where the last one
     * ended.
     */
    private float needleAngle;
    private TextView statusText, messageText;
    private boolean heating;
    private int baseTemp, rate, totalHeat, stepTotal, progress, tick;
    private BatteryReceiver batteryReceiver;

    /**
     * Returns 0 when no cooling run is saved.
     */
    public static long getStartTime(Context ctx) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        return prefs.getLong("time", 0);
    }

    /** Sizes the dial on big screens as the hardware screen does (the main layout has the same rlayout). */
    private void initLayout() {
        HardwareActivity.adjustLayout(this);
    }

    /**
     * temperature must lie from 0 to 999 so all three digit indexes stay from 0 to 9. The advice
     * text changes only when idle with no saved run; for example, 350 falls in the 300 to 399
     * band.
     */
    private void showTemperature(int temperature, long duration) {
        hundredsView.setBackgroundDrawable(digitIcons[temperature / 100]);
        tensView.setBackgroundDrawable(digitIcons[temperature / 10 % 10]);
        onesView.setBackgroundDrawable(digitIcons[temperature % 10]);

        if (!heating && getStartTime(activity) == 0) {
            if (temperature < 200) {
                messageText.setText("温度较低，无需散热");
            } else if (temperature < 300) {
                messageText.setText("温度适中，可继续散热");
            } else if (temperature < 400) {
                messageText.setText("温度较高，请立即散热");
            } else if (temperature < 500) {
                messageText.setText("温度很高，请立即散热");
            } else if (temperature < 650) {
                messageText.setText("温度过高，急需散热");
            } else {
                messageText.setText("温度极高，请立刻关机并取出电池");
            }
        }

        // rotate the needle from its current angle to the one for this temperature
        final float angle = (float) (temperature / 10 - 30) * 90 / 45;
        // The angle is 2 degrees per whole degree above 30.0, after integer division: 355 gives
        // (35 - 30) * 90 / 45 = 10. The pivot at 0.5 and 1 turns the needle about its bottom
        // centre.
        final RotateAnimation ra = new RotateAnimation(needleAngle, angle, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1f);
        // A duration of 0 means 10 ms per degree of travel: turning from 10 to 30 gives 10 * (10 -
        // 30) = -200, and the next line makes it 200 ms.
        duration = duration != 0 ? duration : (long) (10 * (needleAngle - angle));
        ra.setDuration(duration < 0 ? -duration : duration);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatCount(0);
        // fillAfter keeps the view at the end angle, which needleAngle below records as the next
        // starting point.
        ra.setFillAfter(true);
        needleView.startAnimation(ra);
        needleAngle = angle;
    }

    public static void savePercent(Context context, int percent) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The percent that onResume reads back through getSavedPercent (default 0) to redraw a run
        // in progress; resetState stores 100.
        prefs.edit().putInt("percent", percent).commit();
    }

    public static void saveStartTime(Context context, long startTime) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // 0 means no run; onResume and showTemperature both test for it.
        prefs.edit().putLong("time", startTime).commit();
    }

    public static void resetStateFor(MainActivity act) {
        act.resetState();
    }

    public static void setProgress(MainActivity act, int progress) {
        act.progress = progress;
    }

    public static void showTemperatureFor(MainActivity act, int temperature,
                                          long duration) {
        act.showTemperature(temperature, duration);
    }

    public static void setHeating(MainActivity act, boolean heating) {
        act.heating = heating;
    }

    public static long getHardwareStart(Context ctx) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // Returns 0 when hardware cooling has never started or has been cleared.
        return prefs.getLong("hardware", 0);
    }

    private void createHandler() {
        handler = new MainHeatHandler(this);
    }

    public static void saveHardwareStart(Context context, long start) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        prefs.edit().putLong("hardware", start).commit();
    }

    public static void setTick(MainActivity act, int tick) {
        act.tick = tick;
    }

    public static boolean isHeating(MainActivity act) {
        return act.heating;
    }

    public static int getSavedPercent(Context ctx) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        return prefs.getInt("percent", 0);
    }

    public static int getProgress(MainActivity act) {
        return act.progress;
    }

    /**
     * Unlike HardwareActivity, heatIcons is reloaded here on every call, not only when null.
     */
    private void initViews() {
        heatIcons = new Drawable[2];
        heatIcons[0] = getResources().getDrawable(R.drawable.h_heat_sppinner_close);
        heatIcons[1] = getResources().getDrawable(R.drawable.h_heat_sppinner_open);

        digitIcons = new Drawable[10];
        digitIcons[0] = getResources().getDrawable(R.drawable.h_dial_num_black_0);
        digitIcons[1] = getResources().getDrawable(R.drawable.h_dial_num_black_1);
        digitIcons[2] = getResources().getDrawable(R.drawable.h_dial_num_black_2);
        digitIcons[3] = getResources().getDrawable(R.drawable.h_dial_num_black_3);
        digitIcons[4] = getResources().getDrawable(R.drawable.h_dial_num_black_4);
        digitIcons[5] = getResources().getDrawable(R.drawable.h_dial_num_black_5);
        digitIcons[6] = getResources().getDrawable(R.drawable.h_dial_num_black_6);
        digitIcons[7] = getResources().getDrawable(R.drawable.h_dial_num_black_7);
        digitIcons[8] = getResources().getDrawable(R.drawable.h_dial_num_black_8);
        digitIcons[9] = getResources().getDrawable(R.drawable.h_dial_num_black_9);

        statusIcons = new Drawable[3];
        statusIcons[0] = getResources().getDrawable(R.drawable.h_heat_status_off);
        statusIcons[1] = getResources().getDrawable(R.drawable.h_heat_status_on);
        statusIcons[2] = getResources().getDrawable(R.drawable.h_heat_status_more);

        switchIcons = new Drawable[2];
        switchIcons[0] = getResources().getDrawable(R.drawable.h_switcher_off);
        switchIcons[1] = getResources().getDrawable(R.drawable.h_switcher_on);

        mainView = findViewById(R.id.mid);
        mainView.setOnClickListener(new MainFlagClickListener(this));

        statusView = findViewById(R.id.mid_status);
        statusText = (TextView) findViewById(R.id.mid_status_desc);
        indicatorView = findViewById(R.id.allscale);
        needleView = findViewById(R.id.needle);
        spinnerView = findViewById(R.id.spinner);
        // Hidden until startHeating shows it in place of the dial.
        spinnerView.setVisibility(View.INVISIBLE);

        dialLayout = (RelativeLayout) findViewById(R.id.dial_layout);
        hundredsView = findViewById(R.id.hundreds);
        tensView = findViewById(R.id.our_tens);
        onesView = findViewById(R.id.our_ones);

        startButton = (Button) findViewById(R.id.start_heat);
        startButton.setOnClickListener(new MainRadiatorClickListener(this));

        messageText = (TextView) findViewById(R.id.message);
        totalLayout = (LinearLayout) findViewById(R.id.total_layout);
        // The run total stays hidden until a run starts and is hidden again by resetState.
        totalLayout.setVisibility(View.GONE);
        totalTensView = findViewById(R.id.total_tens);
        totalOnesView = findViewById(R.id.total_ones);

        hwButton = (Button) findViewById(R.id.hardware_heat);
        hwButton.setOnClickListener(new MainHardwareClickListener(this));

        batteryTemperature = 300;

        // With a saved run, the message depends on whether hardware cooling is also running; with
        // none, the needle is set to 30.0, which leaves it at angle 0 with a zero-length
        // animation.
        if (getStartTime(activity) > 0) {
            if (getHardwareStart(activity) > 0) {
                messageText.setText("已开启散热功能，无需重新开启");
            } else {
                messageText.setText("未开启硬件散热，可进一步散热");
            }

            statusView.setBackgroundDrawable(statusIcons[2]);
            statusText.setText("已开启散热功能");
        } else {
            showTemperature(300, 0);
            statusView.setBackgroundDrawable(statusIcons[0]);
            statusText.setText("未开启散热功能");
        }
    }

    public static int getStepTotal(MainActivity act) {
        return act.stepTotal;
    }

    /**
     * Starts a run that MainHeatHandler drives from message 0. The total is
     * batteryTemperature * rate / 100. For example, rate 20 gives 300*20/100 = 60 and stepTotal = 60*20 + 7000 = 8200.
     */
    private void startHeating() {
        heating = true;
        startButton.setEnabled(false);

        // The run works from this snapshot, so later battery reports do not change its totals.
        baseTemp = batteryTemperature;
        rate = 0;
        // Running hardware cooling gives the higher rate range and so a larger total.
        if (getHardwareStart(activity) > 0) {
            rate = NetUtil.randomBetween(highMin, highMax);
        } else {
            rate = NetUtil.randomBetween(lowMin, lowMax);
        }
        totalHeat = baseTemp * rate / 100;
        stepTotal = totalHeat * 20 + 7000;
        progress = 0;
        tick = 0;

        // The spinner takes the dial's place for the length of the run.
        dialLayout.setVisibility(View.GONE);
        spinnerView.setVisibility(View.VISIBLE);
        // The spinner turns once every 800 ms, and the INFINITE repeat count makes it spin
        // until it is stopped.
        final RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(800);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatCount(Animation.INFINITE);
        spinnerView.startAnimation(ra);
        statusText.setText("正在散热中...");
        messageText.setText("已为您的手机累计散热：");
        // The two-digit run total starts at 00.
        totalTensView.setBackgroundDrawable(digitIcons[0]);
        totalOnesView.setBackgroundDrawable(digitIcons[0]);
        totalLayout.setVisibility(View.VISIBLE);

        // Message 0 starts the run on MainHeatHandler; from here on the handler drives the
        // display.
        handler.sendEmptyMessage(0);
        // BackgroundProcessKiller is given this activity and started as the run begins.
        new BackgroundProcessKiller(this).start();
    }

    public static int getTotalHeat(MainActivity act) {
        return act.totalHeat;
    }

    /**
     * Returns to the idle state. The start time is cleared, the percent is set to 100, and the
     * needle goes back to batteryTemperature.
     */
    private void resetState() {
        statusView.setBackgroundDrawable(statusIcons[0]);
        statusText.setText("未开启散热功能");
        totalLayout.setVisibility(View.GONE);
        // Clearing the start time stops onResume from redrawing or ending this run again.
        saveStartTime(activity, 0);
        savePercent(activity, 100);
        showTemperature(batteryTemperature, 0);
    }

    public static View getStatusView(MainActivity act) {
        return act.statusView;
    }

    public static Drawable[] getStatusIcons(MainActivity act) {
        return act.statusIcons;
    }

    public static View getIndicatorView(MainActivity act) {
        return act.indicatorView;
    }

    public static Drawable[] getSwitchIcons(MainActivity act) {
        return act.switchIcons;
    }

    public static int getBaseTemp(MainActivity act) {
        return act.baseTemp;
    }

    public static int getRate(MainActivity act) {
        return act.rate;
    }

    public static View getTotalTensView(MainActivity act) {
        return act.totalTensView;
    }

    public static Drawable[] getDigitIcons(MainActivity act) {
        return act.digitIcons;
    }

    public static View getTotalOnesView(MainActivity act) {
        return act.totalOnesView;
    }

    public static View getSpinnerView(MainActivity act) {
        return act.spinnerView;
    }

    public static RelativeLayout getDialLayout(MainActivity act) {
        return act.dialLayout;
    }

    public static TextView getStatusText(MainActivity act) {
        return act.statusText;
    }

    public static int getTick(MainActivity act) {
        return act.tick;
    }

    public static Button getStartButton(MainActivity act) {
        return act.startButton;
    }

    public static void startHeatingFor(MainActivity act) {
        act.startHeating();
    }

    @Override
    public void onBackPressed() {
        // While a run is in progress, a toast replaces leaving the screen.
        if (heating) {
            ToastUtil.show(activity, overheatWarning);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_main);

        DeviceInfo.init(this);
        AppControl.getInstance().init(this, "YOUR_APP_KEY", "my");
        // On the first launch, index is set to 1 and MainStartRunnable is skipped; on later
        // launches, it is posted to this thread's looper and so runs after onCreate, and initViews
        // within it, have returned.
        final SharedPreferences updatePrefs = getSharedPreferences("update", Context.MODE_PRIVATE);
        if (updatePrefs.getInt("index", 0) != 1) {
            final SharedPreferences.Editor editor = updatePrefs.edit();
            editor.putInt("index", 1);
            editor.commit();
        } else {
            new Handler().post(new MainStartRunnable(this));
        }
        // initLayout reads the screen size that DeviceInfo.init set above, and createHandler must
        // come before initViews wires the listeners.
        initLayout();
        createHandler();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver exists only after the first onResume.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        final long startTime = getStartTime(activity);
        if (startTime > 0) {
            // cooling lasts 10 minutes with hardware cooling on, otherwise 5 minutes
            final long duration = getHardwareStart(activity) > 0 ? 600000 : 300000;
            final long elapsed = System.currentTimeMillis() - startTime;
            // The run's time is up, so the screen goes back to idle.
            if (elapsed >= duration) {
                resetState();
            } else {
                // Integer division in long arithmetic is applied first. For example, with duration
                // 300000, elapsed 150000 and percent 20: 150000*20/300000 = 10, and (100 - 10) *
                // 300 / 100 = 270. The value climbs back toward batteryTemperature as the run ends.
                final int temperature = (int) ((float) (100 - (duration - elapsed) * getSavedPercent(activity) / duration) * batteryTemperature / 100f);
                showTemperature(temperature, 0);
            }
        }

        final long hardwareStart = getHardwareStart(activity);
        // Uses the same one-hour limit as HardwareActivity, clearing an expired hardware start so
        // the toggle below shows it as off.
        if (hardwareStart > 0 && (System.currentTimeMillis() - hardwareStart) >= DateUtils.HOUR_IN_MILLIS) {
            saveHardwareStart(activity, 0);
        }
        mainView.setBackgroundDrawable(heatIcons[getHardwareStart(activity) > 0 ? 1
                : 0]);

        // One receiver is reused across resumes; each registration here pairs with the unregister
        // in onPause.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver(this);
        }
        registerReceiver(batteryReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }
}

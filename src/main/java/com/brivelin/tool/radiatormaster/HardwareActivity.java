/*
 * Runs the hardware cooling screen: a two-digit health index with a text grade, four segment views
 * with value labels, a toggle view and a start button. onCreate builds a HardwareHeatHandler and
 * attaches HardwareFlagClickListener and HardwareStartClickListener. startHeating resets the run
 * fields and sends message 0 to that handler, and the handler side reaches the private state
 * through the static getter and setter pairs. Health, the enabled flag and usage persist in
 * default SharedPreferences under hp, ok and use, beside the hardware start time that MainActivity
 * stores. A saved start under one hour old gives the active look with health falling over time;
 * otherwise finishHeating gives the idle look.
 */
package com.brivelin.tool.radiatormaster;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DeviceInfo;
import unnamed.HardwareFlagClickListener;
import unnamed.HardwareHeatHandler;
import unnamed.HardwareStartClickListener;
import unnamed.NetUtil;
import unnamed.ToastUtil;

public class HardwareActivity extends MyActivity {
    /**
     * Static caches, loaded in initViews only while null, so they are reused by later instances
     * and after recreate().
     */
    public static Drawable[] stateIcons, digitIcons, toggleIcons;

    private final String healthHeader = "当前硬件健康指数:";
    private final String heatingWarning = "正在散热中，请勿关闭!";
    private final String enabledMessage = "已开启硬件散热";
    private final String afterEnableMessage = "开启硬件散热后";
    private final String enablingMessage = "正在开启硬件散热";
    private final String[] stepMessages = new String[]{"正在调控硬件功率：", "正在降低CPU温度：", "正在降低端口温度：",
            "正在降低主板温度："};
    /**
     * Not read inside this class; it is handed out through getThresholds.
     */
    private final int[] thresholds = new int[]{15, 40, 60, 100};
    private final long delayMillis = 10000;
    /**
     * ARGB text colours for the four segment labels: activeColor while hardware cooling shows as
     * on, inactiveColor otherwise.
     */
    private final int activeColor = 0xff20e208;
    private final int inactiveColor = 0xffcccccc;

    public Handler handler;
    private View toggleView, stateView, tensView, onesView;
    private View[] segmentViews;
    private TextView healthLabel, statusText, messageText;
    private TextView[] segmentLabels;

    private Button actionButton;
    /**
     * remaining is the health index last shown; startValue and counter are set in startHeating and
     * then read and changed through their static accessors.
     */
    private int remaining, startValue, counter;
    private long elapsed;
    /**
     * While true, the back key is refused and onResume skips its refresh; inside this class only
     * startHeating and setHeating change it.
     */
    private boolean heating;

    /**
     * Returns 98 when hp has never been saved.
     */
    public static int getSavedHealth(Context ctx) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        return prefs.getInt("hp", 98);
    }

    public static long getElapsed(HardwareActivity act) {
        return act.elapsed;
    }

    /**
     * Acts only on screens at least 720 wide and 1000 high, making rlayout a square three quarters
     * of the screen width with a twentieth of the height above and below. For example, 1080x1920
     * gives 810x810 with margins of 96. Smaller screens keep the size from the layout. DeviceInfo
     * must be initialized first, and the LinearLayout params mean rlayout's parent is a
     * LinearLayout.
     */
    static void adjustLayout(Activity act) {
        if (DeviceInfo.screenWidth >= 720 && DeviceInfo.screenHeight >= 1000) {
            final RelativeLayout rlayout = (RelativeLayout) act.findViewById(R.id.rlayout);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DeviceInfo.screenWidth * 240 / 320,
                    DeviceInfo.screenWidth * 240 / 320);
            lp.topMargin = DeviceInfo.screenHeight / 20;
            lp.bottomMargin = DeviceInfo.screenHeight / 20;
            rlayout.setLayoutParams(lp);
        }
    }

    /**
     * health must lie from 0 to 99: 100 would index digitIcons[10] and a negative value a negative
     * index. For example, 87 shows the digits 8 and 7 and falls in the 80 to 89 grade.
     */
    private void showHealth(int health) {
        tensView.setBackgroundDrawable(digitIcons[health / 10]);
        onesView.setBackgroundDrawable(digitIcons[health % 10]);

        if (health < 30) {
            statusText.setText("（危险）");
        } else if (health < 60) {
            statusText.setText("（很差）");
        } else if (health < 80) {
            statusText.setText("（一般）");
        } else if (health < 90) {
            statusText.setText("（良好）");
        } else {
            statusText.setText("（优秀）");
        }
    }

    public static void saveHealth(Context ctx, int health) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // commit writes before returning, so a read from another screen straight after sees the
        // new value; the other save methods here work the same way.
        prefs.edit().putInt("hp", health).commit();
    }

    public static void saveEnabled(Context ctx, boolean enabled) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // isEnabled reads this flag back, with false when it was never saved.
        prefs.edit().putBoolean("ok", enabled).commit();
    }

    public static void setCounter(HardwareActivity act, int counter) {
        act.counter = counter;
    }

    public static void setElapsed(HardwareActivity act, long elapsed) {
        act.elapsed = elapsed;
    }

    public static void setHeating(HardwareActivity act, boolean heating) {
        act.heating = heating;
    }

    public static int getCounter(HardwareActivity act) {
        return act.counter;
    }

    /**
     * Must run before startHeating, which sends its first message to this handler; onCreate calls
     * it before initViews.
     */
    private void createHandler() {
        handler = new HardwareHeatHandler(this);
    }

    public static void saveUsage(Context ctx, int usage) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // getUsage reads this back, with 0 when it was never saved.
        prefs.edit().putInt("use", usage).commit();
    }

    public static void showHealthFor(HardwareActivity act, int health) {
        act.showHealth(health);
    }

    public static boolean isEnabled(Context ctx) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        return prefs.getBoolean("ok", false);
    }

    public static int getUsage(Context ctx) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        return prefs.getInt("use", 0);
    }

    public static View getStateView(HardwareActivity act) {
        return act.stateView;
    }

    private void initViews() {
        // MainActivity.heatIcons is filled here when this screen starts before MainActivity has
        // loaded it, because both the active path and finishHeating index it.
        if (MainActivity.heatIcons == null) {
            MainActivity.heatIcons = new Drawable[2];
            MainActivity.heatIcons[0] = getResources().getDrawable(
                    R.drawable.h_heat_sppinner_close);
            MainActivity.heatIcons[1] = getResources().getDrawable(
                    R.drawable.h_heat_sppinner_open);
        }

        if (stateIcons == null) {
            stateIcons = new Drawable[3];
            stateIcons[0] = getResources().getDrawable(
                    R.drawable.h_switch_heat_health_bad);
            stateIcons[1] = getResources().getDrawable(
                    R.drawable.h_switch_heat_health_med);
            stateIcons[2] = getResources().getDrawable(
                    R.drawable.h_switch_heat_health_good);
        }

        if (digitIcons == null) {
            digitIcons = new Drawable[10];
            digitIcons[0] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_0);
            digitIcons[1] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_1);
            digitIcons[2] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_2);
            digitIcons[3] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_3);
            digitIcons[4] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_4);
            digitIcons[5] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_5);
            digitIcons[6] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_6);
            digitIcons[7] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_7);
            digitIcons[8] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_8);
            digitIcons[9] = getResources().getDrawable(
                    R.drawable.h_switch_heat_num_9);
        }

        if (toggleIcons == null) {
            toggleIcons = new Drawable[2];
            toggleIcons[0] = getResources().getDrawable(
                    R.drawable.h_switch_heat_wifi_radar_bg);
            toggleIcons[1] = getResources().getDrawable(
                    R.drawable.h_switch_heat_wifi_radar);
        }

        // R.id.mid is the on/off toggle.
        toggleView = findViewById(R.id.mid);
        toggleView.setOnClickListener(new HardwareFlagClickListener(this));

        stateView = findViewById(R.id.health_status);
        healthLabel = (TextView) findViewById(R.id.health_content);
        healthLabel.setText(healthHeader);
        tensView = findViewById(R.id.health_index_tens);
        onesView = findViewById(R.id.health_index_ones);
        statusText = (TextView) findViewById(R.id.health_index_desc);
        messageText = (TextView) findViewById(R.id.hardware_message);

        segmentViews = new View[4];
        segmentViews[0] = findViewById(R.id.cpu_heat);
        segmentViews[1] = findViewById(R.id.port_heat);
        segmentViews[2] = findViewById(R.id.board_heat);
        segmentViews[3] = findViewById(R.id.display_heat);

        segmentLabels = new TextView[4];
        segmentLabels[0] = (TextView) findViewById(R.id.cpu_heat_value);
        segmentLabels[1] = (TextView) findViewById(R.id.port_heat_value);
        segmentLabels[2] = (TextView) findViewById(R.id.board_heat_value);
        segmentLabels[3] = (TextView) findViewById(R.id.display_heat_value);

        actionButton = (Button) findViewById(R.id.hardware_heat);
        actionButton.setOnClickListener(new HardwareStartClickListener(this));

        // The hardware start time saved through MainActivity; 0 means hardware cooling is not
        // running.
        final long startTime = MainActivity.getHardwareStart(activity);
        if (startTime > 0) {
            final long elapsed = System.currentTimeMillis() - startTime;
            // hardware cooling stays active for one hour, the health index drops meanwhile
            if (elapsed < DateUtils.HOUR_IN_MILLIS) {
                // Health falls one point per minute: after 30 minutes, elapsed * 60 /
                // HOUR_IN_MILLIS is 30, so a saved 98 shows 68.
                remaining = getSavedHealth(activity)
                        - (int) (elapsed * 60 / DateUtils.HOUR_IN_MILLIS);
                toggleView.setBackgroundDrawable(MainActivity.heatIcons[1]);
                messageText.setText(enabledMessage);
                for (int i = 0; i < 4; i++) {
                    segmentViews[i].setBackgroundDrawable(toggleIcons[1]);
                    segmentLabels[i].setTextColor(activeColor);
                }
                showHealth(remaining);
            } else {
                // A start an hour or more old counts as finished, and finishHeating also clears
                // the saved start.
                finishHeating();
            }
        } else {
            finishHeating();
        }
    }

    public static void setRemaining(HardwareActivity act, int remaining) {
        act.remaining = remaining;
    }

    public static int getStartValue(HardwareActivity act) {
        return act.startValue;
    }

    /**
     * Saving a start of 0 makes getHardwareStart report no running hardware cooling until a new
     * start is saved. The button stays disabled and the back key is refused until heating is
     * cleared through setHeating.
     */
    private void startHeating() {
        heating = true;
        actionButton.setEnabled(false);
        MainActivity.saveHardwareStart(activity, 0);
        toggleView.setBackgroundDrawable(MainActivity.heatIcons[0]);
        for (int i = 0; i < 4; i++) {
            segmentViews[i].setBackgroundDrawable(toggleIcons[0]);
            segmentLabels[i].setTextColor(inactiveColor);
        }
        messageText.setText(enablingMessage);
        healthLabel.setText(stepMessages[0]);
        // startValue comes from NetUtil.randomBetween(96, 99).
        startValue = NetUtil.randomBetween(96, 99);
        elapsed = 0;
        counter = 0;
        // Message 0 starts the run on HardwareHeatHandler, so handler must already exist.
        handler.sendEmptyMessage(0);
    }

    public static int getRemaining(HardwareActivity act) {
        return act.remaining;
    }

    /**
     * Used both when no start is saved and when the saved start is an hour old or more; it clears
     * the start, greys all four segments and shows a health value from NetUtil.randomBetween(28,
     * 35). heating is left as it is.
     */
    private void finishHeating() {
        MainActivity.saveHardwareStart(activity, 0);
        toggleView.setBackgroundDrawable(MainActivity.heatIcons[0]);
        messageText.setText(afterEnableMessage);
        for (int i = 0; i < 4; i++) {
            segmentViews[i].setBackgroundDrawable(toggleIcons[0]);
            segmentLabels[i].setTextColor(inactiveColor);
        }
        remaining = NetUtil.randomBetween(28, 35);
        showHealth(remaining);
    }

    /**
     * These getters return the fields themselves, so the caller's writes into the arrays or views
     * act on this screen.
     */
    public static int[] getThresholds(HardwareActivity act) {
        return act.thresholds;
    }

    public static View[] getSegmentViews(HardwareActivity act) {
        return act.segmentViews;
    }

    public static TextView[] getSegmentLabels(HardwareActivity act) {
        return act.segmentLabels;
    }

    public static TextView getHealthLabel(HardwareActivity act) {
        return act.healthLabel;
    }

    public static String[] getStepMessages(HardwareActivity act) {
        return act.stepMessages;
    }

    public static View getToggleView(HardwareActivity act) {
        return act.toggleView;
    }

    public static TextView getMessageText(HardwareActivity act) {
        return act.messageText;
    }

    public static Button getActionButton(HardwareActivity act) {
        return act.actionButton;
    }

    public static boolean isHeating(HardwareActivity act) {
        return act.heating;
    }

    public static void startHeatingFor(HardwareActivity act) {
        act.startHeating();
    }

    @Override
    public void onBackPressed() {
        // While a run is in progress, a toast replaces leaving the screen.
        if (heating) {
            ToastUtil.show(activity, heatingWarning);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: setContentView comes before any findViewById, DeviceInfo.init before
     * adjustLayout reads the screen size, and createHandler before initViews wires the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_hardware);
        // Points the static field in MyActivity at the most recently created instance.
        hardwareActivity = this;

        DeviceInfo.init(this);
        adjustLayout(this);
        createHandler();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // During a run the handler owns the display, so the refresh is skipped.
        if (!heating) {
            final long startTime = MainActivity.getHardwareStart(activity);
            if (startTime > 0) {
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed >= DateUtils.HOUR_IN_MILLIS) {
                    // recreate() runs onCreate again, and initViews then takes its finishHeating
                    // path for the expired start.
                    recreate();
                } else {
                    remaining = getSavedHealth(activity)
                            - (int) (elapsed * 60 / DateUtils.HOUR_IN_MILLIS);
                    showHealth(remaining);
                }
            }
        }
    }
}

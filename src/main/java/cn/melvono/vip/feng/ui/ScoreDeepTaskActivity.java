package cn.melvono.vip.feng.ui;

import android.app.Activity;

/** Shell until its issue is done. */
public class ScoreDeepTaskActivity extends Activity {
}

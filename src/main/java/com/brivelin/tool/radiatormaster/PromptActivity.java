/*
 * Configures a one-button dialog from the integer extra "TAG": tag 0 offers to start hardware
 * cooling, tag 1 confirms that it started and passes the next health value to HardwareActivity,
 * and tags 2 and 3 offer 80 points to activate a feature, before or after a trial. Each case fills
 * three message views, labels the button and attaches a listener built with this activity. The
 * static accessors let other classes reach those views and the confirmed flag.
 */
package com.brivelin.tool.radiatormaster;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import unnamed.PromptHardwareClickListener;
import unnamed.PromptCloseClickListener;
import unnamed.PromptWallClickListener;

public class PromptActivity extends MyActivity {

	private boolean confirmed;

	private TextView messageOne, messageTwo, messageThree;

	private Button actionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);

		// -1 is the default, so an intent without TAG finishes before any view is looked up, and
		// the view fields stay null.
		final int tag = getIntent().getIntExtra("TAG", -1);
		if (tag == -1) {
			finish();
			return;
		}

		messageOne = (TextView) findViewById(R.id.tv_msg_1);
		messageTwo = (TextView) findViewById(R.id.tv_msg_2);
		messageThree = (TextView) findViewById(R.id.tv_msg_3);
		actionButton = (Button) findViewById(R.id.btn_next);

		// Tags other than 0 to 3 match no case, so the layout's own texts show and the button gets
		// no listener.
		switch (tag) {
		case 0: {

			messageOne.setText("立即启动“");
			messageTwo.setText("硬件散热”");
			messageThree.setText("提升散热效果");
			actionButton.setText("立即启动");
			actionButton.setOnClickListener(new PromptHardwareClickListener(
					this));
		}
			break;

		case 1: {

			messageOne.setText("恭喜您，已成功启动“");
			messageTwo.setText("硬件散热");
			messageThree.setText("”");
			actionButton.setText("我知道了");
			actionButton.setOnClickListener(new PromptCloseClickListener(this));

			// hardwareActivity comes from MyActivity. The next health value is shown, capped at 99
			// because two digits show it.
			final int health = HardwareActivity.getRemaining(hardwareActivity);
			// For example, remaining 42 shows 43, and remaining 99 shows min(100, 99) = 99.
			HardwareActivity.showHealthFor(hardwareActivity, Math.min(health + 1, 99));
		}
			break;

		case 2:
		case 3: {

			if (tag == 2) {

				messageOne.setText("亲，免费获取");
				messageTwo.setText("80积分");
				messageThree.setText("可激活此功能");

			} else {

				messageOne.setText("试用结束，免费获取");
				messageTwo.setText("80积分");
				messageThree.setText("永久激活");
			}

			actionButton.setText("获取积分激活");
			actionButton.setOnClickListener(new PromptWallClickListener(this));
		}
			break;
		}
	}

	public static boolean isConfirmed(PromptActivity act) {
		return act.confirmed;
	}

	public static void setConfirmed(PromptActivity act, boolean confirmed) {
		act.confirmed = confirmed;
	}

	public static TextView getMessageOne(PromptActivity act) {
		return act.messageOne;
	}

	public static TextView getMessageTwo(PromptActivity act) {
		return act.messageTwo;
	}

	public static TextView getMessageThree(PromptActivity act) {
		return act.messageThree;
	}

	public static Button getActionButton(PromptActivity act) {
		return act.actionButton;
	}
}

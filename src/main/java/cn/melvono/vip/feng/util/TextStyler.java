/*
 * Maps each kind of wall text to a named style and applies it with setTextAppearance. The style id
 * is looked up by name on every call, through DeviceInfo.getResourceId in the app's package.
 */
package cn.melvono.vip.feng.util;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

/**
 * Gives each kind of text on the wall its ge_text_&lt;size&gt;_&lt;colour&gt; style.
 */
public class TextStyler {
	private static final TextStyler INSTANCE = new TextStyler();

	public static TextStyler getInstance() {
		return INSTANCE;
	}

	private void apply(Context context, TextView view, String style) {
		view.setTextAppearance(context, DeviceInfo.getResourceId(context, "style", style));
	}

	public void styleTaskLabel(Context context, TextView view) {
		apply(context, view, "ge_text_16_white");
	}

	public void styleHighlightText(Context context, TextView view) {
		apply(context, view, "ge_text_14_white");
	}

	public void styleTotalScoreText(Context context, TextView view) {
		apply(context, view, "ge_text_18_orange");
	}

	/**
	 * The general body text style: grey at size 14.
	 */
	public void applyStyle(Context context, TextView view) {
		apply(context, view, "ge_text_14_little_gray");
	}

	/**
	 * Uses the same style as setSpeedStyle.
	 */
	public void styleSmallText(Context context, TextView view) {
		apply(context, view, "ge_text_10_little_gray");
	}

	public void styleTitle(Context context, TextView view) {
		apply(context, view, "ge_text_16_title_black");
	}

	public void styleScoreText(Context context, TextView view) {
		apply(context, view, "ge_text_12_orange");
	}

	public void setMsgStyle(Context context, TextView view) {
		apply(context, view, "ge_text_12_title_black");
	}

	public void setIntroStyle(Context context, TextView view) {
		// Grey at size 12, one step smaller than applyStyle.
		apply(context, view, "ge_text_12_little_gray");
	}

	public void setNameStyle(Context context, TextView view) {
		apply(context, view, "ge_text_14_title_black");
	}

	public void setSpeedStyle(Context context, TextView view) {
		apply(context, view, "ge_text_10_little_gray");
	}

	public void setButtonStyle(Context context, Button button) {
		// Button is a TextView, so the same path styles it; it gets the same white 14 style as
		// styleHighlightText.
		apply(context, button, "ge_text_14_white");
	}
}

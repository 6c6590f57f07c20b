/*
 * Caches the three views of a sign step row, so a recycled row skips the view lookups.
 */
package cn.melvono.vip.feng.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one sign step row, kept in the row's tag.
 */
class SignViewHolder {
	RelativeLayout contentLayout;
	ImageView logoView;
	TextView msgView;
}

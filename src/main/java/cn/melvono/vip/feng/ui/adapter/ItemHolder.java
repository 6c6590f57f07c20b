/*
 * Holds the views of one offer row so the adapter finds them once and reuses them whenever the row
 * is recycled.
 */
package cn.melvono.vip.feng.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one offer row, kept in the row's tag.
 */
class ItemHolder {
	RelativeLayout layout;
	Button downloadButton;
	ImageView icon;
	TextView scoreView, downCountView, sizeView, typeView, titleView, introView;
}

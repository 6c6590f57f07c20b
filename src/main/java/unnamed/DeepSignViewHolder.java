/*
 * Caches the views of one deep-task sign row, including the download button and the ring that
 * shows the row's download progress, so a recycled row skips the lookups.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.vip.feng.ui.view.RoundProgressBar;

/**
 * The views of one sign-in row of the deep-task list, kept in the row's tag.
 */
public class DeepSignViewHolder {
	public LinearLayout contentLayout;
	public ImageView logoView, iconView;
	public TextView introView, nameView, speedView;
	public Button downButton;
	public RoundProgressBar progressBar;
}

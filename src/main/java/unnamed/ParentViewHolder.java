/*
 * Plain holder of a group row's content layout, icon and title views; its public fields carry no
 * logic and start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one offer (group) row of the deep-task list, kept in the row's tag.
 */
public class ParentViewHolder {
	public RelativeLayout contentLayout;
	public ImageView iconView;
	public TextView titleView;
}

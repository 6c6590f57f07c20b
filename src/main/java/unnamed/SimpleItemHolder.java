/*
 * Builds a simple fixed-height list row in code: a grey RelativeLayout root, 60 dp tall, holds a
 * LinearLayout with a pressed-state background that centres one grey single-line label. Sizes and
 * background images come from the owning adapter's density helper and image loader. The static
 * getters expose the root and the label to the adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melvono.vip.feng.business.util.DrawableUtil;
import cn.melvono.vip.feng.ui.adapter.AdExpandableAdapter;

public class SimpleItemHolder {
    final AdExpandableAdapter owner;
    private LinearLayout content;
    private RelativeLayout itemRoot;
    private TextView label;

    public SimpleItemHolder(AdExpandableAdapter adapter, Context context) {
        owner = adapter;
        itemRoot = null;
        content = null;
        label = null;
        int margin = AdExpandableAdapter.getDensityUtil(adapter).dpToPx(context, 5);
        int itemHeight = AdExpandableAdapter.getDensityUtil(adapter).dpToPx(context, 60);
        Drawable normalDrawable = AdExpandableAdapter.getImageLoader(adapter).loadDrawable("ge_list_bg_unpressed.9.png");
        Drawable pressedDrawable = AdExpandableAdapter.getImageLoader(adapter).loadDrawable("ge_list_bg_pressed.9.png");
        itemRoot = new RelativeLayout(context);
        itemRoot.setBackgroundColor(Color.rgb(214, 214, 214));
        // Height is fixed at 60 dp here instead of wrapping the content as ListItemHolder's row
        // does.
        itemRoot.setLayoutParams(new AbsListView.LayoutParams(-1, itemHeight));
        content = new LinearLayout(context);
        // 17 is Gravity.CENTER, which centres the label both horizontally and vertically.
        content.setGravity(17);
        content.setBackgroundDrawable(DrawableUtil.newSelector(pressedDrawable, normalDrawable));
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -1);
        // There is no bottom margin, so the content reaches the root's bottom edge and only the
        // top margin separates stacked rows.
        contentParams.setMargins(margin, margin, margin, 0);
        itemRoot.addView(content, contentParams);
        label = new TextView(context);
        label.setSingleLine(true);
        label.setTextColor(Color.rgb(136, 136, 136));
        content.addView(label, new LinearLayout.LayoutParams(-2, -2));
    }

    public static RelativeLayout getItemRoot(SimpleItemHolder holder) {
        return holder.itemRoot;
    }

    public static TextView getLabel(SimpleItemHolder holder) {
        return holder.label;
    }
}

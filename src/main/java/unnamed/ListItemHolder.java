/*
 * Builds one list row entirely in code. A grey RelativeLayout root holds a horizontal LinearLayout
 * with a pressed-state background, an icon on the left and a text column on the right. Inside that
 * column, a download button is pinned to the right edge, and the title, subtitle and status texts
 * are placed relative to it by view id. Every size comes from the owning adapter's density helper
 * and every image from its image loader, so the adapter must have both ready before a holder is
 * created. The constructor does all the work, and the static getters hand the built views back for
 * filling in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melvono.vip.feng.business.util.DrawableUtil;
import cn.melvono.vip.feng.ui.adapter.AdExpandableAdapter;

public class ListItemHolder {
    /**
     * Adapter whose density helper and image loader were used to build this row.
     */
    final AdExpandableAdapter owner;
    private ImageView icon;
    private RelativeLayout itemRoot;
    private LinearLayout contentLayout;
    /**
     * Row height in pixels for 35 dp, measured with the adapter's own context rather than the one
     * passed in; it also becomes the download button's height.
     */
    int itemHeight;
    private TextView statusView;
    private TextView titleView;
    private TextView subtitleView;
    private Button downloadButton;

    public ListItemHolder(final AdExpandableAdapter adapter, Context context) {
        this.owner = adapter;
        itemRoot = null;
        contentLayout = null;
        itemHeight = AdExpandableAdapter.getDensityUtil(adapter).dpToPx(AdExpandableAdapter.getContext(adapter), 35);
        // Pixel spacings: margin (5 dp) for most gaps, smallMargin (4 dp) between the title and
        // the texts under it, and iGap (8 dp) for button padding and the title's top margin.
        int margin = AdExpandableAdapter.getDensityUtil(adapter).dpToPx(context, 5);
        int smallMargin = AdExpandableAdapter.getDensityUtil(adapter).dpToPx(context, 4);
        int iGap = AdExpandableAdapter.getDensityUtil(adapter).dpToPx(context, 8);
        AdExpandableAdapter.getDensityUtil(adapter).dpToPx(context, 3);
        // Icon is a 50 dp square.
        int iconSize = AdExpandableAdapter.getDensityUtil(adapter).dpToPx(context, 50);
        itemRoot = new RelativeLayout(context);
        // Ids 1 to 6 are assigned by hand; ids 4 and 5 are referenced by layout rules below, so
        // renumbering a view means updating those rules too.
        itemRoot.setId(1);
        itemRoot.setBackgroundColor(Color.rgb(214, 214, 214));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the list's width and wraps
        // its height; AbsListView params are used because the root is handed to the list as an
        // item view.
        itemRoot.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, -2));
        contentLayout = new LinearLayout(context);
        contentLayout.setId(2);
        // 0 is horizontal, placing the icon and the text column side by side.
        contentLayout.setOrientation(0);
        Drawable normalDrawable = AdExpandableAdapter.getImageLoader(adapter).loadDrawable("ge_list_bg_unpressed.9.png");
        Drawable pressedDrawable = AdExpandableAdapter.getImageLoader(adapter).loadDrawable("ge_list_bg_pressed.9.png");
        // The selector receives the pressed background first and the unpressed one second; the
        // download button below uses the same order.
        contentLayout.setBackgroundDrawable(DrawableUtil.newSelector(pressedDrawable, normalDrawable));
        android.widget.RelativeLayout.LayoutParams rootParams = new android.widget.RelativeLayout.LayoutParams(-1, -2);
        // The 5 dp margin on all sides lets the grey root show around the content as a border.
        rootParams.setMargins(margin, margin, margin, margin);
        itemRoot.addView(contentLayout, rootParams);
        icon = new ImageView(context);
        icon.setId(3);
        icon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        icon.setContentDescription("\u793a\u4f8b\u5de5\u4f5c\u5ba4");
        android.widget.LinearLayout.LayoutParams iconParams = new android.widget.LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.leftMargin = AdExpandableAdapter.getDensityUtil(adapter).dpToPx(context, 8);
        iconParams.topMargin = margin;
        iconParams.bottomMargin = margin;
        contentLayout.addView(icon, iconParams);
        LinearLayout textColumn = new LinearLayout(context);
        // 1 is vertical; the column holds only textArea, where all button and text positioning
        // happens.
        textColumn.setOrientation(1);
        android.widget.LinearLayout.LayoutParams textColumnParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
        textColumnParams.leftMargin = AdExpandableAdapter.getDensityUtil(adapter).dpToPx(context, 5);
        contentLayout.addView(textColumn, textColumnParams);
        RelativeLayout textArea = new RelativeLayout(context);
        textArea.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, -2));
        textColumn.addView(textArea);
        downloadButton = new Button(context);
        downloadButton.setId(4);
        downloadButton.setPadding(iGap, iGap, iGap, iGap);
        downloadButton.setTextColor(Color.rgb(84, 74, 0));
        downloadButton.setTextSize(15F);
        android.widget.RelativeLayout.LayoutParams buttonParams = new android.widget.RelativeLayout.LayoutParams(-2, itemHeight);
        buttonParams.rightMargin = margin;
        // 11 is ALIGN_PARENT_RIGHT and -1 means true, pinning the button to textArea's right edge.
        buttonParams.addRule(11, -1);
        normalDrawable = AdExpandableAdapter.getImageLoader(adapter).loadDrawable("ge_down.png");
        normalDrawable.getIntrinsicHeight();
        pressedDrawable = AdExpandableAdapter.getImageLoader(adapter).loadDrawable("ge_down_pressed.png");
        downloadButton.setBackgroundDrawable(DrawableUtil.newSelector(pressedDrawable, normalDrawable));
        textArea.addView(downloadButton, buttonParams);
        titleView = new TextView(context);
        titleView.setId(5);
        titleView.setSingleLine(true);
        titleView.setMaxEms(7);
        titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.rgb(85, 85, 85));
        titleView.setTextSize(17F);
        android.widget.RelativeLayout.LayoutParams titleParams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(9, -1);
        // 9 aligns the title to the parent's left, and rule 0 with id 4 keeps it left of the
        // download button; maxEms 7 with END ellipsis shortens long titles.
        titleParams.addRule(0, 4);
        titleParams.topMargin = iGap;
        titleParams.leftMargin = margin;
        textArea.addView(titleView, titleParams);
        subtitleView = new TextView(context);
        subtitleView.setId(6);
        subtitleView.setSingleLine(true);
        subtitleView.setTextColor(Color.rgb(136, 136, 136));
        android.widget.RelativeLayout.LayoutParams subtitleParams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        subtitleParams.leftMargin = margin;
        subtitleParams.topMargin = smallMargin;
        // Rule 3 with id 5 places the subtitle below the title.
        subtitleParams.addRule(3, 5);
        textArea.addView(subtitleView, subtitleParams);
        // Status has no id; like the subtitle it sits below the title, but it is pinned right, so
        // both share the line under the title.
        statusView = new TextView(context);
        statusView.setSingleLine(true);
        statusView.setTextColor(Color.rgb(136, 136, 136));
        android.widget.RelativeLayout.LayoutParams statusParams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        statusParams.leftMargin = margin;
        statusParams.topMargin = smallMargin;
        statusParams.addRule(3, 5);
        statusParams.addRule(11, -1);
        textArea.addView(statusView, statusParams);
    }

    /**
     * These static accessors expose the private views; every field is assigned in the constructor,
     * so none returns null for a built holder.
     */
    public static RelativeLayout getItemRoot(ListItemHolder holder) {
        return holder.itemRoot;
    }

    public static TextView getTitleView(ListItemHolder holder) {
        return holder.titleView;
    }

    public static TextView getStatusView(ListItemHolder holder) {
        return holder.statusView;
    }

    public static Button getDownloadButton(ListItemHolder holder) {
        return holder.downloadButton;
    }

    public static TextView getSubtitleView(ListItemHolder holder) {
        return holder.subtitleView;
    }

    public static LinearLayout getContentLayout(ListItemHolder holder) {
        return holder.contentLayout;
    }

    public static ImageView getIcon(ListItemHolder holder) {
        return holder.icon;
    }
}

/*
 * Color resource IDs with type byte 0x05, covering entries 0x00 to 0x15 once each.
 */
package com.brivelin.tool.radiatormaster;

public final class R$color{
	public static final int white				 = 0x7f050000;
	public static final int black				 = 0x7f050001;
	public static final int blue				 = 0x7f050002;
	/**
	 * green is 0x04 and red is 0x03, so declaration order does not follow entry order; only the
	 * value identifies a color.
	 */
	public static final int green				 = 0x7f050004;
	public static final int red				 = 0x7f050003;
	public static final int yellow				 = 0x7f050005;
	public static final int grey				 = 0x7f050006;
	public static final int transparent			 = 0x7f050007;
	
	public static final int ge_white		 = 0x7f050008;
	public static final int ge_big_black		 = 0x7f050009;
	public static final int ge_blue_mormal 		 = 0x7f05000a;
	public static final int ge_blue_pressed	 	 = 0x7f05000b;
	public static final int ge_gray_litle	 	 = 0x7f05000c;
	public static final int ge_gold	 	 			 = 0x7f05000d;
	public static final int ge_cool_white	 	 = 0x7f05000e;
	public static final int ge_title_black	 	 = 0x7f05000f;
	public static final int ge_little_gray	 	 = 0x7f050010;
	public static final int ge_orange	 	 = 0x7f050011;
	public static final int ge_little_green	 	 = 0x7f050012;
	/**
	 * ge_item_click, entry 0x13, closes the ge_ block before the two umeng_fb_ entries at 0x14 and
	 * 0x15.
	 */
	public static final int ge_item_click = 0x7f050013;
	
	public static final int umeng_fb_color_btn_pressed    = 0x7f050014;
	public static final int umeng_fb_color_btn_normal     = 0x7f050015;

}

/*
 * Animation resource IDs: high byte 0x7f, type byte 0x04, entry index below, so 0x7f040003 is
 * entry 3.
 */
package com.brivelin.tool.radiatormaster;

public final class R$anim{
	public static final int anim			 = 0x7f040000;

	public static final int umeng_fb_slide_in_from_left	 = 0x7f040001;
	public static final int umeng_fb_slide_in_from_right	 = 0x7f040002;
	public static final int umeng_fb_slide_out_from_left	 = 0x7f040003;
	public static final int umeng_fb_slide_out_from_right	 = 0x7f040004;
}

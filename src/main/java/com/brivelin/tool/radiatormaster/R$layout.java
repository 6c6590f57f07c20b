/*
 * Layout IDs of type byte 0x03, entries 0x00 to 0x0a; PromptActivity inflates dialog, which is
 * entry 0x02.
 */
package com.brivelin.tool.radiatormaster;

public final class R$layout{
	public static final int activity_hardware			 = 0x7f030000;
	public static final int activity_mian				 = 0x7f030001;
	public static final int dialog						 = 0x7f030002;

	/**
	 * A name and its value split by a blank line still form one constant declaration.
	 */
	public static final int mobile7_ge_notidown

	= 0x7f030003;
	public static final int umeng_common_download_notification

	= 0x7f030004;
	public static final int umeng_fb_activity_contact

	= 0x7f030005;
	public static final int umeng_fb_activity_conversation

	= 0x7f030006;
	public static final int umeng_fb_list_header

	= 0x7f030007;
	public static final int umeng_fb_list_item

	= 0x7f030008;
	public static final int umeng_fb_new_reply_alert_dialog = 0x7f030009;

	public static final int umeng_update_dialog					= 0x7f03000a;

}

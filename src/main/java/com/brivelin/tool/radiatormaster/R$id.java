/*
 * View IDs of type byte 0x09, numbered 0x00 to 0x47 in declaration order with no gaps, with blank
 * lines separating groups of views. PromptActivity looks up tv_msg_1, tv_msg_2, tv_msg_3 and
 * btn_next, so renaming any of those four means changing that activity too.
 */
package com.brivelin.tool.radiatormaster;

public final class R$id{
    /**
     * v_tag alone takes entry 0x00, ahead of every group.
     */
    public static final int v_tag						= 0x7f090000;
    
    public static final int rlyt_ring					= 0x7f090001;
    public static final int v_ring						= 0x7f090002;
    public static final int llyt_hardware				= 0x7f090003;
    /**
     * v_hardware_num_1 and v_hardware_num_2 are consecutive, at 0x04 and 0x05.
     */
    public static final int v_hardware_num_1			= 0x7f090004;
    public static final int v_hardware_num_2			= 0x7f090005;
    public static final int tv_hardware_state			= 0x7f090006;
    public static final int tv_hardware					= 0x7f090007;
    public static final int llyt_prompt					= 0x7f090008;
    public static final int tv_prompt_state				= 0x7f090009;
    /**
     * The v_prompt_ and tv_prompt_ IDs alternate, so v_prompt_k is 0x7f09000a + 2(k - 1) and
     * tv_prompt_k is one more; for k = 3 that gives 0x7f09000e and 0x7f09000f.
     */
    public static final int v_prompt_1					= 0x7f09000a;
    public static final int tv_prompt_1					= 0x7f09000b;
    public static final int v_prompt_2					= 0x7f09000c;
    public static final int tv_prompt_2					= 0x7f09000d;
	public static final int v_prompt_3					= 0x7f09000e;
	public static final int tv_prompt_3					= 0x7f09000f;
    public static final int v_prompt_4					= 0x7f090010;
	public static final int tv_prompt_4					= 0x7f090011;
    public static final int btn_hardware				= 0x7f090012;
	public static final int v_radiator					= 0x7f090013;
    public static final int tv_radiator					= 0x7f090014;
    public static final int v_plate						= 0x7f090015;
    public static final int btn_radiator				= 0x7f090016;
	public static final int v_point						= 0x7f090017;
	public static final int v_fan						= 0x7f090018;
    
	public static final int rlyt_temp					= 0x7f090019;
    /**
     * v_num_1 to v_num_3 run from 0x1a to 0x1c, so v_num_1 + 2 equals v_num_3.
     */
    public static final int v_num_1						= 0x7f09001a;
    public static final int v_num_2						= 0x7f09001b;
    public static final int v_num_3						= 0x7f09001c;
    public static final int v_open						= 0x7f09001d;
    public static final int tv_prompt					= 0x7f09001e;
    public static final int llyt_prompt_num				= 0x7f09001f;
    /**
     * v_prompt_num_1 and v_prompt_num_2 (0x20 and 0x21) stand apart from the alternating v_prompt_
     * run above.
     */
    public static final int v_prompt_num_1				= 0x7f090020;
    public static final int v_prompt_num_2				= 0x7f090021;
    
    public static final int rlyt_bottom					= 0x7f090022;
    /**
     * These are read by PromptActivity.onCreate, which casts the three message views to TextView
     * and btn_next to Button. Each must name a view of that kind in the dialog layout, or the cast
     * fails.
     */
    public static final int tv_msg_1					= 0x7f090023;
    public static final int tv_msg_2					= 0x7f090024;
    public static final int tv_msg_3					= 0x7f090025;
    public static final int btn_next					= 0x7f090026;
    
    /**
     * These three IDs, 0x27 to 0x29, sit between the dialog views and the umeng_ block.
     */
    public static final int genotidownIcon						= 0x7f090027;
    public static final int genotidownTitle						= 0x7f090028;
    public static final int genotidownProgress					= 0x7f090029;
    
    public static final int umeng_common_icon_view				 = 0x7f09002a;
    public static final int umeng_common_notification_controller = 0x7f09002b;
    public static final int umeng_common_rich_notification_continue = 0x7f09002c;
    public static final int umeng_common_rich_notification_cancel	= 0x7f09002d;
    public static final int umeng_common_notification			=	 0x7f09002e;
    
    public static final int umeng_common_title				= 0x7f09002f;
	public static final int umeng_common_progress_text	= 0x7f090030;
	public static final int umeng_common_progress_bar		= 0x7f090031;

	public static final int umeng_fb_contact_header			= 0x7f090032;
	/**
	 * umeng_fb_back also names string 0x7f070019. The type byte (0x09 here, 0x07 there) keeps the
	 * two IDs apart, as it does for umeng_fb_send, umeng_fb_contact_info and
	 * umeng_fb_contact_update_at.
	 */
	public static final int umeng_fb_back					= 0x7f090033;
	public static final int umeng_fb_save					= 0x7f090034;
	public static final int umeng_fb_contact_info			= 0x7f090035;
	public static final int umeng_fb_contact_update_at		= 0x7f090036;
	public static final int umeng_fb_conversation_header	= 0x7f090037;
	public static final int umeng_fb_conversation_contact_entry = 0x7f090038;
	public static final int umeng_fb_conversation_list_wrapper = 0x7f090039;
	public static final int umeng_fb_reply_list			   = 0x7f09003a;
	public static final int umeng_fb_reply_content_wrapper = 0x7f09003b;
	public static final int umeng_fb_send				   = 0x7f09003c;
	public static final int umeng_fb_reply_content			= 0x7f09003d;
	public static final int umeng_fb_conversation_umeng_logo = 0x7f09003e;
	public static final int umeng_fb_list_reply_header		 = 0x7f09003f;
	public static final int umeng_fb_reply_date				= 0x7f090040;
	public static final int umeng_update_wifi_indicator			 = 0x7f090041;
	public static final int umeng_update_id_close			= 0x7f090042;

	public static final int umeng_update_content				= 0x7f090043;
	public static final int umeng_update_id_check				= 0x7f090044;
	public static final int umeng_update_id_ok					= 0x7f090045;

	public static final int umeng_update_id_cancel				 = 0x7f090046;
	/**
	 * umeng_update_id_ignore, 0x47, is the last view ID, which gives 72 in all.
	 */
	public static final int umeng_update_id_ignore				= 0x7f090047;

}

/*
 * Drawable resource IDs, all of type byte 0x02, numbered without gaps from entry 0x00 to 0x72 in
 * declaration order. Blank lines group related images. Several groups are runs of consecutive
 * entries, so an ID inside a run equals the run's first ID plus its position. Any change to a
 * value must keep the IDs unique and these runs unbroken.
 */
package com.brivelin.tool.radiatormaster;

public final class R$drawable{
	public static final int bg_dialog			 = 0x7f020000;

	public static final int bg_logo			 	 = 0x7f020001;
	public static final int bg_main			 	 = 0x7f020002;
	public static final int bg_plate			 = 0x7f020003;
	public static final int bg_prompt			 = 0x7f020004;
	public static final int bg_ring			 	 = 0x7f020005;

	/**
	 * btn_blue, btn_blue_n and btn_blue_p take entries 0x06 to 0x08, and the btn_fan and
	 * btn_hardware triples repeat this three-step pattern from 0x09 and 0x0c.
	 */
	public static final int btn_blue			 = 0x7f020006;
	public static final int btn_blue_n			 = 0x7f020007;
	public static final int btn_blue_p			 = 0x7f020008;

	public static final int btn_fan			 	 = 0x7f020009;
	public static final int btn_fan_n			 = 0x7f02000a;
	public static final int btn_fan_p			 = 0x7f02000b;

	public static final int btn_hardware		 = 0x7f02000c;
	public static final int btn_hardware_n		 = 0x7f02000d;
	public static final int btn_hardware_p		 = 0x7f02000e;

	/**
	 * Unlike the triples above, the btn_radiator triple uses the suffixes _d and _n, at entries
	 * 0x0f to 0x11.
	 */
	public static final int btn_radiator		 = 0x7f02000f;
	public static final int btn_radiator_d		 = 0x7f020010;
	public static final int btn_radiator_n		 = 0x7f020011;

	public static final int ge_icon			 = 0x7f020012;

	public static final int ic_ambassador		 = 0x7f020013;
	public static final int ic_c				 = 0x7f020014;
	public static final int ic_fan				 = 0x7f020015;
	public static final int ic_hardware_off		 = 0x7f020016;
	public static final int ic_hardware_on		 = 0x7f020017;
	public static final int ic_launcher			 = 0x7f020018;
	/**
	 * ic_plate_0 and ic_plate_1 are consecutive, so ic_plate_0 + 1 equals ic_plate_1 (0x7f02001a).
	 */
	public static final int ic_plate_0			 = 0x7f020019;
	public static final int ic_plate_1			 = 0x7f02001a;
	public static final int ic_plate_point		 = 0x7f02001b;
	public static final int ic_prompt_off		 = 0x7f02001c;
	public static final int ic_prompt_on		 = 0x7f02001d;
	/**
	 * ic_radiator_0 to ic_radiator_2 run from 0x1e to 0x20, and ic_ring_0 to ic_ring_2 run from
	 * 0x21 to 0x23. Index k in either set is its _0 ID plus k; for example, ic_ring_0 + 2 =
	 * 0x7f020023.
	 */
	public static final int ic_radiator_0		 = 0x7f02001e;
	public static final int ic_radiator_1		 = 0x7f02001f;
	public static final int ic_radiator_2		 = 0x7f020020;
	public static final int ic_ring_0			 = 0x7f020021;
	public static final int ic_ring_1			 = 0x7f020022;
	public static final int ic_ring_2			 = 0x7f020023;

	/**
	 * The ten digit images are consecutive, so num_0 + d is the ID for digit d: num_0 + 7 =
	 * 0x7f020024 + 7 = 0x7f02002b, which is num_7. Inserting an entry inside this run would break
	 * that relation.
	 */
	public static final int num_0				 = 0x7f020024;
	public static final int num_1			 	 = 0x7f020025;
	public static final int num_2			 	 = 0x7f020026;
	public static final int num_3			 	 = 0x7f020027;
	public static final int num_4			 	 = 0x7f020028;
	public static final int num_5			 	 = 0x7f020029;
	public static final int num_6			 	 = 0x7f02002a;
	public static final int num_7			 	 = 0x7f02002b;
	public static final int num_8			 	 = 0x7f02002c;
	public static final int num_9			 	 = 0x7f02002d;

	/**
	 * A second digit set, 0x2e to 0x37, has the same property: num_hardware_0 + 9 = 0x7f02002e + 9
	 * = 0x7f020037, which is num_hardware_9.
	 */
	public static final int num_hardware_0		 = 0x7f02002e;
	public static final int num_hardware_1		 = 0x7f02002f;
	public static final int num_hardware_2		 = 0x7f020030;
	public static final int num_hardware_3		 = 0x7f020031;
	public static final int num_hardware_4		 = 0x7f020032;
	public static final int num_hardware_5		 = 0x7f020033;
	public static final int num_hardware_6		 = 0x7f020034;
	public static final int num_hardware_7		 = 0x7f020035;
	public static final int num_hardware_8		 = 0x7f020036;
	public static final int num_hardware_9		 = 0x7f020037;

	/**
	 * num_point sits right after the two digit runs at 0x38 and is part of neither.
	 */
	public static final int num_point			 = 0x7f020038;

	public static final int title_hardware		 = 0x7f020039;
	public static final int title_main			 = 0x7f02003a;

	public static final int txt_cur_temperature	 = 0x7f02003b;

	/**
	 * From here to the end, the umeng_ entries fill 0x3c to 0x72 in order;
	 * umeng_common_gradient_orange (0x3d) sits between green and red.
	 */
	public static final int umeng_common_gradient_green	 = 0x7f02003c;
	public static final int umeng_common_gradient_orange	= 0x7f02003d;
	public static final int umeng_common_gradient_red	 = 0x7f02003e;

	public static final int umeng_fb_arrow_right		 = 0x7f02003f;

	public static final int umeng_fb_back_normal		 = 0x7f020040;
	public static final int umeng_fb_back_selected		= 0x7f020041;
	public static final int umeng_fb_back_selector		= 0x7f020042;

	public static final int umeng_fb_bar_bg				= 0x7f020043;

	public static final int umeng_fb_btn_bg_selector	= 0x7f020044;

	public static final int umeng_fb_conversation_bg		= 0x7f020045;

	public static final int umeng_fb_gradient_green		 = 0x7f020046;
	public static final int umeng_fb_gradient_orange	 = 0x7f020047;

	public static final int umeng_fb_gray_frame				= 0x7f020048;

	/**
	 * umeng_fb_list_item shares its name with the layout umeng_fb_list_item (0x7f030008), and the
	 * type byte keeps the two IDs distinct.
	 */
	public static final int umeng_fb_list_item				= 0x7f020049;
	public static final int umeng_fb_list_item_pressed		= 0x7f02004a;
	public static final int umeng_fb_list_item_selector		= 0x7f02004b;
	public static final int umeng_fb_logo					 = 0x7f02004c;
	public static final int umeng_fb_point_new				= 0x7f02004d;
	public static final int umeng_fb_point_normal			= 0x7f02004e;
	public static final int umeng_fb_reply_left_bg			= 0x7f02004f;
	public static final int umeng_fb_reply_right_bg			= 0x7f020050;
	public static final int umeng_fb_see_list_normal		= 0x7f020051;
	public static final int umeng_fb_see_list_pressed		= 0x7f020052;
	public static final int umeng_fb_see_list_selector		= 0x7f020053;

	public static final int umeng_fb_statusbar_icon			= 0x7f020054;

	public static final int umeng_fb_submit_selector		= 0x7f020055;

	public static final int umeng_fb_tick_normal			= 0x7f020056;
	public static final int umeng_fb_tick_selected			= 0x7f020057;
	public static final int umeng_fb_tick_selector			= 0x7f020058;

	public static final int umeng_fb_top_banner				= 0x7f020059;
	public static final int umeng_fb_user_bubble			= 0x7f02005a;
	public static final int umeng_fb_write_normal			= 0x7f02005b;
	public static final int umeng_fb_write_pressed			= 0x7f02005c;
	public static final int umeng_fb_write_selector			= 0x7f02005d;

	/**
	 * Names this long put the value on the next line, but the constant is still a single
	 * declaration, here entry 0x5e.
	 */
	public static final int umeng_update_btn_check_off_focused_holo_light
	= 0x7f02005e;

	public static final int umeng_update_btn_check_off_holo_light
	= 0x7f02005f;

	public static final int umeng_update_btn_check_off_pressed_holo_light
	= 0x7f020060;

	public static final int umeng_update_btn_check_on_focused_holo_light
	= 0x7f020061;

	public static final int umeng_update_btn_check_on_holo_light
	= 0x7f020062;

	public static final int umeng_update_btn_check_on_pressed_holo_light
	= 0x7f020063;

	public static final int umeng_update_button_cancel_bg_focused
	= 0x7f020064;

	public static final int umeng_update_button_cancel_bg_normal
	= 0x7f020065;

	public static final int umeng_update_button_cancel_bg_selector
	= 0x7f020066;

	public static final int umeng_update_button_cancel_bg_tap
	= 0x7f020067;

	public static final int umeng_update_button_check_selector
	= 0x7f020068;

	public static final int umeng_update_button_close_bg_selector
	= 0x7f020069;

	public static final int umeng_update_button_ok_bg_focused
	= 0x7f02006a;

	public static final int umeng_update_button_ok_bg_normal
	= 0x7f02006b;

	public static final int umeng_update_button_ok_bg_selector
	= 0x7f02006c;

	public static final int umeng_update_button_ok_bg_tap
	= 0x7f02006d;

	public static final int umeng_update_close_bg_normal
	= 0x7f02006e;

	public static final int umeng_update_close_bg_tap
	= 0x7f02006f;

	public static final int umeng_update_dialog_bg
	= 0x7f020070;

	public static final int umeng_update_title_bg
	= 0x7f020071;

	/**
	 * umeng_update_wifi_disable is the last entry, 0x72, which gives 115 drawable IDs in all.
	 */
	public static final int umeng_update_wifi_disable
	= 0x7f020072;

}

/*
 * Style resource IDs of type byte 0x08, covering entries 0x00 to 0x16 once each, though not
 * declared in numeric order.
 */
package com.brivelin.tool.radiatormaster;

public final class R$style
{

    public static final int AppTheme						 = 0x7f080000;

    public static final int DialogTheme					 = 0x7f080001;

    public static final int dialogstyle = 0x7f080002;

    /**
     * ge_rb_style is 0x04 while the next one declared, ge_tab_button_normal_style, is 0x03. From
     * here on, only each value, not its position, identifies the style.
     */
    public static final int ge_rb_style = 0x7f080004;

    public static final int ge_tab_button_normal_style = 0x7f080003;

    public static final int ge_text_10_cool_white = 0x7f080008;

    public static final int ge_text_10_little_gray = 0x7f080007;

    public static final int ge_text_12_little_gray = 0x7f080009;

    public static final int ge_text_12_orange = 0x7f08000b;

    public static final int ge_text_12_title_black = 0x7f08000a;

    public static final int ge_text_14_gold = 0x7f08000f;

    public static final int ge_text_14_little_gray = 0x7f08000d;

    public static final int ge_text_14_title_black = 0x7f08000c;

    public static final int ge_text_14_white = 0x7f08000e;

    public static final int ge_text_16_title_black = 0x7f080010;

    public static final int ge_text_16_white = 0x7f080011;

    public static final int ge_text_18_cool_white = 0x7f080013;

    public static final int ge_text_18_orange = 0x7f080012;

    public static final int ge_text_20_gold = 0x7f080015;

    public static final int ge_text_20_title_black = 0x7f080016;

    public static final int ge_text_20_white = 0x7f080014;

    /**
     * ge_text_8_white (0x06) and ge_top_tab_style (0x05) fill the two entries skipped earlier,
     * completing 0x00 to 0x16.
     */
    public static final int ge_text_8_white = 0x7f080006;

    public static final int ge_top_tab_style = 0x7f080005;

}

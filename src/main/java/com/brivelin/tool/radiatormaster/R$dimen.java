/*
 * Two dimension IDs, entries 0 and 1 of type byte 0x06.
 */
package com.brivelin.tool.radiatormaster;

public final class R$dimen{
	public static final int activity_horizontal_margin	 = 0x7f060000;
	public static final int activity_vertical_margin	 = 0x7f060001;

}

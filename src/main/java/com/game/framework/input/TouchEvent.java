/*
 * A plain mutable record that AndroidInput fills: a type constant and scaled coordinates.
 */
package com.game.framework.input;

/**
 * One touch, in the 800 x 480 coordinates of the frame buffer.
 */
public class TouchEvent {
	public static final int TOUCH_DOWN = 0;
	public static final int TOUCH_UP = 1;

	public int type;
	public int x;
	public int y;
}

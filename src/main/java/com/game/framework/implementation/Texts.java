/*
 * Fixed English captions held as compile-time constants, so changing one needs a rebuild and every
 * device shows the same words.
 */
package com.game.framework.implementation;

/**
 * The captions the menu's popups and the song game draw.
 */
public class Texts {
	public static final String popupTitle = "Play along";
	public static final String popupLeftCaption = "Songs";
	public static final String popupRightCaption = "Keys app";
	public static final String dialogLeftCaption = "Song list";
	public static final String dialogRightCaption = "Free play";
	public static final String startCaption = "Start!";
}

/*
 * Drawing contract that AndroidGraphics fulfils on the frame buffer. All coordinates are
 * frame-buffer pixels, so a screen draws the same numbers on every device while the render view
 * stretches the whole buffer to the display.
 */
package com.game.framework;

/**
 * Drawing on the 800 x 480 frame buffer. Colours are ARGB ints, alpha runs 0-255.
 */
public interface Graphics {

	void drawImage(Image image, float x, float y);

	void drawImage(Image image, int x, int y, int alpha);

	/** Draws the source rectangle of image scaled into width x height at (x, y). */
	void drawScaledImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight,
			int width, int height);

	/** A filled rectangle. */
	void drawRect(int x, int y, int width, int height, int color);

	void drawText(String text, int x, int y, float size, int color);

	/**
	 * In AndroidGraphics the alpha argument overrides the colour's own alpha, so 0xFF000000 with
	 * alpha 128 draws half-transparent black.
	 */
	void drawText(String text, int x, int y, float size, int color, int alpha);

	/** Text whose centre, not its left end, stands at x. */
	void drawTextCentered(String text, int x, int y, float size, int color);
}

/*
 * Carries out every Graphics call on one Canvas that wraps the frame buffer, the same Bitmap the
 * render view shows. One Paint and two Rects are reused by all calls instead of being made per
 * draw, so each method sets every Paint property it relies on. Images must be AndroidImage, since
 * each call casts to read its bitmap.
 */
package com.game.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.game.framework.Graphics;
import com.game.framework.Image;

/**
 * Draws on the frame buffer that the render view shows scaled to the screen.
 */
public class AndroidGraphics implements Graphics {
	private final Bitmap frameBuffer;
	private final Canvas canvas;
	/**
	 * Shared by alpha images, rectangles and text; each method sets the colour, alpha, size or
	 * style it needs before drawing.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	public AndroidGraphics(Bitmap frameBuffer) {
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	public Bitmap getFrameBuffer() {
		return frameBuffer;
	}

	@Override
	public void drawImage(Image image, float x, float y) {
		// A null Paint draws the bitmap unchanged at full opacity.
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}

	@Override
	public void drawImage(Image image, int x, int y, int alpha) {
		paint.setAlpha(alpha);
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, paint);
		// Restores full opacity on the shared paint after this image.
		paint.setAlpha(255);
	}

	@Override
	public void drawScaledImage(Image image, int x, int y, int srcX, int srcY, int srcWidth,
			int srcHeight, int width, int height) {
		// Rect takes right and bottom edges, so srcX 10 with width 20 gives left 10 and right 30.
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + width, y + height);
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		// setColor also sets alpha from the colour's top byte, so 0x00FF0000 draws nothing while
		// 0xFFFF0000 draws solid red.
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawText(String text, int x, int y, float size, int color) {
		drawText(text, x, y, size, color, 255);
	}

	@Override
	public void drawText(String text, int x, int y, float size, int color, int alpha) {
		text(text, x, y, size, color, alpha, Paint.Align.LEFT);
	}

	@Override
	public void drawTextCentered(String text, int x, int y, float size, int color) {
		text(text, x, y, size, color, 255, Paint.Align.CENTER);
	}

	private void text(String text, int x, int y, float size, int color, int alpha, Paint.Align align) {
		paint.setColor(color);
		// Set after setColor, so this alpha replaces the colour's own one.
		paint.setAlpha(alpha);
		paint.setTextSize(size);
		paint.setTextAlign(align);
		// y is the text baseline; with CENTER alignment x is the middle of the text.
		canvas.drawText(text, x, y, paint);
	}
}

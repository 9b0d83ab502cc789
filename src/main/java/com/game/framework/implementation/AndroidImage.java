/*
 * Wraps a decoded Bitmap; AndroidGraphics reads the package-private field to draw it.
 */
package com.game.framework.implementation;

import android.graphics.Bitmap;

import com.game.framework.Image;

public class AndroidImage implements Image {
	final Bitmap bitmap;

	public AndroidImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}

/*
 * Unlike the other tests, which step frames by hand, the game loop here runs on its own for 1.5 s
 * of real time after setup() takes MainActivity to resumed. The activity is then paused, the frame
 * buffer read, and the PNG written must be non-empty.
 */
package com.melvetia.realfluterecorder;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.game.framework.implementation.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: MainActivity under Robolectric, its game loop running for real for a moment,
 * then the frame buffer written to target/screen.png. Run with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Thread.sleep(1500);
		controller.pause();
		Bitmap frame = ((AndroidGraphics) controller.get().getGraphics()).getFrameBuffer();
		File out = new File("target/screen.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			// PNG is lossless, so the quality value 100 is ignored.
			frame.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		assertTrue(out.length() > 0);
		System.out.println("Wrote " + out.getAbsolutePath());
	}
}

/*
 * Runs the frame loop on its own thread, started by resume and joined by pause, both called from
 * AndroidGame's lifecycle. Each pass measures the elapsed time, runs the current screen's update
 * and draw under the AndroidGame lock, then copies the frame buffer stretched onto the surface.
 * The lock is the same one setScreen and getCurrentScreen hold, so a screen swap never lands in
 * the middle of a frame.
 */
package com.game.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game loop: while the activity is resumed its thread runs the current screen's update and
 * draw, then shows the frame buffer scaled to the view.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	private final AndroidGame game;
	private final Bitmap frameBuffer;
	private final Rect dstRect = new Rect();
	private Thread renderThread;
	/**
	 * Volatile so the loop thread sees the false written by pause on the UI thread and leaves its
	 * while loop.
	 */
	private volatile boolean running;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this, "game-loop");
		renderThread.start();
	}

	public void pause() {
		running = false;
		// Keeps joining until the loop thread has really ended, so the screen's pause that follows
		// in AndroidGame never runs beside an update.
		while (true) {
			try {
				renderThread.join();
				return;
			} catch (InterruptedException e) {
				// try again
			}
		}
	}

	@Override
	public void run() {
		SurfaceHolder holder = getHolder();
		long startTime = System.nanoTime();
		while (running) {
			// Seconds since the previous pass: 16,666,667 ns gives about 0.0167 s.
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();
			synchronized (game) {
				// getCurrentScreen is called again for draw, so if update switched screens, draw
				// already runs on the new one.
				game.getCurrentScreen().update(deltaTime);
				game.getCurrentScreen().draw(deltaTime);
			}
			Canvas canvas = holder.lockCanvas();
			// lockCanvas gives null while the surface is not ready; the frame is still updated and
			// drawn into the buffer, only not shown.
			if (canvas == null) {
				// No surface yet: keep the pace of a frame.
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			// The clip bounds fill dstRect with the whole surface, so the 800 x 480 buffer is
			// stretched to it, for example to 1920 x 1080.
			canvas.getClipBounds(dstRect);
			canvas.drawBitmap(frameBuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}
}

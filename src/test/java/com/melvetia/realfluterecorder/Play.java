/*
 * Keeps tests on the app's fixed 800 x 480 coordinate space and quarter-second frames. open resets
 * the static scene state, builds the activity and only then puts logging tones into the Assets
 * fields. tap, press and release scale points to the render view, while played, pixel and dark
 * read back what the scenes did. The static log is shared by every test and cleared by open.
 */
package com.melvetia.realfluterecorder;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.game.framework.Screen;
import com.game.framework.Sound;
import com.game.framework.implementation.AndroidGame;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Test helper: opens a game activity, taps its render view and runs frames the way the game
 * loop does. Tones are swapped for ones that log what they are asked to do.
 */
final class Play {
	/** "play tone22", "stop tone5", ... in order. */
	static final List<String> log = new ArrayList<String>();

	private Play() {
	}

	/** A created, visible game whose loop the test runs frame by frame. */
	static <T extends AndroidGame> T open(Class<T> type) {
		// The scene flags are static, so they are cleared before the new activity starts instead
		// of carrying over from an earlier test.
		reset();
		T game = Robolectric.buildActivity(type).create().start().postCreate(null).visible().get();
		// Runs after creation because getInitScreen loads the real assets; replacing them
		// afterwards leaves only logging tones.
		logTones();
		return game;
	}

	static void reset() {
		MenuScene.stopSoundOnRelease = false;
		MenuScene.openSongList = false;
		MenuScene.songPickMode = false;
		PianoScene.isRecording = false;
		PianoScene.isPlayingBack = false;
		PianoScene.hasRecording = false;
		PianoScene.playbackButtonState = 0;
		FluteGameScene.musicPlaying = false;
		Dialogs.activeDialog = null;
		log.clear();
	}

	private static void logTones() {
		// The same Tone goes into toneN, noteN and noteSoundN, so whichever of the three fields a
		// scene plays logs as toneN; a missing field fails the test.
		for (int i = 1; i <= 36; i++) {
			Sound tone = new Tone("tone" + i);
			try {
				Assets.class.getField("tone" + i).set(null, tone);
				Assets.class.getField("note" + i).set(null, tone);
				Assets.class.getField("noteSound" + i).set(null, tone);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		Assets.finishSound = new Tone("finish");
		Assets.cheerSound = new Tone("cheer");
	}

	static View view(AndroidGame game) {
		// The render view is the first child of the content frame.
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void press(AndroidGame game, int x, int y) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
	}

	static void release(AndroidGame game, int x, int y) {
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	/** A press and a release, in 800 x 480 coordinates, each followed by a frame. */
	static void tap(AndroidGame game, int x, int y) {
		press(game, x, y);
		frames(game, 1);
		release(game, x, y);
		frames(game, 1);
	}

	private static void touch(AndroidGame game, int action, int x, int y) {
		View view = view(game);
		// Game point to view pixel, aiming at the middle of the game pixel: on a 1600 x 960 view,
		// x 20 becomes 20.5 * 1600 / 800 = 41.
		float viewX = (x + 0.5f) * view.getWidth() / 800;
		float viewY = (y + 0.5f) * view.getHeight() / 480;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Runs n frames of a quarter second each, as the loop does: update, then draw. */
	static void frames(AndroidGame game, int n) {
		for (int i = 0; i < n; i++) {
			// Fixed 0.25 s delta whatever the real time; idling the main looper afterwards runs
			// anything the scenes posted to the main thread.
			game.getCurrentScreen().update(0.25f);
			game.getCurrentScreen().draw(0.25f);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** The notes played since the last call, e.g. [22, 15], taken out of the log. */
	static List<Integer> played() {
		List<Integer> notes = new ArrayList<Integer>();
		// Only play entries are consumed, parsed from index 9 just past "play tone", so "play
		// tone22" gives 22; stop entries stay for tests that read the log directly.
		for (Iterator<String> entries = log.iterator(); entries.hasNext();) {
			String entry = entries.next();
			if (entry.startsWith("play tone")) {
				notes.add(Integer.parseInt(entry.substring(9)));
				entries.remove();
			}
		}
		return notes;
	}

	static int pixel(AndroidGame game, int x, int y) {
		return ((com.game.framework.implementation.AndroidGraphics) game.getGraphics()).getFrameBuffer()
				.getPixel(x, y);
	}

	static boolean dark(AndroidGame game, int x, int y) {
		int p = pixel(game, x, y);
		// Dark means every channel is below 0x40 out of 0xFF.
		return android.graphics.Color.red(p) < 0x40 && android.graphics.Color.green(p) < 0x40
				&& android.graphics.Color.blue(p) < 0x40;
	}

	static void sleep(long millis) {
		try {
			// An interrupt fails the test instead of being swallowed.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Records each call as "play name" or "stop name" in the shared log; the volume is ignored.
	 */
	static final class Tone implements Sound {
		private final String name;

		Tone(String name) {
			this.name = name;
		}

		@Override
		public void play(float volume) {
			log.add("play " + name);
		}

		@Override
		public void stop() {
			log.add("stop " + name);
		}
	}
}

/*
 * Drives the menu screen through Play in 800 x 480 game coordinates: each test taps, runs frames,
 * then checks the logged tones, drawn pixels, started activities or static scene flags. Pages are
 * told apart by their first key, which plays tone 1, 8, 15, 22, 29 or 30 on pages 1 to 6, with
 * page 4 shown at start. A page slide needs six quarter-second frames before the new page answers.
 */
package com.melvetia.realfluterecorder;

import static com.melvetia.realfluterecorder.Play.frames;
import static com.melvetia.realfluterecorder.Play.played;
import static com.melvetia.realfluterecorder.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuSceneTest {
	private MainActivity menu;

	@Before
	public void openMenu() {
		menu = Play.open(MainActivity.class);
	}

	@Test
	public void keyPlaysThePageNoteAndShowsItsFingering() {
		// One frame draws the menu, so the fingering pixel is read before any key is pressed.
		frames(menu, 1);
		assertFalse(Play.dark(menu, 512, 243));
		tap(menu, 20, 300);
		assertEquals(Arrays.asList(22), played());
		assertTrue("hole at 502 covered", Play.dark(menu, 512, 243));
		tap(menu, 60, 300);
		assertEquals(Arrays.asList(15), played());
	}

	@Test
	public void pageButtonsAndArrowsSlideBetweenTheSixPages() {
		// x 290 is the page 1 button; the six frames let the slide end before the key is tapped.
		tap(menu, 290, 270);
		frames(menu, 6);
		tap(menu, 20, 300);
		assertEquals("page 1", Arrays.asList(1), played());

		// x 200 is the previous arrow, which does nothing on page 1.
		tap(menu, 200, 270);
		frames(menu, 6);
		tap(menu, 20, 300);
		assertEquals("no page before 1", Arrays.asList(1), played());

		tap(menu, 560, 270);
		frames(menu, 6);
		tap(menu, 20, 300);
		assertEquals("next arrow: page 2", Arrays.asList(8), played());

		// x 500 selects page 6, so the next arrow at 560 that follows has nowhere to go.
		tap(menu, 500, 270);
		frames(menu, 6);
		tap(menu, 560, 270);
		frames(menu, 6);
		tap(menu, 20, 300);
		assertEquals("no page after 6", Arrays.asList(30), played());

		tap(menu, 200, 270);
		frames(menu, 6);
		tap(menu, 20, 300);
		assertEquals("previous arrow: page 5", Arrays.asList(29), played());

		// x 335 is the page 2 button, reached here from page 1, so the arrow then counts on from
		// 2.
		tap(menu, 290, 270);
		frames(menu, 6);
		tap(menu, 335, 270);
		frames(menu, 6);
		tap(menu, 560, 270);
		frames(menu, 6);
		tap(menu, 20, 300);
		assertEquals("page 2 from page 1, then next arrow: page 3", Arrays.asList(15), played());
	}

	@Test
	public void pageKeysKeepTheOldNotesWhileTheArrowSlideRuns() {
		// The next arrow is tapped with no extra frames, so the key still plays page 4's tone 22;
		// after six frames page 5's tone 29 sounds.
		tap(menu, 560, 270);
		tap(menu, 20, 300);
		assertEquals(Arrays.asList(22), played());
		frames(menu, 6);
		tap(menu, 20, 300);
		assertEquals(Arrays.asList(29), played());
	}

	/**
	 * Each call takes the next started intent off the shadow's queue, so successive calls read
	 * them in start order.
	 */
	private Intent nextStarted() {
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void playPopupClosesOpensTheSongDialogAndLinksTheKeysApp() {
		// x 190, y 150 opens the play popup; x 700, y 100 closes it.
		tap(menu, 190, 150);
		tap(menu, 20, 300);
		assertEquals("the popup takes every touch", Collections.emptyList(), played());
		tap(menu, 700, 100);
		tap(menu, 20, 300);
		assertEquals("closed", Arrays.asList(22), played());

		tap(menu, 190, 150);
		// x 430, y 250 inside the popup starts the keys app's store page; x 200, y 250 then opens
		// the song dialog.
		tap(menu, 430, 250);
		assertTrue(nextStarted().getDataString().endsWith("id=com.example.keysapp"));
		tap(menu, 200, 250);
		tap(menu, 20, 300);
		assertEquals("the song dialog takes every touch", Collections.emptyList(), played());

		// A press with no release on the right option: after one frame pick mode stays off and the
		// shared dialog is showing.
		Play.press(menu, 500, 250);
		frames(menu, 1);
		assertFalse(MenuScene.songPickMode);
		assertTrue(Dialogs.activeDialog.isShowing());
		frames(menu, 1);
		assertFalse("the next frame cancels it", Dialogs.activeDialog.isShowing());
		tap(menu, 20, 300);
		assertEquals(Arrays.asList(22), played());
	}

	@Test
	public void topBarAndLinkButtonsOpenTheirPages() {
		// Top bar at y 150 and link row at y 240; each tap starts one view intent, read back in
		// the same order.
		tap(menu, 480, 150);
		assertTrue(nextStarted().getDataString().endsWith("id=com.example.tutorapp"));
		tap(menu, 650, 240);
		assertEquals("http://www.facebook.com/examplestudio", nextStarted().getDataString());
		tap(menu, 710, 240);
		assertEquals("http://twitter.com/examplestudio", nextStarted().getDataString());
		tap(menu, 770, 240);
		assertTrue(nextStarted().getDataString().contains("search?q=pub:"));
	}

	@Test
	public void exitButtonAsksBeforeLeaving() {
		// x 620 is exit; the dialog's negative button keeps the menu running, the positive one
		// finishes it.
		tap(menu, 620, 150);
		android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		frames(menu, 1);
		assertFalse(ask.isShowing());
		assertFalse(menu.isFinishing());
		tap(menu, 620, 150);
		ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		frames(menu, 1);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void settingsAreKeptAndReadByTheNextMenu() {
		// x 750 opens the settings and finishes the menu.
		tap(menu, 750, 150);
		assertEquals(Preferences.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(menu.isFinishing());

		Preferences settings = org.robolectric.Robolectric.buildActivity(Preferences.class).setup().get();
		@SuppressWarnings("deprecation")
		android.preference.CheckBoxPreference animate =
				(android.preference.CheckBoxPreference) settings.findPreference("animate");
		@SuppressWarnings("deprecation")
		android.preference.CheckBoxPreference stop =
				(android.preference.CheckBoxPreference) settings.findPreference("stopSoundOnRelease");
		// The defaults before any change: animate on, stop sound on release off.
		assertTrue(animate.isChecked());
		assertFalse(stop.isChecked());
		animate.setChecked(false);
		stop.setChecked(true);
		settings.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());

		// Creating a new MainActivity is enough for MenuScene to pick up the stored values.
		org.robolectric.Robolectric.buildActivity(MainActivity.class).create();
		assertFalse(MenuScene.animate);
		assertTrue(MenuScene.stopSoundOnRelease);
	}

	@Test
	public void stopSoundOnReleaseStopsTonesAfterTheLastRelease() {
		MenuScene.stopSoundOnRelease = true;
		tap(menu, 20, 300);
		Play.log.clear();
		frames(menu, 1);
		// One quarter-second frame is not enough; the real 700 ms sleep passes the 0.6 s limit.
		assertTrue("not before 0.6 s", Play.log.isEmpty());
		Play.sleep(700);
		frames(menu, 1);
		// After the limit the log holds 43 entries, among them the stop of the tone just played.
		assertEquals(36 + 7, Play.log.size());
		assertTrue(Play.log.contains("stop tone22"));

		Play.press(menu, 20, 300);
		Play.log.clear();
		frames(menu, 1);
		// On the next press every tone is stopped, starting with tone1, before tone22 is played
		// last.
		assertEquals("a press stops every tone first", "stop tone1", Play.log.get(0));
		assertEquals("play tone22", Play.log.get(Play.log.size() - 1));
	}

	@Test
	public void tonesRingOnWithTheSettingOff() {
		// With the setting off, neither the wait nor the next press stops anything, so only the
		// play is logged.
		tap(menu, 20, 300);
		Play.log.clear();
		Play.sleep(700);
		frames(menu, 1);
		Play.press(menu, 20, 300);
		frames(menu, 1);
		assertEquals(Arrays.asList("play tone22"), Play.log);
	}
}

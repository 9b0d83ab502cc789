/*
 * Plays whole songs through the menu. The songs button starts GameSongs for a result, and
 * pickFromList clicks a title or backs out there, then hands the result to MainActivity, which
 * puts up FluteGameScene. Each test then waits out the intro and taps the first key again and
 * again. It compares the logged tones with the song's letters mapped onto a layout's tone bank, or
 * checks the stage, the result screen's buttons or recording.
 */
package com.melvetia.realfluterecorder;

import static com.melvetia.realfluterecorder.Play.frames;
import static com.melvetia.realfluterecorder.Play.played;
import static com.melvetia.realfluterecorder.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.game.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongGameTest {
	private MainActivity main;

	/** The menu's songs button, then a pick in GameSongs handed back to the menu. */
	private FluteGameScene pick(String title) {
		main = Play.open(MainActivity.class);
		// x 50, y 150 is the songs button.
		tap(main, 50, 150);
		return (FluteGameScene) pickFromList(title, Activity.RESULT_OK);
	}

	private Screen pickFromList(String title, int result) {
		// The menu must already have asked for GameSongs with request code 1.
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(GameSongs.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(1, request.requestCode);
		GameSongs songs = Robolectric.buildActivity(GameSongs.class, request.intent).setup().get();
		if (result == Activity.RESULT_OK) {
			ListView list = (ListView) songs.findViewById(R.id.songList);
			// The item's position is the title's index in GameSongs.TITLES; the cancel path never
			// reads it.
			int position = Arrays.asList(GameSongs.TITLES).indexOf(title);
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		} else {
			songs.onBackPressed();
		}
		assertTrue(songs.isFinishing());
		ShadowActivity shadow = shadowOf(songs);
		assertEquals(result, shadow.getResultCode());
		// Hands the result back so MainActivity.onActivityResult runs; on RESULT_CANCELED it does
		// nothing and the menu screen stays.
		shadowOf(main).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
		return main.getCurrentScreen();
	}

	/** The title rises and holds, then the start caption shows for 2.1 s. */
	private void waitForKeys() {
		// Real sleeps cover the timed steps, 2200 ms outlasting the 2.1 s caption; clearing the
		// log leaves only tones the keys play.
		frames(main, 3);
		Play.sleep(1600);
		frames(main, 1);
		Play.sleep(2200);
		frames(main, 1);
		Play.log.clear();
	}

	private List<Integer> tapKeys(int count) {
		List<Integer> notes = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			// Always the first key: as the assertions show, the tone follows the song's next note
			// and the layout, not the key.
			tap(main, 20, 300);
			notes.addAll(played());
		}
		return notes;
	}

	/** Layout 4 plays c-b as tones 22-28, layout 3 as 15-21. */
	private static List<Integer> tones(String notes, int c) {
		List<Integer> tones = new ArrayList<Integer>();
		for (char n : notes.toCharArray()) {
			// Offset of the letter from c: tones("ge", 22) gives 22 + 4 = 26 and 22 + 2 = 24.
			tones.add(c + "cdefgab".indexOf(n));
		}
		return tones;
	}

	@Test
	public void pickedSongPlaysNoteByNoteToTheResultScreen() {
		// A stored difficulty of 2 must reach the scene.
		PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
				.putInt("difficulty", 2).commit();
		FluteGameScene game = pick("Mexican Hat Dance");
		assertEquals(2, game.difficulty);
		assertTrue("the prepared dialog covers the change", Dialogs.activeDialog.isShowing());
		frames(main, 1);
		assertFalse(Dialogs.activeDialog.isShowing());

		waitForKeys();
		// 20 notes on layout 4, then 18 on layout 3: 38 taps reach the result stage 2.
		List<Integer> expected = tones("gegedefdecgegedefdcg", 22);
		expected.addAll(tones("egedefdecgegedefdc", 15));
		assertEquals("layout 3 from the 21st note on", expected, tapKeys(38));
		assertEquals(2, FluteGameScene.currentStage);
		frames(main, 1);
		// The cheer plays one frame after the stage changes.
		assertTrue(Play.log.contains("play cheer"));
	}

	@Test
	public void resultButtonsRetryReturnToTheSongListAndShare() {
		pick("Mexican Hat Dance");
		waitForKeys();
		tapKeys(38);
		// x 200, y 420 is retry; it is ignored until four quarter-second frames, 1 s, have passed.
		tap(main, 200, 420);
		assertEquals("the buttons wait about a second", 2, FluteGameScene.currentStage);
		frames(main, 4);
		tap(main, 200, 420);
		assertEquals(1, FluteGameScene.currentStage);
		waitForKeys();
		assertEquals("from its first note again", tones("ge", 22), tapKeys(2));

		// 36 more taps end the song again, 2 + 36 = 38.
		tapKeys(36);
		frames(main, 5);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.example.mail";
		app.activityInfo.name = "com.example.mail.Compose";
		// A resolvable ACTION_SEND handler is registered so the share tap has something to offer
		// in the chooser.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(send, app);
		// x 480 shares; the chooser wraps the send intent whose text names the song.
		tap(main, 480, 420);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("I just played Mexican Hat Dance"));

		// x 350 returns to the menu in pick mode, which starts GameSongs again.
		tap(main, 350, 420);
		assertTrue(main.getCurrentScreen() instanceof MenuScene);
		assertTrue(MenuScene.songPickMode);
		assertEquals(GameSongs.class.getName(),
				shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void backFromTheListLeavesTheMenuAsItWas() {
		main = Play.open(MainActivity.class);
		Screen menu = main.getCurrentScreen();
		tap(main, 50, 150);
		// Backing out of GameSongs keeps the same menu screen instance and prepares no dialog.
		assertSame(menu, pickFromList(null, Activity.RESULT_CANCELED));
		assertTrue(Dialogs.activeDialog == null);
	}

	@Test
	public void songDialogLeftOptionOpensTheListInPickMode() {
		main = Play.open(MainActivity.class);
		// Popup, song dialog, then its left option at x 250, y 250.
		tap(main, 190, 150);
		tap(main, 200, 250);
		tap(main, 250, 250);
		assertTrue(MenuScene.songPickMode);
		assertTrue(pickFromList("Ode To Joy", Activity.RESULT_OK) instanceof FluteGameScene);
	}

	@Test
	public void layoutFiveTitleStartsOnLayoutFive() {
		pick("Faded - Alan");
		waitForKeys();
		assertEquals("fLil on layout 5", Arrays.asList(25), tapKeys(1));
	}

	@Test
	public void layoutButtonsAndArrowsChangeTheToneBank() {
		pick("Mexican Hat Dance");
		waitForKeys();
		// x 290 picks layout 1, so the song's next note g plays 1 + 4 = 5.
		tap(main, 290, 270);
		frames(main, 5);
		assertEquals("layout 1", tones("g", 1), tapKeys(1));
		// The next arrow moves to layout 2, so e plays 8 + 2 = 10.
		tap(main, 560, 270);
		frames(main, 6);
		assertEquals("layout 2", tones("e", 8), tapKeys(1));
		// x 240 is the previous arrow; the second tap finds no layout before 1, so g plays 5.
		tap(main, 240, 270);
		tap(main, 240, 270);
		frames(main, 6);
		assertEquals("no layout before 1", tones("g", 1), tapKeys(1));
		// x 335 is layout 2, so the arrow then reaches layout 3 and e plays 15 + 2 = 17.
		tap(main, 335, 270);
		frames(main, 6);
		tap(main, 560, 270);
		frames(main, 6);
		assertEquals("layout 2 from layout 1, then next: layout 3", tones("e", 15), tapKeys(1));
	}

	@Test
	public void jingleBellsRepeatsItsFirstPartThenEnds() {
		pick("Jingle Bells");
		waitForKeys();
		// After 100 notes the next 47 begin with the repeated part from its second note; the song
		// still runs after 147 taps and ends on the 148th.
		tapKeys(100);
		List<Integer> repeat = tapKeys(47);
		assertEquals("the repeat resumes at its second note", tones("eeeeeegcdeffff", 22), repeat.subList(0, 14));
		assertEquals(1, FluteGameScene.currentStage);
		tapKeys(1);
		assertEquals(2, FluteGameScene.currentStage);
	}

	@Test
	public void odeToJoyRepeatsItsLastPartThenEnds() {
		pick("Ode To Joy");
		waitForKeys();
		// 62 notes in, the next four are d e c d on layout 4 (24, 25, 22, 24); 92 taps keep stage
		// 1 and the 93rd ends the song.
		tapKeys(62);
		assertEquals(tones("decd", 22), tapKeys(4));
		tapKeys(26);
		assertEquals(1, FluteGameScene.currentStage);
		tapKeys(1);
		assertEquals(2, FluteGameScene.currentStage);
	}

	@Test
	public void recordButtonTogglesAndLeavingForTheMenuKeepsTheFile() {
		pick("Mexican Hat Dance");
		shadowOf(main.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
		// x 630, y 150 is record: while denied, it requests the microphone and nothing starts.
		tap(main, 630, 150);
		assertEquals(Manifest.permission.RECORD_AUDIO,
				shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
		assertFalse(FluteGameScene.musicPlaying);
		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		tap(main, 630, 150);
		assertTrue(FluteGameScene.musicPlaying);

		waitForKeys();
		tapKeys(38);
		frames(main, 5);
		// Leaving for the menu stops recording and keeps the file, with no toast.
		tap(main, 350, 420);
		assertFalse(FluteGameScene.musicPlaying);
		assertTrue("the recording is kept", PianoScene.hasRecording);
		assertEquals("no toast while leaving", 0, ShadowToast.shownToastCount());
	}

	@Test
	public void stopSoundOnReleaseCutsTonesAfterHalfASecond() {
		pick("Mexican Hat Dance");
		MenuScene.stopSoundOnRelease = true;
		waitForKeys();
		tapKeys(1);
		Play.log.clear();
		// 550 ms passes the half second, so the first note g on layout 4, tone 26, is stopped.
		Play.sleep(550);
		frames(main, 1);
		assertTrue(Play.log.contains("stop tone26"));
	}
}

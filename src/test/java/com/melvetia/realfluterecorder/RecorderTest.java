/*
 * Checks GMSActivity against the same 800 x 480 taps: mode buttons and arrows pick the tone bank,
 * the record button at 630, 150 asks for the microphone and toggles recording, the play button at
 * 220, 170 drives a MediaPlayer, and the list and menu buttons switch file or screen. The
 * MediaPlayer shadow reports every file as one second long. Each created player is collected, so a
 * test can check the newest one's state and source.
 */
package com.melvetia.realfluterecorder;

import static com.melvetia.realfluterecorder.Play.frames;
import static com.melvetia.realfluterecorder.Play.played;
import static com.melvetia.realfluterecorder.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecorderTest {
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	private GMSActivity recorder;

	@Before
	public void openRecorder() {
		// MediaInfo(1000, 0): a one-second duration with no preparation delay, for every data
		// source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Collected in creation order, so lastPlayer is whichever player the latest play made.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		recorder = Play.open(GMSActivity.class);
	}

	private File folder() {
		// The folder recordings are saved to and listed from, as the file assertions show.
		return recorder.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
	}

	private ShadowMediaPlayer lastPlayer() {
		return players.get(players.size() - 1);
	}

	private void grant(String... permissions) {
		shadowOf(recorder.getApplication()).grantPermissions(permissions);
	}

	/** One recording with the microphone permission held: a tap starts it, the next stops it. */
	private void recordOnce() {
		grant(Manifest.permission.RECORD_AUDIO);
		tap(recorder, 630, 150);
		tap(recorder, 630, 150);
	}

	@Test
	public void menuThirdButtonOpensTheRecorder() {
		MainActivity menu = Play.open(MainActivity.class);
		// x 330, y 150 on the menu starts the recorder and finishes the menu; the recorder under
		// test already opens on PianoScene.
		tap(menu, 330, 150);
		assertEquals(GMSActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
		assertTrue(recorder.getCurrentScreen() instanceof PianoScene);
	}

	@Test
	public void everyModePlaysItsNoteAndShowsFingeringAndName() {
		frames(recorder, 1);
		assertFalse(Play.dark(recorder, 542, 229));
		List<Integer> notes = new ArrayList<Integer>();
		// Mode buttons at y 270, modes 1 to 6; after six frames for the slide, each mode's first
		// key plays 1, 8, 15, 22, 29 and 30.
		for (int modeX : new int[] { 290, 320, 380, 410, 470, 500 }) {
			tap(recorder, modeX, 270);
			frames(recorder, 6);
			tap(recorder, 20, 300);
			notes.addAll(played());
		}
		assertEquals(Arrays.asList(1, 8, 15, 22, 29, 30), notes);
		// Read while mode 6 is still shown.
		assertTrue("hole at 532 covered", Play.dark(recorder, 542, 229));
		assertTrue("low C on the staff", Play.dark(recorder, 700, 257));

		// Here x 240 is the previous arrow, from 6 to 5; the two next taps then end on 6, never
		// past it.
		tap(recorder, 240, 270);
		frames(recorder, 6);
		tap(recorder, 560, 270);
		tap(recorder, 560, 270);
		frames(recorder, 6);
		tap(recorder, 20, 300);
		assertEquals("previous arrow, then no mode after 6", Arrays.asList(30), played());

		tap(recorder, 290, 270);
		frames(recorder, 6);
		tap(recorder, 335, 270);
		frames(recorder, 6);
		tap(recorder, 560, 270);
		frames(recorder, 6);
		tap(recorder, 20, 300);
		assertEquals("mode 2 from mode 1, then next arrow: mode 3", Arrays.asList(15), played());
	}

	@Test
	public void recordAsksForTheMicrophoneThenRecordsIntoANewFile() {
		// Denied: the tap only requests RECORD_AUDIO and recording stays off.
		shadowOf(recorder.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
		tap(recorder, 630, 150);
		assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
				Arrays.asList(shadowOf(recorder).getLastRequestedPermission().requestedPermissions));
		assertFalse(PianoScene.isRecording);

		grant(Manifest.permission.RECORD_AUDIO);
		tap(recorder, 630, 150);
		assertTrue(PianoScene.isRecording);
		tap(recorder, 630, 150);
		assertFalse(PianoScene.isRecording);
		assertTrue(PianoScene.hasRecording);
		// 2 after a recording as after a pause, 1 while playing.
		assertEquals(2, PianoScene.playbackButtonState);
		// The toast reads "Saved " plus the file name: eight digits, an underscore, six digits and
		// .m4a.
		String name = ShadowToast.getTextOfLatestToast().toString().replace("Saved ", "");
		assertTrue(name, name.matches("Recording_\\d{8}_\\d{6}\\.m4a"));

		// Play loads the file just named from the music folder.
		tap(recorder, 220, 170);
		assertEquals(DataSource.toDataSource(new File(folder(), name).getAbsolutePath()),
				lastPlayer().getDataSource());
	}

	@Test
	public void playButtonPlaysAndPausesAndComesBackAtTheEnd() {
		// With no recording yet, no player is created.
		tap(recorder, 220, 170);
		assertTrue("nothing to play yet", players.isEmpty());
		recordOnce();

		tap(recorder, 220, 170);
		assertTrue(PianoScene.isPlayingBack);
		assertEquals(1, PianoScene.playbackButtonState);
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
		tap(recorder, 220, 170);
		assertFalse(PianoScene.isPlayingBack);
		assertEquals(2, PianoScene.playbackButtonState);
		// Pausing releases the player, so its shadow reaches END rather than PAUSED.
		assertEquals(ShadowMediaPlayer.State.END, lastPlayer().getState());

		tap(recorder, 220, 170);
		// 1500 ms of main-looper time passes the 1000 ms duration, so completion returns the
		// button to 2 without a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(PianoScene.isPlayingBack);
		assertEquals(2, PianoScene.playbackButtonState);
	}

	@Test
	public void recordingsListNewestFirstAndPickIsPlayed() throws Exception {
		File older = new File(folder(), "Recording_20260101_100000.m4a");
		File newer = new File(folder(), "Recording_20260102_100000.m4a");
		assertTrue(older.createNewFile() && newer.createNewFile());
		// Distinct modification times fix the order the list must show.
		assertTrue(older.setLastModified(1000000L) && newer.setLastModified(2000000L));
		recordOnce();
		tap(recorder, 220, 170);
		assertTrue(PianoScene.isPlayingBack);

		// x 30, y 160 stops playback before opening the list.
		tap(recorder, 30, 160);
		assertFalse("playback stops", PianoScene.isPlayingBack);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(newer.getName(), list.getListView().getAdapter().getItem(0));
		assertEquals(older.getName(), list.getListView().getAdapter().getItem(1));
		// Picking the second item, then a frame, makes it the file the next play loads.
		shadowOf(list).clickOnItem(1);
		frames(recorder, 1);

		tap(recorder, 220, 170);
		assertEquals(DataSource.toDataSource(older.getAbsolutePath()), lastPlayer().getDataSource());
	}

	@Test
	public void menuButtonStopsPlaybackAndReturnsToTheMenu() {
		recordOnce();
		tap(recorder, 220, 170);
		// x 760, y 160 goes back to a new MainActivity with the song list flag off, playback
		// stopped and the player released.
		tap(recorder, 760, 160);
		assertEquals(MainActivity.class.getName(),
				shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());
		assertTrue(recorder.isFinishing());
		assertFalse(MenuScene.openSongList);
		assertFalse(PianoScene.isPlayingBack);
		assertEquals(ShadowMediaPlayer.State.END, lastPlayer().getState());
	}

	@Test
	public void stopSoundOnReleaseCutsTonesAfterSixTenths() {
		MenuScene.stopSoundOnRelease = true;
		tap(recorder, 20, 300);
		Play.log.clear();
		frames(recorder, 1);
		// No stop within the first frame after the tap.
		assertTrue(Play.log.isEmpty());
		Play.sleep(700);
		frames(recorder, 1);
		// After 700 ms the played tone22 is stopped.
		assertTrue(Play.log.contains("stop tone22"));

		Play.press(recorder, 20, 300);
		Play.log.clear();
		frames(recorder, 1);
		assertEquals("a press stops every tone first", "stop tone1", Play.log.get(0));
	}
}

/*
 * An abstract activity that builds the game around one Screen: onCreate makes the frame buffer,
 * the render view, graphics and input, then asks the subclass for the first screen. Its lifecycle
 * drives the screen and the render thread, and setScreen swaps screens under the same lock the
 * loop holds. Besides that it serves the screens: asset loading into Image, Sound and Music,
 * dialogs and toasts built on the UI thread, permission checks, and microphone recording and
 * playback that report their state through static PianoScene fields. All shared sounds come from
 * one SoundPool made on demand.
 */
package com.game.framework.implementation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.game.framework.Game;
import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Input;
import com.game.framework.Music;
import com.game.framework.Screen;
import com.game.framework.Sound;
import com.melvetia.realfluterecorder.Dialogs;
import com.melvetia.realfluterecorder.MainActivity;
import com.melvetia.realfluterecorder.MenuScene;
import com.melvetia.realfluterecorder.PianoScene;
import com.melvetia.realfluterecorder.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * The activity that hosts the game: it runs one Screen at a time on an 800 x 480 frame buffer and
 * gives the screens the loading, dialogs, permissions, recording and playback they call for.
 */
public abstract class AndroidGame extends Activity implements Game {
	/**
	 * Shared with the render view and AndroidInput, which both need the buffer size to scale
	 * between buffer and display.
	 */
	static final int FRAME_WIDTH = 800;
	static final int FRAME_HEIGHT = 480;
	/**
	 * Both permission requests use this same code.
	 */
	private static final int PERMISSION_REQUEST = 1;

	private AndroidFastRenderView renderView;
	private AndroidGraphics graphics;
	private AndroidInput input;
	/**
	 * Read and replaced only inside synchronized methods or onCreate, so the loop thread and UI
	 * thread agree on it.
	 */
	private Screen screen;
	private SoundPool soundPool;
	private MediaRecorder recorder;
	private MediaPlayer playback;
	/**
	 * The file the last startRecording wrote; currentRecording is the one playback uses, set by
	 * stopRecording or a pick from the list.
	 */
	private File recordingFile;
	private File currentRecording;

	/** The first screen, made once the host is set up. */
	public abstract Screen getInitScreen();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Volume keys then change the music stream, which SoundPool sounds also play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Read into a static MenuScene field before any screen exists, so the first screen already
		// sees it.
		MenuScene.stopSoundOnRelease = prefs.getBoolean("stopSoundOnRelease", false);

		// RGB_565 uses 2 bytes a pixel with no alpha: 800 x 480 x 2 = 768,000 bytes.
		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(frameBuffer);
		input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
		// Called after graphics and input exist, so building the first screen, and GMSActivity's
		// asset loading, can already use them.
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The screen resumes before the loop thread starts, so its first update finds it resumed.
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The loop is stopped first so screen.pause never runs beside an update; dispose runs only
		// when the activity is leaving for good.
		renderView.pause();
		screen.pause();
		if (isFinishing()) {
			screen.dispose();
		}
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	/** Swaps screens between two frames of the game loop. */
	@Override
	public synchronized void setScreen(Screen screen) {
		if (screen == null) {
			throw new IllegalArgumentException("Screen must not be null");
		}
		// The old screen is paused and disposed before the new one resumes; the loop thread
		// calling this from update already holds the lock, which Java lets it take again.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	/**
	 * Synchronized so the loop reads the screen setScreen last stored.
	 */
	public synchronized Screen getCurrentScreen() {
		return screen;
	}

	public Image newImage(String fileName) {
		try (InputStream in = getAssets().open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// decodeStream returns null for data it can't decode; that and an I/O failure both
			// surface as IllegalStateException.
			if (bitmap == null) {
				throw new IllegalStateException("Couldn't decode " + fileName);
			}
			return new AndroidImage(bitmap);
		} catch (IOException e) {
			throw new IllegalStateException("Couldn't load " + fileName, e);
		}
	}

	@SuppressWarnings("deprecation")
	public Sound newSound(String fileName) {
		// One pool is made on the first call and shared by all sounds; at most 20 streams play at
		// once.
		if (soundPool == null) {
			soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		}
		try (AssetFileDescriptor descriptor = getAssets().openFd(fileName)) {
			// The descriptor is closed when the try ends, after SoundPool has taken the sound from
			// it.
			return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
		} catch (IOException e) {
			throw new IllegalStateException("Couldn't load " + fileName, e);
		}
	}

	public Music newMusic(String fileName) {
		try {
			// This descriptor stays open, since AndroidMusic reads from it at its first play.
			return new AndroidMusic(getAssets().openFd(fileName));
		} catch (IOException e) {
			throw new IllegalStateException("Couldn't load " + fileName, e);
		}
	}

	/** With ask, a dialog asks whether to leave and Yes finishes; without, it finishes at once. */
	public void showExitPrompt(final boolean ask) {
		// Dialogs must be built on the UI thread, so this can be called from the loop thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!ask) {
					finish();
					return;
				}
				new AlertDialog.Builder(AndroidGame.this)
						.setMessage(R.string.exit_question)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						})
						.setNegativeButton(R.string.no, null)
						.show();
			}
		});
	}

	/** Builds the progress dialog that Dialogs.show shows; the next running frame cancels it. */
	@SuppressWarnings("deprecation")
	public void prepareDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only built and stored here; Dialogs.show puts it up, and cancelable lets Back
				// dismiss it.
				ProgressDialog dialog = new ProgressDialog(AndroidGame.this);
				dialog.setMessage(getString(R.string.loading));
				dialog.setCancelable(true);
				Dialogs.activeDialog = dialog;
			}
		});
	}

	/** Back to the menu, which opens the song list first when asked to. */
	public void showMenu(boolean openSongList) {
		// The static flag is set before MainActivity starts, so the menu finds it when it comes
		// up.
		MenuScene.openSongList = openSongList;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	public boolean hasAudioPermission() {
		return granted(Manifest.permission.RECORD_AUDIO);
	}

	public void requestAudioPermission() {
		requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, PERMISSION_REQUEST);
	}

	/** The recordings folder is the app's own from API 29 on and needs no permission there. */
	public boolean hasStoragePermission() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public void requestStoragePermission() {
		requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, PERMISSION_REQUEST);
	}

	private boolean granted(String permission) {
		return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	private File recordingsFolder() {
		// The app's own music folder on external storage.
		return getExternalFilesDir(Environment.DIRECTORY_MUSIC);
	}

	/** Records the microphone into a new timestamped file in the recordings folder. */
	public void startRecording() {
		// Locale.US keeps the stamp in ASCII digits whatever the device language.
		String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		recordingFile = new File(recordingsFolder(), "Recording_" + stamp + ".m4a");
		recorder = new MediaRecorder();
		// MediaRecorder needs this order: source, format, encoder, output file, then prepare and
		// start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setOutputFile(recordingFile.getAbsolutePath());
		try {
			recorder.prepare();
		} catch (IOException e) {
			throw new IllegalStateException("Couldn't record to " + recordingFile, e);
		}
		recorder.start();
	}

	/** Keeps the file as the current recording; unless leaving, a toast names it. */
	public void stopRecording(boolean leaving) {
		// Without a running recorder the call does nothing, so a second call is harmless.
		if (recorder == null) {
			return;
		}
		recorder.stop();
		recorder.release();
		recorder = null;
		selectRecording(recordingFile);
		if (!leaving) {
			// Copied into a final local so the UI-thread runnable can use it.
			final String name = recordingFile.getName();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(AndroidGame.this, getString(R.string.recording_saved, name),
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void selectRecording(File file) {
		currentRecording = file;
		PianoScene.hasRecording = true;
		// The same value the playback's completion listener sets.
		PianoScene.playbackButtonState = 2;
	}

	/** Plays the current recording; at its end the play icon comes back. */
	public void startPlayback() {
		// Any earlier player is released first, so only one plays at a time.
		stopPlayback();
		playback = new MediaPlayer();
		try {
			playback.setDataSource(currentRecording.getAbsolutePath());
			playback.prepare();
		} catch (IOException e) {
			throw new IllegalStateException("Couldn't play " + currentRecording, e);
		}
		playback.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Runs when the recording ends by itself; stopPlayback releases the player without
				// this callback.
				PianoScene.isPlayingBack = false;
				PianoScene.playbackButtonState = 2;
			}
		});
		playback.start();
	}

	public void stopPlayback() {
		if (playback != null) {
			playback.stop();
			playback.release();
			playback = null;
		}
	}

	/** Lists the recordings folder, newest first; a pick becomes the current recording. */
	public void showRecordings() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				File[] files = recordingsFolder().listFiles();
				// listFiles gives null when the folder can't be read; an empty array then gives a
				// dialog with no items.
				final File[] recordings = files == null ? new File[0] : files;
				Arrays.sort(recordings, new Comparator<File>() {
					@Override
					public int compare(File a, File b) {
						// Descending by modification time: a at 100 and b at 200 gives a positive
						// result, so b comes first.
						return Long.compare(b.lastModified(), a.lastModified());
					}
				});
				String[] names = new String[recordings.length];
				for (int i = 0; i < recordings.length; i++) {
					names[i] = recordings[i].getName();
				}
				new AlertDialog.Builder(AndroidGame.this)
						.setTitle(R.string.recordings_title)
						.setItems(names, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which indexes the sorted array, the same order the names were
								// built in.
								selectRecording(recordings[which]);
							}
						})
						.show();
			}
		});
	}

	public int getDifficulty() {
		// Stored as an int preference; 0 when never set.
		return PreferenceManager.getDefaultSharedPreferences(this).getInt("difficulty", 0);
	}

	// Ad stand-ins: this build has no ad service, so these show nothing.

	public void hideBannerAd() {
	}

	public void loadInterstitialAd() {
	}

	public void showInterstitialAd() {
	}
}

/*
 * Runs one interactive screen of a flute-style player: an on-screen keyboard of ten natural and
 * seven sharp keys, a flute image whose covered holes show the fingering of the last note, a staff
 * label, six switchable sound modes, and buttons for songs, recording, playback, saved recordings
 * and the menu. While the screen is running, updateInput checks each press against fixed screen
 * rectangles, plays a sound from Assets chosen by the key and by whichever instrument flag is
 * true, and sets key-down flags that a release clears. draw then reads those flags, and drawNotes
 * copies them into note flags that stay set until the next press calls clearNoteFlags. Mode
 * changes are animated by moving slideOffset at 700 pixels per second between 0 and -800, and
 * displayedMode changes only when the overlay reaches its end. Static flags such as isRecording,
 * isPlayingBack, hasRecording and playbackButtonState are shared with other screens through the
 * class.
 */
package com.melvetia.realfluterecorder;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.game.framework.Game;
import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Screen;
import com.game.framework.implementation.AndroidGame;
import com.game.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Screen driven by the framework through update, draw, pause and resume; all hit boxes and draw
 * positions are absolute pixel coordinates on a surface about 800 wide and 480 high.
 */
public class PianoScene extends Screen {

	/**
	 * Left edge of the last sharp key pressed. drawNotes compares it for exact equality with 53,
	 * 146, 289, 378, 469, 612 or 707 to decide which sharp is shown, and draw places the press
	 * highlight at cursorX + 4.
	 */
	int cursorX = 53;
	/**
	 * Always 132 in this class; draw adds 135, so the sharp highlight is drawn at y 267, just
	 * below the top of the key panel at 265.
	 */
	int cursorY = 132;

	/**
	 * isRecording and isPlayingBack drive the record and playback buttons and animations;
	 * isCreated is set when an instance is built.
	 */
	public static boolean isCreated, isRecording, isPlayingBack;
	
	/**
	 * 0 (the static default) draws no playback button, 1 draws the pause image and 2 draws the
	 * play image at the playback button position.
	 */
	public static int playbackButtonState;
	/**
	 * Loaded from the "animate" preference in the constructor; when false, draw places the mode
	 * marker from the instrument flags even while a song or playback runs.
	 */
	public static boolean animateEnabled = true;

	/**
	 * Must be true before the playback button does anything; this class reads it but does not set
	 * it.
	 */
	public static boolean hasRecording;

	/**
	 * Titles shown in a toast when a song button is pressed; each button uses a fixed index, e.g.
	 * the first button on the top row shows index 12.
	 */
	public static String songTitles[] = { "Twinkle Twinkle Little Star", "Jingle Bells-James Pierpont", "We Wish You a Merry Christmas",
			"Happy Birthday", "Amazing Grace", "A Long Time Ago-Irish Folk Song", "Green sleeves", "Apologize-One public, Timbaland", "Canon in D-Johann Pachelbel",
			"Silent Night", "Auld Lang Syne", "Beethoven_Fur_Elise", "Bridal Chorus-Wagner", "Red River Valley-Canadian Folk Song", "Again"

	};
	/**
	 * Seconds per frame of the two-frame song and recording animations. Each song button sets its
	 * own value, e.g. 0.25 swaps frames four times a second. It must stay above zero, or the frame
	 * loop in updateInput never drains frameAccumulator.
	 */
	public static float frameDuration = 0.2f;

	/**
	 * Natural keys one to ten are true from the press that hits their area until any release.
	 * keyElevenDown serves all seven sharp keys, with cursorX telling which one.
	 */
	boolean keyOneDown;
	boolean keyTwoDown;
	boolean keyThreeDown;
	boolean keyFourDown;
	boolean keyFiveDown;
	boolean keySixDown;
	boolean keySevenDown;
	boolean keyEightDown;
	boolean keyNineDown;
	boolean keyTenDown;
	boolean keyElevenDown;

	/**
	 * Notes whose fingering and label are drawn. drawNotes sets them from the key flags, and only
	 * clearNoteFlags resets them, so the last note stays on screen after its key is released.
	 */
	boolean hasNoteC4;
	boolean hasNoteD4;
	boolean hasNoteE4;
	boolean hasNoteF4;
	boolean hasNoteG4;
	boolean hasNoteA4;
	boolean hasNoteB4;
	boolean hasNoteC5;
	boolean hasNoteD5;
	boolean hasNoteE5;

	boolean hasNoteCs4;
	boolean hasNoteDs4;
	boolean hasNoteFs4;
	boolean hasNoteGs4;
	boolean hasNoteAs4;
	boolean hasNoteCs5;
	boolean hasNoteDs5;

	float timeAccumulator = 0.0f;
	/**
	 * Time carried over toward the next animation frame; the frame loop takes frameDuration off it
	 * per step and keeps the remainder.
	 */
	float frameAccumulator = 0.0f;

	/**
	 * Two frames each for the playing and recording animations; the frame indexes take values 0
	 * and 1 through a modulo of 2.
	 */
	ArrayList<Image> loopFrames = new ArrayList<Image>(2);
	ArrayList<Image> noteFrames = new ArrayList<Image>(6);
	ArrayList<Image> recordFrames = new ArrayList<Image>(2);
	private Image currentLoopFrame = Assets.playingFrame1;
	private Image currentRecordFrame = Assets.recordingFrame1;
	int loopFrameIndex = 0;
	int recordFrameIndex = 0;

	/**
	 * Same object as the engine passed in, cast to AndroidGame and Activity, so the engine must be
	 * both or the constructor throws a ClassCastException.
	 */
	AndroidGame recorder;
	Activity activity;

	/**
	 * Only Running lets updateInput run and lets draw show buttons, keys, overlay and marker.
	 */
	enum GameState {
		Running, Paused
	}

	GameState state = GameState.Running;
	private int frameCounter = 0;

	/**
	 * While true, keyboard and mode hit tests are skipped and the song grid, close button and
	 * playback toggle behave as described in updateInput.
	 */
	private boolean isSongMenuOpen;
	/**
	 * isSongPlaying blocks the song buttons and shows the stop button. Each set* mode method
	 * leaves exactly one instrument flag true, and every if-else chain over them picks the sound
	 * bank and marker from that flag.
	 */
	boolean isSongPlaying, instrumentOne, instrumentTwo, instrumentThree, instrumentFour, instrumentFive, instrumentSix;
	/**
	 * True while a slide started by one of the six mode buttons is moving toward the panel of the
	 * selected mode.
	 */
	private boolean isSliding;

	/**
	 * displayedMode is the key panel drawn at y 265 and only changes when a slide completes.
	 * previewMode decides the marker position while a song or playback runs with animation
	 * enabled.
	 */
	private Image displayedMode;
	private Image previewMode;
	/**
	 * X position of the slide overlay, between 0 and -800. It is an int, so each += 700.0f * delta
	 * truncates toward zero; with delta 0.016 a step of 11.2 takes -800 to -788.
	 */
	private int slideOffset;

	/**
	 * Arrow-driven slides handled by animateSlide; the ToFirst and ToLast slides are stepped in
	 * updateInput after animateSlide.
	 */
	private boolean isSlidingLeft;
	private boolean isSlidingRight;
	private boolean isSlidingToFirstMode;
	private boolean isSlidingToLastMode;

	Random random;
	/**
	 * Set by a release and cleared by the next press or once the 0.6 second delay has stopped all
	 * sounds; lastTouchTime holds the System.nanoTime of that release.
	 */
	boolean isTouchPending;
	long lastTouchTime = 0L;

	/**
	 * Starts in mode four with panel four displayed so the instrument flags, displayedMode and
	 * previewMode agree, and fills the frame lists in display order.
	 */
	public PianoScene(Game engine) {
		super(engine);
		this.recorder = (AndroidGame) engine;
		this.activity = (Activity) engine;
		this.isTouchPending = false;

		isCreated = true;
		slideOffset = 0;
		isSlidingLeft = false;
		isSlidingRight = false;
		isSongPlaying = false;

		isPlayingBack = false;
		instrumentOne = false;
		instrumentTwo = false;
		instrumentThree = false;
		// Mode four is the starting mode; it must match keyPanel4 below, since slide directions
		// are chosen by comparing the target mode with displayedMode.
		instrumentFour = true;
		instrumentFive = false;
		instrumentSix = false;
		isSliding = false;

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);

		animateEnabled = pref.getBoolean("animate", true);

		displayedMode = Assets.keyPanel4;
		previewMode = Assets.keyPanel4;

		// Index 0 of each list is the first frame, which matches the initial currentRecordFrame
		// and currentLoopFrame.
		recordFrames.add(Assets.recordingFrame1);
		recordFrames.add(Assets.recordingFrame2);

		loopFrames.add(Assets.playingFrame1);
		loopFrames.add(Assets.playingFrame2);

		noteFrames.add(Assets.keyPanel1);
		noteFrames.add(Assets.keyPanel2);
		noteFrames.add(Assets.keyPanel3);
		noteFrames.add(Assets.keyPanel4);
		noteFrames.add(Assets.keyPanel5);
		noteFrames.add(Assets.keyPanel6);

		this.random = new Random();

	}

	/**
	 * Runs each frame before drawing is expected; all input, slide and frame timing happen in
	 * updateInput, which is called only while Running.
	 */
	@Override
	public void update(float deltaTime) {

		// During a song or recording playback the key flags are wiped at the start of each update,
		// so a pressed key only stays highlighted until the next update; the note flags, and so
		// the fingering, are not touched.
		if (isSongPlaying || isPlayingBack) {

			this.keyOneDown = false;
			this.keyTwoDown = false;
			this.keyThreeDown = false;
			this.keyFourDown = false;
			this.keyFiveDown = false;
			this.keySixDown = false;
			this.keySevenDown = false;
			this.keyEightDown = false;
			this.keyNineDown = false;
			this.keyTenDown = false;
			this.keyElevenDown = false;

		}
		// Events are fetched even when paused, so whatever getTouchEvents returns for that frame
		// is not processed later.
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if (state == GameState.Running) {

			// A dialog still showing while the screen runs is cancelled on every update.
			if (Dialogs.activeDialog != null && Dialogs.activeDialog.isShowing()) {
				Dialogs.activeDialog.cancel();

			}

			// Passing deltaTime lets the slide and frame animations advance by elapsed time rather
			// than by frame count.
			updateInput(touchEvents, deltaTime);

		}

	}

	// Touch type 0 is a press, 1 is a release; x and y are in screen coordinates.
	private void updateInput(List<TouchEvent> touchEvents, float delta) {
		
		// All events of the frame are handled in order, so with several presses in one frame the
		// later one's effects are applied last.
		int len = touchEvents.size();

		TouchEvent event = null;
		for (int i = 0; i < len; i++) {
			try {
				event = touchEvents.get(i);
			} catch (Exception ex) {

			}
			
			// Every press, even one on a button rather than a key, clears the shown note first, so
			// a new press starts from an empty fingering.
			if (event.type == 0) {

				clearNoteFlags();
			}

			// All keyboard and mode-selector checks below run only while the song menu is closed.
			if (!isSongMenuOpen) {

                // With stop-on-release enabled, a new press cuts off the previous sound at once
                // and cancels the pending delayed stop from the last release.
                if (event.type == 0 && MenuScene.stopSoundOnRelease) {

                    isTouchPending = false;
                    FluteGameScene.stopAllSounds();
                }

				// Mode selector buttons
				if (event.type == 0) {
					// The mode button boxes overlap, e.g. 307 to 330 is inside both the first and
					// the second. The checks run in order, so a press at x 320 ends in mode two.
					// Pressing toward a lower mode starts the overlay at -800 and moves it right;
					// toward a higher mode starts at 0 and moves it left.
					if (event.x >= 283 && event.x <= 330 && event.y >= 255 && event.y <= 283) {
						setModeOne();
						// setModeOne has already changed the sound bank; the slide only starts if
						// another panel is displayed, and displayedMode changes when it finishes.
						if (displayedMode != Assets.keyPanel1) {
							this.isSliding = true;
							this.slideOffset = -800;
						}
					}
				}

				if (event.type == 0) {
					if (event.x >= 307 && event.x <= 354 && event.y >= 255 && event.y <= 283) {
						setModeTwo();
						if (displayedMode != Assets.keyPanel2) {
							this.isSliding = true;

							// Panel one comes before panel two, so the overlay starts at 0 and
							// moves left; panels three to six come after, so it starts at -800 and
							// moves right.
							if (displayedMode == Assets.keyPanel1) {
								this.slideOffset = 0;
							} else if (displayedMode == Assets.keyPanel3 || displayedMode == Assets.keyPanel4 || displayedMode == Assets.keyPanel5 || displayedMode == Assets.keyPanel6) {
								this.slideOffset = -800;
							}

						}
					}
				}

				if (event.type == 0) {
					if (event.x >= 342 && event.x <= 389 && event.y >= 255 && event.y <= 283) {
						setModeThree();
						if (displayedMode != Assets.keyPanel3) {
							this.isSliding = true;
							if (displayedMode == Assets.keyPanel1 || displayedMode == Assets.keyPanel2) {
								this.slideOffset = 0;
							} else if (displayedMode == Assets.keyPanel4 || displayedMode == Assets.keyPanel5 || displayedMode == Assets.keyPanel6) {
								this.slideOffset = -800;
							}
						}
					}
				}

				if (event.type == 0) {
					if (event.x >= 388 && event.x <= 435 && event.y >= 255 && event.y <= 283) {
						setModeFour();
						if (displayedMode != Assets.keyPanel4) {
							this.isSliding = true;
							if (displayedMode == Assets.keyPanel1 || displayedMode == Assets.keyPanel2 || displayedMode == Assets.keyPanel3) {
								this.slideOffset = 0;
							} else if (displayedMode == Assets.keyPanel5 || displayedMode == Assets.keyPanel6) {
								this.slideOffset = -800;
							}
						}
					}
				}

				if (event.type == 0) {
					if (event.x >= 434 && event.x <= 481 && event.y >= 255 && event.y <= 283) {
						setModeFive();
						if (displayedMode != Assets.keyPanel5) {
							this.isSliding = true;
							if (displayedMode == Assets.keyPanel1 || displayedMode == Assets.keyPanel2 || displayedMode == Assets.keyPanel3 || displayedMode == Assets.keyPanel4) {
								this.slideOffset = 0;
							} else if (displayedMode == Assets.keyPanel6) {
								this.slideOffset = -800;
							}
						}
					}
				}

				if (event.type == 0) {
					if (event.x >= 475 && event.x <= 522 && event.y >= 255 && event.y <= 283) {
						setModeSix();
						if (displayedMode != Assets.keyPanel6) {
							this.isSliding = true;
							// Every other panel comes before panel six, so this slide always
							// starts at 0 and moves left.
							this.slideOffset = 0;
						}
					}
				}

				// Previous / next mode arrows
				if (event.type == 0) {

					// Left arrow: steps one panel back unless panel one is displayed. It cancels
					// any mode-button slide and starts the overlay at -800 so animateSlide moves
					// it right.
					if (event.x >= 191 && event.x <= 279 && event.y >= 254 && event.y <= 286) {

						if (displayedMode != Assets.keyPanel1) {
							isSlidingLeft = true;
						}
						isSliding = false;
						slideOffset = -800;
					}
				}

				if (event.type == 0) {
					// Right arrow: steps one panel forward unless panel six is displayed, starting
					// the overlay at 0 so animateSlide moves it left.
					if (event.x >= 524 && event.x <= 615 && event.y >= 253 && event.y <= 286) {

						if (displayedMode != Assets.keyPanel6) {
							isSlidingRight = true;
						}
						isSliding = false;
						slideOffset = 0;
					}
				}

				if (event.type == 0) {
					// Each natural key has three boxes: the upper part of the white key, the wide
					// bottom strip, and a small box in the band y 200 to 242 near the flute holes.
					// For modes one to four, key n plays note number 7 × (mode − 1) + n, e.g. mode
					// three key four plays note18 (14 + 4); modes five and six use the notes
					// listed in their branches.
					if ((event.x >= 0 && event.x <= 47 && event.y >= 265 && event.y <= 480) || (event.x >= 0 && event.x <= 80 && event.y >= 405 && event.y <= 480)
							|| (event.x >= 526 && event.x <= 561 && event.y >= 202 && event.y <= 242)) {

						if (this.instrumentOne) {
							Assets.note1.play(1);
						} else if (this.instrumentTwo) {

							Assets.note8.play(1);
						} else if (this.instrumentThree) {
							Assets.note15.play(1);
						} else if (this.instrumentFour) {
							Assets.note22.play(1);
						} else if (this.instrumentFive) {
							Assets.note29.play(1);
						} else if (this.instrumentSix) {
							Assets.note30.play(1);
						}

						// Shown as a pressed key by draw and copied into hasNoteC4 by drawNotes;
						// cleared by any release.
						this.keyOneDown = true;

					}
				}

				if (event.type == 0) {
					if ((event.x >= 101 && event.x <= 141 && event.y >= 265 && event.y <= 480) || (event.x >= 83 && event.x <= 159 && event.y >= 405 && event.y <= 480)
							|| (event.x >= 487 && event.x <= 522 && event.y >= 202 && event.y <= 242)) {

						if (this.instrumentOne) {
							Assets.note2.play(1);

						} else if (this.instrumentTwo) {
							Assets.note9.play(1);

						} else if (this.instrumentThree) {

							Assets.note16.play(1);
						} else if (this.instrumentFour) {
							Assets.note23.play(1);

						} else if (this.instrumentFive) {
							Assets.note16.play(1);

						} else if (this.instrumentSix) {

							Assets.note31.play(1);
						}

						this.keyTwoDown = true;
					}
				}

				if (event.type == 0) {
					if ((event.x >= 194 && event.x <= 238 && event.y >= 230 && event.y <= 480)
							|| (event.x >= 161 && event.x <= 238 && event.y >= 405 && event.y <= 480)
							|| (event.x >= 452 && event.x <= 487 && event.y >= 200 && event.y <= 240)) {

						if (this.instrumentOne) {
							Assets.note3.play(1);
						} else if (this.instrumentTwo) {

							Assets.note10.play(1);
						} else if (this.instrumentThree) {

							Assets.note17.play(1);
						} else if (this.instrumentFour) {

							Assets.note24.play(1);
						} else if (this.instrumentFive) {

							Assets.note17.play(1);
						} else if (this.instrumentSix) {
							Assets.note32.play(1);
						}

						this.keyThreeDown = true;
					}
				}

				if (event.type == 0) {
					if ((event.x >= 242 && event.x <= 284 && event.y >= 230 && event.y <= 480)
							|| (event.x >= 242 && event.x <= 319 && event.y >= 405 && event.y <= 480)
							|| (event.x >= 413 && event.x <= 448 && event.y >= 200 && event.y <= 240)) {

						if (this.instrumentOne) {
							Assets.note4.play(1);
						} else if (this.instrumentTwo) {

							Assets.note11.play(1);
						} else if (this.instrumentThree) {
							Assets.note18.play(1);
						} else if (this.instrumentFour) {

							Assets.note25.play(1);
						} else if (this.instrumentFive) {
							Assets.note18.play(1);
						} else if (this.instrumentSix) {
							Assets.note33.play(1);
						}

						this.keyFourDown = true;
					}
				}

				if (event.type == 0) {
					if ((event.x >= 338 && event.x <= 375 && event.y >= 230 && event.y <= 480)
							|| (event.x >= 332 && event.x <= 400 && event.y >= 405 && event.y <= 480)
							|| (event.x >= 366 && event.x <= 401 && event.y >= 200 && event.y <= 240)) {

						if (this.instrumentOne) {
							Assets.note5.play(1);
						} else if (this.instrumentTwo) {

							Assets.note12.play(1);

						} else if (this.instrumentThree) {
							Assets.note19.play(1);
						} else if (this.instrumentFour) {

							Assets.note26.play(1);
						} else if (this.instrumentFive) {

							Assets.note19.play(1);
						} else if (this.instrumentSix) {

							Assets.note34.play(1);
						}
						this.keyFiveDown = true;
					}
				}

				if (event.type == 0) {
					if ((event.x >= 429 && event.x <= 465 && event.y >= 230 && event.y <= 480)
							|| (event.x >= 401 && event.x <= 479 && event.y >= 405 && event.y <= 480)
							|| (event.x >= 327 && event.x <= 362 && event.y >= 200 && event.y <= 240)) {

						if (this.instrumentOne) {
							Assets.note6.play(1);
						} else if (this.instrumentTwo) {

							Assets.note13.play(1);

						} else if (this.instrumentThree) {
							Assets.note20.play(1);
						} else if (this.instrumentFour) {

							Assets.note27.play(1);
						} else if (this.instrumentFive) {

							Assets.note20.play(1);
						} else if (this.instrumentSix) {

							Assets.note35.play(1);
						}
						this.keySixDown = true;
					}
				}

				if (event.type == 0) {
					if ((event.x >= 518 && event.x <= 559 && event.y >= 230 && event.y <= 480)
							|| (event.x >= 481 && event.x <= 559 && event.y >= 405 && event.y <= 480)
							|| (event.x >= 281 && event.x <= 316 && event.y >= 200 && event.y <= 240)) {
						if (this.instrumentOne) {
							Assets.note7.play(1);
						} else if (this.instrumentTwo) {
							Assets.note14.play(1);

						} else if (this.instrumentThree) {
							Assets.note21.play(1);
						} else if (this.instrumentFour) {

							Assets.note28.play(1);
						} else if (this.instrumentFive) {

							Assets.note21.play(1);
						} else if (this.instrumentSix) {
							Assets.note36.play(1);
						}

						this.keySevenDown = true;
					}
				}

				if (event.type == 0) {
					// Keys eight to ten have no box near the flute. For modes one to four, key
					// eight follows 7 × (mode − 1) + 8, e.g. mode two plays note15.
					if ((event.x >= 562 && event.x <= 610 && event.y >= 265 && event.y <= 480) || (event.x >= 562 && event.x <= 640 && event.y >= 405 && event.y <= 480)) {
						if (this.instrumentOne) {
							Assets.note8.play(1);
						} else if (this.instrumentTwo) {

							Assets.note15.play(1);

						} else if (this.instrumentThree) {
							Assets.note22.play(1);
						} else if (this.instrumentFour) {

							Assets.note29.play(1);
						} else if (this.instrumentFive) {
							Assets.note30.play(1);
						} else if (this.instrumentSix) {
							Assets.note15.play(1);
						}

						this.keyEightDown = true;
					}
				}

				if (event.type == 0) {
					if ((event.x >= 661 && event.x <= 700 && event.y >= 265 && event.y <= 480) || (event.x >= 643 && event.x <= 720 && event.y >= 405 && event.y <= 480)) {

						if (this.instrumentOne) {
							Assets.note9.play(1);
						} else if (this.instrumentTwo) {
							Assets.note16.play(1);

						} else if (this.instrumentThree) {
							Assets.note23.play(1);
						} else if (this.instrumentFour) {

							Assets.note16.play(1);
						} else if (this.instrumentFive) {

							Assets.note31.play(1);
						} else if (this.instrumentSix) {
							Assets.note16.play(1);
						}

						this.keyNineDown = true;
					}
				}

				if (event.type == 0) {
					if ((event.x >= 752 && event.x <= 800 && event.y >= 265 && event.y <= 480) || (event.x >= 720 && event.x <= 800 && event.y >= 405 && event.y <= 480)) {

						if (this.instrumentOne) {

							Assets.note10.play(1);
						} else if (this.instrumentTwo) {
							Assets.note17.play(1);

						} else if (this.instrumentThree) {
							Assets.note24.play(1);
						} else if (this.instrumentFour) {

							Assets.note17.play(1);
						} else if (this.instrumentFive) {

							Assets.note32.play(1);
						} else if (this.instrumentSix) {
							Assets.note17.play(1);
						}

						this.keyTenDown = true;
					}
				}

				if (event.type == 0) {
					// Sharp keys sit in y 271 to 400, above the bottom strips of the white keys
					// that start at 405, so a press lands on either a sharp or a strip.
					if (event.x >= 53 && event.x <= 100 && event.y >= 271 && event.y <= 400) {

						if (this.instrumentOne) {
							Assets.note8.play(1);
						} else if (this.instrumentTwo) {
							Assets.note1.play(1);

						} else if (this.instrumentThree) {
							Assets.note8.play(1);
						} else if (this.instrumentFour) {

							Assets.note15.play(1);
						} else if (this.instrumentFive) {

							Assets.note22.play(1);
						} else if (this.instrumentSix) {
							Assets.note15.play(1);
						}

						// All sharps share keyElevenDown. cursorX must be set to the exact value
						// drawNotes tests for, here 53 for C#4, so a moved hit box needs both
						// places changed.
						this.keyElevenDown = true;

						cursorX = 53;
						cursorY = 132;

					}
				}

				if (event.type == 0) {
					if (event.x >= 146 && event.x <= 192 && event.y >= 271 && event.y <= 400) {

						if (this.instrumentOne) {
							Assets.note9.play(1);
						} else if (this.instrumentTwo) {

							Assets.note2.play(1);

						} else if (this.instrumentThree) {
							Assets.note9.play(1);
						} else if (this.instrumentFour) {

							Assets.note16.play(1);
						} else if (this.instrumentFive) {

							Assets.note23.play(1);
						} else if (this.instrumentSix) {
							Assets.note16.play(1);
						}

						this.keyElevenDown = true;

						cursorX = 146;
						cursorY = 132;

					}
				}

				if (event.type == 0) {
					// This sharp and the next two start lower, at y 311, than the others at 271.
					if (event.x >= 289 && event.x <= 336 && event.y >= 311 && event.y <= 400) {

						if (this.instrumentOne) {

							Assets.note11.play(1);
						} else if (this.instrumentTwo) {
							Assets.note4.play(1);

						} else if (this.instrumentThree) {
							Assets.note11.play(1);
						} else if (this.instrumentFour) {

							Assets.note18.play(1);
						} else if (this.instrumentFive) {
							Assets.note25.play(1);

						} else if (this.instrumentSix) {
							Assets.note18.play(1);
						}

						this.keyElevenDown = true;

						cursorX = 289;
						cursorY = 132;

					}
				}

				if (event.type == 0) {
					if (event.x >= 378 && event.x <= 427 && event.y >= 311 && event.y <= 400) {

						if (this.instrumentOne) {
							Assets.note12.play(1);
						} else if (this.instrumentTwo) {
							Assets.note5.play(1);

						} else if (this.instrumentThree) {

							Assets.note12.play(1);
						} else if (this.instrumentFour) {

							Assets.note19.play(1);
						} else if (this.instrumentFive) {
							Assets.note26.play(1);

						} else if (this.instrumentSix) {
							Assets.note19.play(1);
						}

						this.keyElevenDown = true;

						cursorX = 378;
						cursorY = 132;

					}
				}
				if (event.type == 0) {
					if (event.x >= 469 && event.x <= 517 && event.y >= 311 && event.y <= 400) {

						if (this.instrumentOne) {
							Assets.note13.play(1);
						} else if (this.instrumentTwo) {

							Assets.note6.play(1);

						} else if (this.instrumentThree) {
							Assets.note13.play(1);
						} else if (this.instrumentFour) {

							Assets.note20.play(1);
						} else if (this.instrumentFive) {

							Assets.note13.play(1);
						} else if (this.instrumentSix) {

							Assets.note20.play(1);
						}

						this.keyElevenDown = true;

						cursorX = 469;
						cursorY = 132;

					}
				}
				if (event.type == 0) {
					if (event.x >= 612 && event.x <= 660 && event.y >= 271 && event.y <= 400) {

						if (this.instrumentOne) {
							Assets.note1.play(1);
						} else if (this.instrumentTwo) {

							Assets.note8.play(1);

						} else if (this.instrumentThree) {
							Assets.note15.play(1);
						} else if (this.instrumentFour) {

							Assets.note22.play(1);
						} else if (this.instrumentFive) {

							Assets.note15.play(1);
						} else if (this.instrumentSix) {
							Assets.note15.play(1);
						}

						this.keyElevenDown = true;

						cursorX = 612;
						cursorY = 132;

					}
				}

				if (event.type == 0) {
					if (event.x >= 707 && event.x <= 751 && event.y >= 271 && event.y <= 400) {

						if (this.instrumentOne) {
							Assets.note2.play(1);

						} else if (this.instrumentTwo) {

							Assets.note9.play(1);

						} else if (this.instrumentThree) {
							Assets.note16.play(1);
						} else if (this.instrumentFour) {

							Assets.note23.play(1);
						} else if (this.instrumentFive) {

							Assets.note16.play(1);
						} else if (this.instrumentSix) {
							Assets.note31.play(1);
						}

						this.keyElevenDown = true;

						cursorX = 707;
						cursorY = 132;
					}
				}

			}

			// These buttons are checked for every press whether or not the song menu is open.
			if (event.type == 0) {

				// The playback toggle does something only with the menu closed and a recording
				// present. Stopping sets the play image and also stops any song; starting sets the
				// pause image.
				if (event.x >= 205 && event.x <= 243 && event.y >= 153 && event.y <= 191) {
					if(!isSongMenuOpen && hasRecording){
					if (isPlayingBack) {
						isPlayingBack = false;
						playbackButtonState = 2;
						recorder.stopPlayback();
						stopSong();
					} else {
						recorder.startPlayback();
						isPlayingBack = true;
						playbackButtonState = 1;
					}
				} 
				}

				// From Android 6.0 (API 23) audio and storage need runtime permission. Each press
				// requests only the first one missing, so the first press may ask for audio, the
				// next for storage, and a later press toggles recording once both are granted.
				if (event.x >= 607 && event.x <= 666 && event.y >= 126 && event.y <= 185) {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (!recorder.hasAudioPermission()) {
							recorder.requestAudioPermission();
						} else {

							if (!recorder.hasStoragePermission()) {
								recorder.requestStoragePermission();
							} else {

								if (!isRecording) {
									recorder.startRecording();
									isRecording = true;

								} else {
									recorder.stopRecording(false);
									isRecording = false;
								}
							}

						}
					} else {
						// Below API 23 permissions are granted at install, so the press toggles
						// recording directly.
						if (!isRecording) {
							recorder.startRecording();
							isRecording = true;

						} else {
							recorder.stopRecording(false);
							isRecording = false;
						}
					}
				}

				if (isSongMenuOpen) {
					// Close button of the song menu; the song grid below is still checked for the
					// same press.
					if (event.x >= 270 && event.x <= 320 && event.y >= 75 && event.y <= 115) {
						isSongMenuOpen = false;

					}

					// Song buttons work only when no song is playing; stopSong clears that flag.
					// Each one loops its track, closes the menu, sets the animation speed and
					// shows its title.
					if (!isSongPlaying) {

						// The grid has two rows (y 108 to 153 and 169 to 214) of five buttons
						// each, about 45 pixels square.
						if (event.x >= 8 && event.x <= 53 && event.y >= 108 && event.y <= 153) {
							Assets.bridalChorus.play();
							Assets.bridalChorus.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.19f;
							showToast(songTitles[12]);

						}

						if (event.x >= 64 && event.x <= 110 && event.y >= 108 && event.y <= 153) {
							Assets.weWishYou.play();
							Assets.weWishYou.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.25f;
							showToast(songTitles[2]);
						}
						if (event.x >= 122 && event.x <= 167 && event.y >= 108 && event.y <= 153) {
							Assets.apologize.play();
							Assets.apologize.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.20f;
							showToast(songTitles[7]);
						}
						if (event.x >= 177 && event.x <= 222 && event.y >= 108 && event.y <= 153) {
							Assets.greenSleeves.play();
							Assets.greenSleeves.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.25f;
							showToast(songTitles[6]);
						}
						if (event.x >= 233 && event.x <= 278 && event.y >= 108 && event.y <= 153) {
							Assets.canonInD.play();
							Assets.canonInD.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.25f;
							showToast(songTitles[8]);
						}
						if (event.x >= 8 && event.x <= 53 && event.y >= 169 && event.y <= 214) {
							Assets.silentNight.play();
							Assets.silentNight.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.3f;
							showToast(songTitles[9]);
						}
						if (event.x >= 64 && event.x <= 110 && event.y >= 169 && event.y <= 214) {
							Assets.amazingGrace.play();
							Assets.amazingGrace.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.25f;
							showToast(songTitles[4]);
						}
						if (event.x >= 122 && event.x <= 167 && event.y >= 169 && event.y <= 214) {
							Assets.jingleBells.play();
							Assets.jingleBells.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.17f;
							showToast(songTitles[1]);
						}
						if (event.x >= 177 && event.x <= 222 && event.y >= 169 && event.y <= 214) {
							Assets.twinkleStar.play();
							Assets.twinkleStar.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.24f;
							showToast(songTitles[0]);
						}
						if (event.x >= 234 && event.x <= 279 && event.y >= 169 && event.y <= 214) {
							Assets.happyBirthday.play();
							Assets.happyBirthday.setLooping(true);
							isSongPlaying = true;
							isSongMenuOpen = false;
							frameDuration = 0.3f;
							showToast(songTitles[3]);
						}
					}
				}

				else {
					// Recordings button: asks for storage permission if it is missing, and stops
					// any playback whether or not the list opens.
					if (event.x >= 5 && event.x <= 65 && event.y >= 135 && event.y <= 195) {

						if(recorder.hasStoragePermission()){
						recorder.showRecordings();
						}else{
							recorder.requestStoragePermission();
						}

						if (isPlayingBack) {
							isPlayingBack = false;
							playbackButtonState = 2;
							recorder.stopPlayback();
							stopSong();
						}
					}
					// Menu button: opens the menu and stops playback first, so audio does not
					// continue behind it.
					if (event.x >= 740 && event.x <= 800 && event.y >= 140 && event.y <= 200) {

						recorder.showMenu(false);

						if (isPlayingBack) {
							isPlayingBack = false;
							playbackButtonState = 2;
							recorder.stopPlayback();
							stopSong();
						}
					}
					if (isSongPlaying) {

						// Matches the stop button that draw shows at 349, 153 only while a song
						// plays.
						if (event.x >= 349 && event.x <= 387 && event.y >= 153 && event.y <= 191) {

							stopSong();
						}
					}
				}

			}

			// A release starts the delay for stop-on-release and clears every key flag; the note
			// flags stay, so the fingering remains visible.
			if (event.type == 1) {
				this.isTouchPending = true;
				this.lastTouchTime = System.nanoTime();

				this.keyElevenDown = false;

				this.keyOneDown = false;
				this.keyTwoDown = false;
				this.keyThreeDown = false;
				this.keyFourDown = false;
				this.keyFiveDown = false;
				this.keySixDown = false;
				this.keySevenDown = false;
				this.keyEightDown = false;
				this.keyNineDown = false;
				this.keyTenDown = false;

			}
		}

        // Checked once per update after all events. With a release at time t and no press since,
        // an update at t + 0.65 s computes 0.65 > 0.6 and stops all sounds.
        if (this.isTouchPending && MenuScene.stopSoundOnRelease) {
            float elapsedTimeInSec = (System.nanoTime() - this.lastTouchTime) / 1000000000.0f;
            if (elapsedTimeInSec > 0.6f) {
                FluteGameScene.stopAllSounds();
                this.isTouchPending = false;
            }
        }

		// Moves a mode-button slide toward the selected mode's panel. If that panel comes after
		// displayedMode, the offset falls to -800; if before, it rises to 0. On arrival it is
		// clamped, displayedMode becomes the target and the slide ends.
		if (this.isSliding) {
			if (this.instrumentOne) {
				if (this.slideOffset < 0) {
					// 800 pixels at 700 per second take about 1.14 seconds.
					this.slideOffset += 700.0f * delta;
				} else {
					this.slideOffset = 0;
					this.displayedMode = Assets.keyPanel1;
					this.isSliding = false;
				}
			} else if (this.instrumentTwo) {

				if (this.displayedMode == Assets.keyPanel1) {

					if (this.slideOffset > -800) {
						this.slideOffset -= 700.0f * delta;
					} else {
						this.slideOffset = -800;
						this.displayedMode = Assets.keyPanel2;
						this.isSliding = false;
					}

				} else if (this.displayedMode == Assets.keyPanel3 || this.displayedMode == Assets.keyPanel4 || this.displayedMode == Assets.keyPanel5 || this.displayedMode == Assets.keyPanel6) {

					if (this.slideOffset < 0) {
						this.slideOffset += 700.0f * delta;
					} else {
						this.slideOffset = 0;
						this.displayedMode = Assets.keyPanel2;
						this.isSliding = false;
					}

				}
			} else if (this.instrumentThree) {

				if (this.displayedMode == Assets.keyPanel1 || this.displayedMode == Assets.keyPanel2) {

					if (this.slideOffset > -800) {
						this.slideOffset -= 700.0f * delta;
					} else {
						this.slideOffset = -800;
						this.displayedMode = Assets.keyPanel3;
						this.isSliding = false;
					}

				} else if (this.displayedMode == Assets.keyPanel4 || this.displayedMode == Assets.keyPanel5 || this.displayedMode == Assets.keyPanel6) {

					if (this.slideOffset < 0) {
						this.slideOffset += 700.0f * delta;
					} else {
						this.slideOffset = 0;
						this.displayedMode = Assets.keyPanel3;
						this.isSliding = false;
					}

				}
			} else if (this.instrumentFour) {
				if (this.displayedMode == Assets.keyPanel1 || this.displayedMode == Assets.keyPanel2 || this.displayedMode == Assets.keyPanel3) {

					if (this.slideOffset > -800) {
						this.slideOffset -= 700.0f * delta;
					} else {
						this.slideOffset = -800;
						this.displayedMode = Assets.keyPanel4;
						this.isSliding = false;
					}

				} else if (this.displayedMode == Assets.keyPanel5 || this.displayedMode == Assets.keyPanel6) {
					if (this.slideOffset < 0) {
						this.slideOffset += 700.0f * delta;
					} else {
						this.slideOffset = 0;
						this.displayedMode = Assets.keyPanel4;
						this.isSliding = false;
					}

				}
			} else if (this.instrumentFive) {
				if (this.displayedMode == Assets.keyPanel1 || this.displayedMode == Assets.keyPanel2 || this.displayedMode == Assets.keyPanel3 || this.displayedMode == Assets.keyPanel4) {

					if (this.slideOffset > -800) {
						this.slideOffset -= 700.0f * delta;
					} else {
						this.slideOffset = -800;
						this.displayedMode = Assets.keyPanel5;
						this.isSliding = false;
					}

				} else if (this.displayedMode == Assets.keyPanel6) {
					if (this.slideOffset < 0) {
						this.slideOffset += 700.0f * delta;
					} else {
						this.slideOffset = 0;
						this.displayedMode = Assets.keyPanel5;
						this.isSliding = false;
					}

				}
			} else if (this.instrumentSix) {

				if (this.slideOffset > -800) {
					this.slideOffset -= 700.0f * delta;
				} else {
					this.slideOffset = -800;
					this.displayedMode = Assets.keyPanel6;
					this.isSliding = false;
				}

			}
		}

		// Arrow slides are stepped after mode-button slides; the arrow handlers clear isSliding,
		// so both do not move the overlay from the same press.
		animateSlide(delta);

		// A slide to the first mode moves the overlay to 0, then shows panel one and selects mode
		// one. A slide to the last mode moves it to -800 and lands on keyPanel4 with mode four.
		if (this.isSlidingToFirstMode) {
			if (this.slideOffset < 0) {
				this.slideOffset += 700.0f * delta;
			} else {
				this.slideOffset = 0;
				this.isSlidingToFirstMode = false;
				this.displayedMode = Assets.keyPanel1;
				setModeOne();
			}
		} else if (this.isSlidingToLastMode) {

			if (this.slideOffset > -800) {
				this.slideOffset -= 700.0f * delta;
			} else {
				this.slideOffset = -800;
				this.isSlidingToLastMode = false;
				this.displayedMode = Assets.keyPanel4;
				setModeFour();
			}
		}

		// A long frame can take several frame steps at once, e.g. frameDuration 0.2 and an
		// accumulator of 0.45 give two steps, leave 0.05, and return the frame index to where it
		// was.
		this.timeAccumulator += delta;
		this.frameAccumulator += delta;

		while (this.frameAccumulator > frameDuration) {
			this.frameAccumulator -= frameDuration;

			// Song and playback share one animation, and recording has its own, so both can move
			// in the same step.
			if (isSongPlaying || isPlayingBack) {
				this.loopFrameIndex++;
				this.loopFrameIndex %= 2;
				this.currentLoopFrame = loopFrames.get(this.loopFrameIndex);

			}
			if (isRecording) {
				this.recordFrameIndex++;
				this.recordFrameIndex %= 2;
				this.currentRecordFrame = recordFrames.get(this.recordFrameIndex);
			}

		}

	}

	/**
	 * Clearing isSongPlaying re-enables the song buttons and hides the stop button; each track is
	 * stopped only if it reports that it is playing.
	 */
	void stopSong() {
		isSongPlaying = false;
		if (Assets.bridalChorus.isPlaying()) {
			Assets.bridalChorus.stop();
		}
		if (Assets.apologize.isPlaying()) {
			Assets.apologize.stop();
		}
		if (Assets.greenSleeves.isPlaying()) {
			Assets.greenSleeves.stop();
		}
		if (Assets.canonInD.isPlaying()) {
			Assets.canonInD.stop();
		}
		if (Assets.silentNight.isPlaying()) {
			Assets.silentNight.stop();
		}
		if (Assets.amazingGrace.isPlaying()) {
			Assets.amazingGrace.stop();
		}
		if (Assets.weWishYou.isPlaying()) {
			Assets.weWishYou.stop();
		}
		if (Assets.jingleBells.isPlaying()) {
			Assets.jingleBells.stop();
		}
		if (Assets.happyBirthday.isPlaying()) {
			Assets.happyBirthday.stop();
		}
		if (Assets.twinkleStar.isPlaying()) {
			Assets.twinkleStar.stop();
		}
	}

	/**
	 * Draw order sets layering: background, key panel, flute, staff, hole covers and note label
	 * first, then buttons, pressed keys, slide overlay, mode bar and marker on top.
	 */
	@Override

	public void draw(float deltaTime) {

		Graphics g = game.getGraphics();
		g.drawImage(Assets.background, 0, 0);

		// The panel at y 265 lines up with the key hit boxes, whose tall parts start at 265 or
		// 230.
		g.drawImage(this.displayedMode, 0, 265);
		g.drawImage(Assets.flute, 1, 170);
		g.drawImage(Assets.staff, 645, 186);

		// drawNotes also sets the note flags from the key flags, so the latched note is updated
		// during drawing, not in update.
		drawNotes(g);
		drawNoteLabel(g);

		if (state == GameState.Running) {

			g.drawImage(Assets.recordingsButton, 5, 135);
			g.drawImage(Assets.menuButton, 740, 140);

			if (isSongPlaying || isPlayingBack) {
				g.drawImage(this.currentLoopFrame, 250, 127);

				if (isSongPlaying) {
					g.drawImage(Assets.stopSongButton, 349, 153);
				}

			}

			// The recording animation takes the place of the record button at the same spot as its
			// hit box.
			if (isRecording) {
				g.drawImage(this.currentRecordFrame, 607, 126);

			} else {
				g.drawImage(Assets.recordButton, 607, 126);
			}
			
			if(playbackButtonState==1){
				g.drawImage(Assets.pauseButton, 205, 153);
				}else if(playbackButtonState==2){
					g.drawImage(Assets.playButton, 205, 153);
				}

			if (!isSongMenuOpen) {
				if (keyElevenDown) {
					// e.g. after the F#4 key, cursorX 289 puts the highlight at 293, 267.
					g.drawImage(Assets.touchHighlight, this.cursorX + 4, this.cursorY + 135);
				}

				if (this.keyOneDown) {
					g.drawImage(Assets.pressedKey1, 2, 268);
				}
				if (this.keyTwoDown) {
					g.drawImage(Assets.pressedKey2, 81, 266);
				}
				if (this.keyThreeDown) {
					g.drawImage(Assets.pressedKey3, 160, 270);
				}
				if (this.keyFourDown) {
					g.drawImage(Assets.pressedKey1, 240, 268);
				}
				if (this.keyFiveDown) {
					g.drawImage(Assets.pressedKey2, 320, 268);
				}
				if (this.keySixDown) {
					g.drawImage(Assets.pressedKey2, 401, 268);
				}
				if (this.keySevenDown) {
					g.drawImage(Assets.pressedKey3, 480, 268);
				}
				if (this.keyEightDown) {
					g.drawImage(Assets.pressedKey1, 562, 268);
				}
				if (this.keyNineDown) {
					g.drawImage(Assets.pressedKey2, 641, 266);
				}
				if (this.keyTenDown) {
					g.drawImage(Assets.pressedKey3, 721, 268);
				}

			}

			// The overlay is drawn only during a slide, at slideOffset; at -800 it lies wholly to
			// the left of the screen, and at 0 it covers the panel.
			if (this.isSliding || this.isSlidingLeft || this.isSlidingRight || this.isSlidingToFirstMode || this.isSlidingToLastMode) {
				g.drawImage(Assets.slideOverlay, this.slideOffset, 265);
			}
			// Drawn after the overlay so the mode bar and marker stay visible during slides.
			g.drawImage(Assets.modeBar, 193, 263);

			// && binds tighter than ||, so the marker follows the instrument flags unless a song
			// or playback runs with animation enabled, in which case previewMode decides it. The x
			// values match the left edges of the mode button boxes.
			if (!isSongPlaying && !isPlayingBack || !animateEnabled) {

				if (this.instrumentOne) {
					g.drawImage(Assets.modeMarker, 283, 265);
				} else if (this.instrumentTwo) {
					g.drawImage(Assets.modeMarker, 307, 265);

				} else if (this.instrumentThree) {
					g.drawImage(Assets.modeMarker, 342, 265);
				} else if (this.instrumentFour) {
					g.drawImage(Assets.modeMarker, 388, 265);
				} else if (this.instrumentFive) {
					g.drawImage(Assets.modeMarker, 434, 265);
				} else if (this.instrumentSix) {
					g.drawImage(Assets.modeMarker, 475, 265);
				}

			} else {
				if (this.previewMode == Assets.keyPanel1) {
					g.drawImage(Assets.modeMarker, 283, 265);
				} else if (this.previewMode == Assets.keyPanel2) {
					g.drawImage(Assets.modeMarker, 307, 265);

				} else if (this.previewMode == Assets.keyPanel3) {
					g.drawImage(Assets.modeMarker, 342, 265);
				} else if (this.previewMode == Assets.keyPanel4) {
					g.drawImage(Assets.modeMarker, 388, 265);
				} else if (this.previewMode == Assets.keyPanel5) {
					g.drawImage(Assets.modeMarker, 434, 265);
				} else if (this.previewMode == Assets.keyPanel6) {
					g.drawImage(Assets.modeMarker, 475, 265);
				}

			}

		}
	}

	/**
	 * This halts all audio but keeps isPlayingBack set, so resume can resume playback.
	 */
	@Override
	public void pause() {
		FluteGameScene.stopAllSounds();
		// stopSong clears isSongPlaying, so unlike recording playback a song is not restarted by
		// resume.
		stopSong();

		if (isPlayingBack) {
			recorder.stopPlayback();
		}
	}

	@Override
	public void resume() {
		// Restarts recording playback that pause stopped; playbackButtonState was not changed, so
		// the pause image is still shown.
		if (isPlayingBack) {
			recorder.startPlayback();
		}

	}

	@Override
	public void dispose() {

	}

	/**
	 * update may run off the Android main thread, and a Toast must be shown from a thread with a
	 * Looper, so the call is posted through runOnUiThread; the parameter is final for capture by
	 * the anonymous Runnable.
	 */
	private void showToast(final String s) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_LONG).show();

			}
		});

	}

	// Steps the mode panel one position back (left arrow) or forward (right arrow).
	private void animateSlide(float delta) {

		// Left: the overlay moves from -800 to 0. On arrival the panel and mode step down one,
		// based on displayedMode at that moment, not at the press; with panel one nothing matches
		// and nothing changes.
		if (this.isSlidingLeft) {

			if (this.slideOffset < 0) {

				this.slideOffset += 700.0f * delta;

			} else {
				this.slideOffset = 0;
				this.isSlidingLeft = false;

				if (this.displayedMode == Assets.keyPanel2) {
					this.displayedMode = Assets.keyPanel1;
					setModeOne();

				} else if (this.displayedMode == Assets.keyPanel3) {

					this.displayedMode = Assets.keyPanel2;
					setModeTwo();
				} else if (this.displayedMode == Assets.keyPanel4) {

					this.displayedMode = Assets.keyPanel3;
					setModeThree();
				} else if (this.displayedMode == Assets.keyPanel5) {

					this.displayedMode = Assets.keyPanel4;
					setModeFour();
				} else if (this.displayedMode == Assets.keyPanel6) {

					this.displayedMode = Assets.keyPanel5;
					setModeFive();
				}
			}

		} else if (this.isSlidingRight) {

			// Right: the overlay moves from 0 to -800, then the panel and mode step up one; with
			// panel six no branch matches and the mode stays.
			if (this.slideOffset > -800) {

				this.slideOffset -= 700.0f * delta;

			} else {
				this.slideOffset = -800;
				this.isSlidingRight = false;

				if (this.displayedMode == Assets.keyPanel5) {
					this.displayedMode = Assets.keyPanel6;
					setModeSix();
				}

				else if (this.displayedMode == Assets.keyPanel4) {
					this.displayedMode = Assets.keyPanel5;
					setModeFive();
				} else if (this.displayedMode == Assets.keyPanel3) {

					this.displayedMode = Assets.keyPanel4;
					setModeFour();
				} else if (this.displayedMode == Assets.keyPanel2) {

					this.displayedMode = Assets.keyPanel3;
					setModeThree();
				} else if (this.displayedMode == Assets.keyPanel1) {

					this.displayedMode = Assets.keyPanel2;
					setModeTwo();
				}
			}

		}

	}

	// Marks the pressed note and draws the covered flute holes for its fingering.
	private void drawNotes(Graphics g) {

		// Key flags only set note flags here, never clear them; clearing happens on the next
		// press, so after a release the last note stays drawn.
		if (this.keyOneDown) {
			this.hasNoteC4 = true;
		}

		if (this.keyTwoDown) {
			this.hasNoteD4 = true;
		}

		if (this.keyThreeDown) {
			this.hasNoteE4 = true;
		}

		if (this.keyFourDown) {
			this.hasNoteF4 = true;

		}

		if (this.keyFiveDown) {
			this.hasNoteG4 = true;

		}

		if (this.keySixDown) {
			this.hasNoteA4 = true;

		}

		if (this.keySevenDown) {
			this.hasNoteB4 = true;

		}

		if (this.keyEightDown) {
			this.hasNoteC5 = true;

		}

		if (this.keyNineDown) {
			this.hasNoteD5 = true;

		}
		if (this.keyTenDown) {
			this.hasNoteE5 = true;

		}

		// The sharp is chosen by exact cursorX equality; any cursorX other than the seven listed
		// values selects no sharp.
		if (this.keyElevenDown) {

			if (cursorX == 53) {
				this.hasNoteCs4 = true;
			}

			if (cursorX == 146) {
				this.hasNoteDs4 = true;

			}

			if (cursorX == 289) {
				this.hasNoteFs4 = true;

			}
			if (cursorX == 378) {
				this.hasNoteGs4 = true;

			}

			if (cursorX == 469) {
				this.hasNoteAs4 = true;

			}
			if (cursorX == 612) {
				this.hasNoteCs5 = true;

			}
			if (cursorX == 707) {
				this.hasNoteDs5 = true;

			}
		}

		// Lower notes cover more holes, e.g. G4 covers 376, 335, 289 and 266; A4 covers 335, 289
		// and 266; B4 covers only 289 and 266. F4 covers every hole but the one at 461; C4 covers
		// all eight.
		if (this.hasNoteC4 || this.hasNoteD4 || this.hasNoteE4 || this.hasNoteF4 || this.hasNoteG4 || this.hasNoteA4 || this.hasNoteB4) {

			if (this.hasNoteC4 || this.hasNoteF4) {
				g.drawImage(Assets.holeCover, 532, 219);
			}
			if (this.hasNoteC4 || this.hasNoteD4 || this.hasNoteF4) {
				g.drawImage(Assets.holeCover, 493, 210);
			}
			if (this.hasNoteC4 || this.hasNoteD4 || this.hasNoteE4) {
				g.drawImage(Assets.holeCover, 461, 209);
			}
			if (this.hasNoteC4 || this.hasNoteD4 || this.hasNoteE4 || this.hasNoteF4) {
				g.drawImage(Assets.holeCover, 422, 209);
			}
			if (this.hasNoteC4 || this.hasNoteD4 || this.hasNoteE4 || this.hasNoteF4 || this.hasNoteG4) {
				g.drawImage(Assets.holeCover, 376, 209);
			}
			if (this.hasNoteC4 || this.hasNoteD4 || this.hasNoteE4 || this.hasNoteF4 || this.hasNoteG4 || this.hasNoteA4) {
				g.drawImage(Assets.holeCover, 335, 209);
			}

			// The two holes at 289 and 266 are covered for every note from C4 to B4.
			g.drawImage(Assets.holeCover, 289, 209);
			g.drawImage(Assets.holeCover, 266, 239);

		}

		// C5 covers the holes at 266 and 335; D5 only the one at 335.
		if (this.hasNoteC5 || this.hasNoteD5) {

			if (this.hasNoteC5) {
				g.drawImage(Assets.holeCover, 266, 239);
			}

			g.drawImage(Assets.holeCover, 335, 209);

		}

		// E5 covers five holes fully and draws the 266 hole with drawScaledImage rather than
		// drawImage.
		if (this.hasNoteE5) {
			g.drawImage(Assets.holeCover, 461, 209);
			g.drawImage(Assets.holeCover, 422, 209);
			g.drawImage(Assets.holeCover, 376, 209);
			g.drawImage(Assets.holeCover, 335, 209);
			g.drawImage(Assets.holeCover, 289, 209);
			g.drawScaledImage(Assets.holeCover, 266, 249, 0, 10, 21, 21, 21, 21);
		}

		// For the lower sharps the 461 and 335 holes are covered unless A#4, 422 unless F#4 and
		// 376 unless G#4. The 493 hole is fully covered for C#4 and F#4 and drawn scaled for D#4
		// and G#4. So G#4 gives 532 open, a scaled 493, then 461, 422, 335, 289 and 266 covered.
		if (this.hasNoteCs4 || this.hasNoteDs4 || this.hasNoteFs4 || this.hasNoteGs4 || this.hasNoteAs4) {

			if (this.hasNoteCs4) {
				g.drawScaledImage(Assets.holeCover, 532, 219, 0, 0, 21, 10, 21, 10);

			}

			if (this.hasNoteCs4 || this.hasNoteFs4) {
				g.drawImage(Assets.holeCover, 493, 210);
			} else if (this.hasNoteDs4 || this.hasNoteGs4) {

				g.drawScaledImage(Assets.holeCover, 493, 210, 0, 0, 21, 10, 21, 10);
			}

			if (!this.hasNoteAs4) {
				g.drawImage(Assets.holeCover, 461, 209);

			}

			if (!this.hasNoteFs4) {
				g.drawImage(Assets.holeCover, 422, 209);

			}

			if (!this.hasNoteGs4) {
				g.drawImage(Assets.holeCover, 376, 209);

			}

			if (!this.hasNoteAs4) {
				g.drawImage(Assets.holeCover, 335, 209);

			}

			g.drawImage(Assets.holeCover, 289, 209);
			g.drawImage(Assets.holeCover, 266, 239);
		}

		// C#5 covers only the 335 and 289 holes.
		if (this.hasNoteCs5) {

			g.drawImage(Assets.holeCover, 335, 209);
			g.drawImage(Assets.holeCover, 289, 209);

		}

		// D#5 covers the five holes from 493 to 335 and leaves 532, 289 and 266 open.
		if (this.hasNoteDs5) {

			g.drawImage(Assets.holeCover, 493, 210);
			g.drawImage(Assets.holeCover, 461, 209);
			g.drawImage(Assets.holeCover, 422, 209);
			g.drawImage(Assets.holeCover, 376, 209);
			g.drawImage(Assets.holeCover, 335, 209);

		}
	}

	/**
	 * The note image moves up the staff as pitch rises, from y 247 for C4 to 191 for E5. C4 uses
	 * the ledger-line image, and sharps use the sharp image with text at x 720 instead of 730 to
	 * fit three characters.
	 */
	private void drawNoteLabel(Graphics g) {

		// The first true flag wins, so if several are set, naturals win over sharps.
		if (this.hasNoteC4) {
			g.drawImage(Assets.ledgerNoteImage, 680, 247);
			g.drawText("C4", 730, 235, 40, Color.BLACK);
		} else if (this.hasNoteD4) {
			g.drawImage(Assets.noteImage, 680, 238);
			g.drawText("D4", 730, 235, 40, Color.BLACK);
		} else if (this.hasNoteE4) {
			g.drawImage(Assets.noteImage, 680, 230);
			g.drawText("E4", 730, 235, 40, Color.BLACK);
		} else if (this.hasNoteF4) {
			g.drawImage(Assets.noteImage, 680, 224);
			g.drawText("F4", 730, 235, 40, Color.BLACK);
		}

		else if (this.hasNoteG4) {
			g.drawImage(Assets.noteImage, 680, 219);
			g.drawText("G4", 730, 235, 40, Color.BLACK);
		} else if (this.hasNoteA4) {
			g.drawImage(Assets.noteImage, 680, 214);
			g.drawText("A4", 730, 235, 40, Color.BLACK);
		} else if (this.hasNoteB4) {
			g.drawImage(Assets.noteImage, 680, 208);
			g.drawText("B4", 730, 235, 40, Color.BLACK);
		} else if (this.hasNoteC5) {
			g.drawImage(Assets.noteImage, 680, 204);
			g.drawText("C5", 730, 235, 40, Color.BLACK);
		} else if (this.hasNoteD5) {
			g.drawImage(Assets.noteImage, 680, 197);
			g.drawText("D5", 730, 235, 40, Color.BLACK);
		} else if (this.hasNoteE5) {
			g.drawImage(Assets.noteImage, 680, 191);
			g.drawText("E5", 730, 235, 40, Color.BLACK);
		} else if (this.hasNoteCs4) {
			g.drawImage(Assets.sharpNoteImage, 670, 247);
			g.drawText("C#4", 720, 235, 40, Color.BLACK);
		} else if (this.hasNoteDs4) {
			g.drawImage(Assets.sharpNoteImage, 680, 238);
			g.drawText("D#4", 720, 235, 40, Color.BLACK);
		} else if (this.hasNoteFs4) {
			g.drawImage(Assets.sharpNoteImage, 680, 224);
			g.drawText("F#4", 720, 235, 40, Color.BLACK);
		} else if (this.hasNoteGs4) {
			g.drawImage(Assets.sharpNoteImage, 680, 220);
			g.drawText("G#4", 720, 235, 40, Color.BLACK);
		} else if (this.hasNoteAs4) {
			g.drawImage(Assets.sharpNoteImage, 680, 215);
			g.drawText("A#4", 720, 235, 40, Color.BLACK);
		} else if (this.hasNoteCs5) {
			g.drawImage(Assets.sharpNoteImage, 680, 206);
			g.drawText("C#5", 720, 235, 40, Color.BLACK);
		} else if (this.hasNoteDs5) {
			g.drawImage(Assets.sharpNoteImage, 680, 193);
			g.drawText("D#5", 720, 235, 40, Color.BLACK);
		}

	}

	/**
	 * Each set* method makes one instrument flag true and the other five false; none of them
	 * changes displayedMode, which only the slide code updates.
	 */
	private void setModeOne() {
		this.instrumentOne = true;
		this.instrumentTwo = false;
		this.instrumentThree = false;
		this.instrumentFour = false;
		this.instrumentFive = false;
		this.instrumentSix = false;

	}

	private void setModeTwo() {
		this.instrumentOne = false;
		this.instrumentTwo = true;
		this.instrumentThree = false;
		this.instrumentFour = false;
		this.instrumentFive = false;
		this.instrumentSix = false;

	}

	private void setModeThree() {
		this.instrumentOne = false;
		this.instrumentTwo = false;
		this.instrumentThree = true;
		this.instrumentFour = false;
		this.instrumentFive = false;
		this.instrumentSix = false;

	}

	private void setModeFour() {
		this.instrumentOne = false;
		this.instrumentTwo = false;
		this.instrumentThree = false;
		this.instrumentFour = true;
		this.instrumentFive = false;
		this.instrumentSix = false;

	}

	private void setModeFive() {
		this.instrumentOne = false;
		this.instrumentTwo = false;
		this.instrumentThree = false;
		this.instrumentFour = false;
		this.instrumentFive = true;
		this.instrumentSix = false;

	}

	private void setModeSix() {
		this.instrumentOne = false;
		this.instrumentTwo = false;
		this.instrumentThree = false;
		this.instrumentFour = false;
		this.instrumentFive = false;
		this.instrumentSix = true;

	}

	/**
	 * Called for every press event before any key check, and the only place the note flags are
	 * reset; the key flags are cleared separately on release.
	 */
	private void clearNoteFlags() {
		this.hasNoteC4 = false;
		this.hasNoteD4 = false;
		this.hasNoteE4 = false;
		this.hasNoteF4 = false;
		this.hasNoteG4 = false;
		this.hasNoteA4 = false;
		this.hasNoteB4 = false;
		this.hasNoteC5 = false;
		this.hasNoteD5 = false;
		this.hasNoteE5 = false;

		this.hasNoteCs4 = false;
		this.hasNoteDs4 = false;
		this.hasNoteFs4 = false;
		this.hasNoteGs4 = false;
		this.hasNoteAs4 = false;
		this.hasNoteCs5 = false;
		this.hasNoteDs5 = false;
	}

}

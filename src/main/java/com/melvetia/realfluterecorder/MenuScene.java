/*
 * Runs the main menu screen of a recorder-style instrument. Each update reads touch events and
 * passes them to handleTouches, which opens activities, web pages and two overlays, plays a note
 * sample chosen by the current page, and steps the page-slide animations; draw then paints the
 * page, key glows, hole markers and overlays from the same fields. A touch-down sets the pressed
 * flags and the cursor column, drawFingering copies them into held and lit flags while drawing,
 * and the next touch-down clears those copies. Six mutually exclusive at*Page flags decide which
 * samples the keys play, while currentPage is the image on screen and only catches up when a slide
 * ends.
 */
package com.melvetia.realfluterecorder;

import static com.melvetia.realfluterecorder.Assets.page1Image;
import static com.melvetia.realfluterecorder.Assets.page2Image;
import static com.melvetia.realfluterecorder.Assets.page3Image;
import static com.melvetia.realfluterecorder.Assets.page4Image;
import static com.melvetia.realfluterecorder.Assets.page5Image;
import static com.melvetia.realfluterecorder.Assets.page6Image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.game.framework.Game;
import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Screen;
import com.game.framework.implementation.AndroidGame;
import com.game.framework.implementation.Texts;
import com.game.framework.input.TouchEvent;

import java.util.List;
import java.util.Random;

public class MenuScene extends Screen {

	/**
	 * When true, a release starts the 0.6 s stop timer and a touch-down stops every tone at once;
	 * this class only reads it.
	 */
	public static boolean stopSoundOnRelease;
	boolean heldKey10;
	/**
	 * slot1Lit to slot7Lit record the upper-row column chosen by the cursor: drawFingering sets
	 * the one whose position equals selectX, and resetFlags clears all seven on the next
	 * touch-down.
	 */
	boolean slot7Lit;
	boolean slot6Lit;
	boolean slot5Lit;
	boolean slot4Lit;
	boolean slot3Lit;
	boolean slot2Lit;
	boolean slot1Lit;

	/**
	 * pressed1 to pressed10 are set by a touch-down on the matching lower key and all cleared by
	 * any release; draw uses them for the glow images, and drawFingering copies them into the
	 * heldKey flags, which outlast the release.
	 */
	boolean pressed10;
	boolean pressed9;
	boolean pressed8;
	boolean pressed7;
	boolean pressed6;
	boolean pressed5;
	boolean pressed4;
	boolean pressed3;
	boolean pressed2;
	boolean pressed1;
	/**
	 * Set by an upper-row key and cleared on release; while true, draw shows the selector and
	 * drawFingering lights the slot for selectX.
	 */
	boolean cursorVisible;
	boolean heldKey9;
	boolean heldKey8;
	boolean heldKey7;
	boolean heldKey6;
	boolean heldKey5;
	boolean heldKey4;
	boolean heldKey3;
	boolean heldKey2;
	boolean heldKey1;
	
	/**
	 * selectX is the left edge of the chosen upper-row key; selectY is always 132 in this class,
	 * so the selector is drawn at y 267 (132 + 135).
	 */
	int selectX = 53;
	int selectY = 132;
	/**
	 * host and activity both refer to the game passed to the constructor, so that object must be
	 * both an AndroidGame and an Activity or the casts throw.
	 */
	AndroidGame host;
	enum PlayState {
		Running, Paused
	};
	/**
	 * Touches are handled and the overlays drawn only while state is Running; this class never
	 * changes it.
	 */
	PlayState state = PlayState.Running;
	
	/**
	 * System.nanoTime taken at the most recent release; handleTouches measures the 0.6 s stop
	 * delay from it.
	 */
	long touchTimeNanos = 0;
	/**
	 * Polled by update: when set, the next update launches the song list with request code 1 and
	 * clears the flag instead of reading touches.
	 */
	public static boolean openSongList = false;
	Activity activity;
	public static String[] songTitles = { "Twinkle Twinkle Little Star",
			"Jingle Bells-James Pierpont", "We Wish You a Merry Christmas",
			"Happy Birthday", "Amazing Grace",
			"A Long Time Ago-Irish Folk Song", "Green sleeves", "Apologize-One public, Timbaland", "Canon in D-Johann Pachelbel",
			"Silent Night",  "Auld Lang Syne", "Beethoven_Fur_Elise", "Bridal Chorus-Wagner", "Red River Valley-Canadian Folk Song", "Again" };

	/**
	 * Loaded from the default shared preferences under the key "animate", defaulting to true, each
	 * time a MenuScene is built.
	 */
	public static boolean animate = true;
	/**
	 * X position of the slideBar image. Slides run between 0 and -800 and move by 700 * delta per
	 * update; the float step is truncated into this int, so with delta 0.02 a step is exactly 14.
	 */
	private int slideOffset = 0;
	/**
	 * slidingOut and slidingIn are set by the next and previous buttons; updatePageSlide animates
	 * them and moves currentPage one page when the offset reaches its end.
	 */
	private boolean slidingOut = false;
	private boolean slidingIn = false;
	/**
	 * Overlay flags. While either is true, handleTouches checks only that overlay's regions and
	 * returns after the first event it sees.
	 */
	boolean showingRatePopup = false;
	boolean showingSongDialog = false;
	/**
	 * Read once in the constructor; it only moves the overlays' close button between y 95 and y
	 * 75.
	 */
	boolean hasNetwork;
	/**
	 * True only after the left tile of the song dialog; the main-row list button and the popup's
	 * quick-play path clear it before launching the song list.
	 */
	public static boolean songPickMode;
	/**
	 * True from a release until either the 0.6 s stop fires or a touch-down cancels it.
	 */
	boolean timing = false;
	
	/**
	 * Exactly one of the six page flags is true; the showPage helpers keep that rule. They switch
	 * the moment a page dot is tapped, before currentPage catches up. Page 4 is the starting page
	 * and must agree with currentPage.
	 */
	boolean atFirstPage = false;
	boolean atSecondPage = false;
	boolean atThirdPage = false;
	boolean atFourthPage = true;
	boolean atFifthPage = false;
	boolean atSixthPage = false;
	
	/**
	 * Set by a page-dot tap. handleTouches then moves slideOffset toward -800 when the target page
	 * comes after currentPage, or toward 0 when it comes before, and swaps currentPage in when the
	 * end is reached.
	 */
	private boolean slideActive = false;
	private boolean pendingFirstPage;
	private boolean pendingFourthPage;
	/**
	 * Image drawn at y 265. It is compared by reference with page1Image to page6Image to tell
	 * which page a slide is leaving.
	 */
	private Image currentPage;
	
	Random random;
	/**
	 * Cleared whenever the rate popup is opened from the main row; when true, the popup's left
	 * button goes straight to the song list instead of opening the song dialog.
	 */
	boolean quickPlay;
	
	
	/**
	 * Resets all instance state so a new scene starts on page 4 with no overlay, no slide and no
	 * running timer; connectivity is sampled here only.
	 */
	public MenuScene(Game game) {
		super(game);
		host = (AndroidGame) game;
		activity = (Activity) game;
		slideOffset = 0;
		slidingOut = false;
		slidingIn = false;	
		showingRatePopup = false;
		showingSongDialog = false;
		hasNetwork = isOnline();
		timing = false;
		
		atFirstPage = false;
		atSecondPage = false;
		atThirdPage = false;
		atFourthPage = true;
		atFifthPage = false;
		atSixthPage = false;
		
		slideActive = false;
		
		SharedPreferences sP = PreferenceManager.getDefaultSharedPreferences(activity);
		animate = sP.getBoolean("animate", true);
		// Must match atFourthPage, because slide direction is chosen by comparing the target page
		// flag against this image.
		currentPage = page4Image;
		random =  new Random();
		quickPlay = false;
	}

	@Override
	public void update(float delta) {
		// On a frame where openSongList is set, touches are not read at all; the activity is
		// launched and the flag is cleared.
		if (openSongList) {
			activity.startActivityForResult(new Intent(activity,
					GameSongs.class), 1);
			openSongList = false;
		} else {
			List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

			if (state == PlayState.Running) {
				// On every Running update, a showing Dialogs.activeDialog is cancelled before
				// touches are handled.
				if (Dialogs.activeDialog != null) {
					if (Dialogs.activeDialog.isShowing()) {
						Dialogs.activeDialog.cancel();
					}
				}
				handleTouches(touchEvents, delta);
			}
		}

	}

	
	/**
	 * Handles each event in order, then advances the release timer and the slide animations. Type
	 * 0 events go through every hit test; type 1 events only start the timer and clear the pressed
	 * flags. Each region is a separate if, so a point inside two regions runs both handlers in
	 * order. A frame with no events skips the loop and still advances the timer and the slides.
	 */
	private void handleTouches(List<TouchEvent> touchEvents, float delta) {
		int len = touchEvents.size();
		TouchEvent event = null;
		for (int i = 0; i < len; i++) {
				try {
					event = touchEvents.get(i);
					
				}
				catch (Exception e) {
					
				}
				// A new touch-down cancels the pending release timer and stops every tone
				// right away instead of after 0.6 s.
				if (event.type == 0 && stopSoundOnRelease) {
					timing = false;
					FluteGameScene.stopAllSounds();
				}
				
				if (event.type == 0) {
					// The held and lit flags latch in drawFingering and are cleared only here. The
					// fingering for a key stays drawn after release and goes away at the next
					// touch-down.
					resetFlags();
				}
				// While the popup is up, only its three regions count. The return below exits
				// handleTouches, so on any frame with events the release timer and slides do not
				// advance until the popup closes.
				if (showingRatePopup) {
					if (event.type == 0 && event.x >= 643
							&& event.x <= 743 && event.y >= 75
							&& event.y <= 175) {
						// Close region, 100 px square at top right; the same box is used by the
						// song dialog.
						showingRatePopup = false;
					}
					// Left button: either opens the song list directly in quick-play mode or swaps
					// this popup for the song dialog.
					if (event.type == 0 && event.x >= 130
							&& event.x <= 280 && event.y >= 190
							&& event.y <= 320) {
						showingRatePopup = false;
						if (quickPlay) {
							songPickMode = false;
							activity.startActivityForResult(
									new Intent(activity, GameSongs.class), 1);
						} else
							showingSongDialog = true;
					}

					// Right button opens a store page; the popup stays open.
					if (event.type == 0 && event.x >= 370
							&& event.x <= 500 && event.y >= 190
							&& event.y <= 320) {
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW, Uri.parse(
										"http://play.google.com/store/apps/details?id=com.example.keysapp")));
					}

					return;
				}
				// Main screen. The row at y 115–215 holds six buttons about 100 px wide; the page
				// dots, the previous and next buttons and the instrument keys follow below.
				if (!showingSongDialog) {
					// Opens the song list in normal mode; songPickMode is cleared first so the
					// list does not act as the picker.
					if (event.type == 0 && event.x >= 0
							&& event.x <= 100 && event.y >= 115
							&& event.y <= 215) {
						showingRatePopup = false;
						songPickMode = false;
						activity.startActivityForResult(new Intent(
								activity, GameSongs.class), 1);
					}
					// Opens the rate popup in non-quick mode and silences any tone still ringing.
					if (event.type == 0 && event.x >= 143
							&& event.x <= 243 && event.y >= 115
							&& event.y <= 215) {
						quickPlay = false;
						showingRatePopup = true;
						FluteGameScene.stopAllSounds();
					}

					// Posted to the UI thread: starts GMSActivity with a slide-left transition and
					// finishes this activity.
					if (event.type == 0 && event.x >= 289
							&& event.x <= 389 && event.y >= 115
							&& event.y <= 215) {
						activity.runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							@Override
							public void run() {
								activity.startActivity(new Intent(activity, GMSActivity.class));
								activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
								activity.finish();
							}
						});
					}

					if (event.type == 0 && event.x >= 435
							&& event.x <= 535 && event.y >= 115
							&& event.y <= 215) {
						activity.runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							@Override
							public void run() {
								activity.startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri
												.parse("http://play.google.com/store/apps/details?id=com.example.tutorapp")));
							}
						});
					}

					// Asks the host to show its exit prompt.
					if (event.type == 0 && event.x >= 573
							&& event.x <= 673 && event.y >= 115
							&& event.y <= 215) {
						host.showExitPrompt(true);
					}

					// Opens Preferences with the same slide transition and finishes this activity,
					// so returning rebuilds the menu from scratch.
					if (event.type == 0 && event.x >= 704
							&& event.x <= 804 && event.y >= 115
							&& event.y <= 215) {
						activity.runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							@Override
							public void run() {
								activity.startActivity(new Intent(activity,
										Preferences.class));
								activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
								activity.finish();
							}
						});

					}

					// A row of three 60 px buttons at y 214–274, each opening a web page through
					// ACTION_VIEW; the right one overlaps the main-row settings button at y
					// 214–215.
					if (event.type == 0 && event.x >= 741
							&& event.x <= 801 && event.y >= 214
							&& event.y <= 274) {
						activity.runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							@Override
							public void run() {
								activity.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse("http://play.google.com/store/search?q=pub:Example Studio")));
							}
						});
					}

					if (event.type == 0 && event.x >= 619
							&& event.x <= 679 && event.y >= 214
							&& event.y <= 274) {
						activity.runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							@Override
							public void run() {
								activity.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse("http://www.facebook.com/examplestudio")));
							}
						});
					}

					if (event.type == 0 && event.x >= 685
							&& event.x <= 745 && event.y >= 214
							&& event.y <= 274) {
						activity.runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							@Override
							public void run() {
								activity.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse("http://twitter.com/examplestudio")));
							}
						});
					}
				

				// Page dots, 47 px wide and partly overlapping. Example: a tap at x 320, y 260
				// while on page 4 runs showPage1 (offset -800), then showPage2 (offset -800
				// again), so it ends on page 2 sliding backward.
				if (event.type == 0 && event.x >= 283
						&& event.x <= 330 && event.y >= 255
						&& event.y <= 283) {
					showPage1();
					// Every other page comes after page 1, so the slide always starts at -800 and
					// rises to 0.
					if (currentPage != page1Image) {
						slideActive = true;
						slideOffset = -800;
					}
				}
				if (event.type == 0 && event.x >= 307
						&& event.x <= 354 && event.y >= 255
						&& event.y <= 283) {
					showPage2();
					if (currentPage != page2Image) {
						slideActive = true;
						// Going forward starts the offset at 0 so it falls to -800; going back
						// starts at -800 so it rises to 0.
						if (currentPage == page1Image) {
							slideOffset = 0;
						} else if (currentPage == page3Image || currentPage == page4Image || currentPage == page5Image || currentPage == page6Image) {
							slideOffset = -800;
						}
					}
				}
				if (event.type == 0 && event.x >= 342
						&& event.x <= 389 && event.y >= 255
						&& event.y <= 283) {
					showPage3();
					if (currentPage != page3Image) {
						slideActive = true;
						if (currentPage == page1Image || currentPage == page2Image) {
							slideOffset = 0;
						} else if (currentPage == page4Image || currentPage == page5Image || currentPage == page6Image) {
							slideOffset = -800;
						}
					}
				}
				if (event.type == 0 && event.x >= 388
						&& event.x <= 435 && event.y >= 255
						&& event.y <= 283) {
					showPage4();
					if (currentPage != page4Image) {
						slideActive = true;
						if (currentPage == page1Image || currentPage == page2Image || currentPage == page3Image) {
							slideOffset = 0;
						} else if (currentPage == page5Image || currentPage == page6Image) {
							slideOffset = -800;
						}
					}
				}
				if (event.type == 0 && event.x >= 434
						&& event.x <= 481 && event.y >= 255
						&& event.y <= 283) {
					showPage5();
					if (currentPage != page5Image) {
						slideActive = true;
						if (currentPage == page1Image || currentPage == page2Image || currentPage == page3Image || currentPage == page4Image) {
							slideOffset = 0;
						} else if (currentPage == page6Image) {
							slideOffset = -800;
						}
					}
				}
				if (event.type == 0 && event.x >= 475
						&& event.x <= 522 && event.y >= 255
						&& event.y <= 283) {
					showPage6();
					if (currentPage != page6Image) {
						slideActive = true;
						// Page 6 comes after every other page, so this is always a forward slide
						// from 0.
						slideOffset = 0;
					}
				}

					// Previous button: it steps back from currentPage, not from the page flags; on
					// page 1 it only parks the offset, and nothing is drawn because no slide flag
					// is set.
					if (event.type == 0 && event.x >= 191
							&& event.x <= 279 && event.y >= 254
							&& event.y <= 286) {
						if (currentPage != page1Image) {
							slidingIn = true;
						}
						slideActive = false;
						slideOffset = -800;
					}
					// Next button: it steps forward from currentPage; on page 6 it starts no
					// slide.
					if (event.type == 0 && event.x >= 524
							&& event.x <= 615 && event.y >= 253
							&& event.y <= 286) {
						if (currentPage != page6Image) {
							slidingOut = true;
						}
						slideActive = false;
						slideOffset = 0;
					}
					// slot 1
					if (event.type == 0 && ((event.x >= 0
							&& event.x <= 47 && event.y >= 265
							&& event.y <= 480)
							|| (event.x >= 0
									&& event.x <= 80 && event.y >= 405
									&& event.y <= 480) || (event.x >= 502
									&& event.x <= 534 && event.y >= 228
									&& event.y <= 265))) {
						// Keys 1 to 10 each match a tall column plus a wider base at y 405–480,
						// and keys 1–7 also match a small box over the hole marker drawn at the
						// same x by drawFingering. On pages one to four, key k of 1–8 plays
						// noteSound k + 7 × (page − 1); for example, key 3 on page three plays
						// noteSound17. Pages five and six use their own picks.
						if (atFirstPage) {
							Assets.noteSound1.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound8.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound15.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound22.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound29.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound30.play(1.0f);
						}
						// The sample is already playing; the flag only drives the glow and the
						// hole markers until the next release.
						pressed1 = true;
					} // slot 2
					if (event.type == 0 && ((event.x >= 101
							&& event.x <= 141 && event.y >= 265
							&& event.y <= 480)
							|| (event.x >= 83 && event.x <= 159
									&& event.y >= 405 && event.y <= 480) || (event.x >= 466
									&& event.x <= 488 && event.y >= 222
									&& event.y <= 259))) {
						if (atFirstPage) {
							Assets.noteSound2.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound9.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound16.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound23.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound16.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound31.play(1.0f);
						}
						pressed2 = true;
					} // slot 3
					if (event.type == 0 && ((event.x >= 194
							&& event.x <= 238 && event.y >= 305
							&& event.y <= 480)
							|| (event.x >= 161 && event.x <= 238
									&& event.y >= 405 && event.y <= 480) || (event.x >= 436
									&& event.x <= 458 && event.y >= 222 && event.y <= 259))) {
						if (atFirstPage) {
							Assets.noteSound3.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound10.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound17.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound24.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound17.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound32.play(1.0f);
						}
						pressed3 = true;
					}
					// slot 4

					if (event.type == 0 && ((event.x >= 242
							&& event.x <= 284 && event.y >= 305
							&& event.y <= 480)
							|| (event.x >= 242 && event.x <= 319
									&& event.y >= 405 && event.y <= 480) || (event.x >= 396
									&& event.x <= 418 && event.y >= 222 && event.y <= 259))) {
						if (atFirstPage) {
							Assets.noteSound4.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound11.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound18.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound25.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound18.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound33.play(1.0f);
						}
						pressed4 = true;
					}
					// slot 5

					if (event.type == 0 && ((event.x >= 338
							&& event.x <= 375 && event.y >= 305
							&& event.y <= 480)
							|| (event.x >= 332 && event.x <= 400
									&& event.y >= 405 && event.y <= 480) || (event.x >= 355
									&& event.x <= 377 && event.y >= 222 && event.y <= 259))) {
						if (atFirstPage) {
							Assets.noteSound5.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound12.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound19.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound26.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound19.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound34.play(1.0f);
						}
						pressed5 = true;
					}
					// slot 6

					if ((event.type == 0) && ((event.x >= 429
							&& event.x <= 465 && event.y >= 305
							&& event.y <= 480)
							|| (event.x >= 401 && event.x <= 479
									&& event.y >= 405 && event.y <= 480) || (event.x >= 317
									&& event.x <= 339 && event.y >= 222 && event.y <= 259))) {
						if (atFirstPage) {
							Assets.noteSound6.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound13.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound20.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound27.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound20.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound35.play(1.0f);
						}
						pressed6 = true;
					}
					// slot 7

					if ((event.type == 0) && ((event.x >= 518
							&& event.x <= 559 && event.y >= 305
							&& event.y <= 480)
							|| (event.x >= 481 && event.x <= 559
									&& event.y >= 405 && event.y <= 480) || (event.x >= 275
									&& event.x <= 297 && event.y >= 221 && event.y <= 258))) {
						if (atFirstPage) {
							Assets.noteSound7.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound14.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound21.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound28.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound21.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound36.play(1.0f);
						}
						pressed7 = true;
					}
					// slot 8

					if ((event.type == 0) && (((event.x >= 562
							&& event.x <= 610 && event.y >= 305
							&& event.y <= 480)) || ((event.x >= 562
							&& event.x <= 640 && event.y >= 405 && event.y <= 480)))) {
						// Key 8 has no hole box, so only its column and base on the keyboard
						// match.
						if (atFirstPage) {
							Assets.noteSound8.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound15.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound22.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound29.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound30.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound15.play(1.0f);
						}
						pressed8 = true;
					}
					// slot 9

					if (event.type == 0 && ((event.x >= 661
							&& event.x <= 700 && event.y >= 265
							&& event.y <= 480)
							|| (event.x >= 643 && event.x <= 720
									&& event.y >= 405 && event.y <= 480))) {
						if (atFirstPage) {
							Assets.noteSound9.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound16.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound23.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound16.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound31.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound16.play(1.0f);
						}
						pressed9 = true;
					}
					// slot 10

					if (event.type == 0 && ((event.x >= 752
							&& event.x <= 800 && event.y >= 265
							&& event.y <= 480)
							|| (event.x >= 720 && event.x <= 800
									&& event.y >= 405 && event.y <= 480))) {
						if (atFirstPage) {
							Assets.noteSound10.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound17.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound24.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound17.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound32.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound17.play(1.0f);
						}
						pressed10 = true;
					}
					// The upper row (y 271–400) moves the cursor instead of setting a pressed
					// flag. selectX must stay one of the seven values drawFingering compares
					// against (53, 146, 289, 378, 469, 612, 707), or no slot lights.
					if (event.type == 0 && ((event.x >= 53
							&& event.x <= 100 && event.y >= 271 && event.y <= 400))) {
						if (atFirstPage) {
							Assets.noteSound8.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound1.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound8.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound15.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound22.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound15.play(1.0f);
						}
						// Upper-row keys move the cursor instead of setting a pressed flag, so
						// they show the selector and lit slot but no glow.
						cursorVisible = true;
						selectX = 53;
						selectY = 132;
					}

					if (event.type == 0 && event.x >= 146
							&& event.x <= 192 && event.y >= 271
							&& event.y <= 400) {
						if (atFirstPage) {
							Assets.noteSound9.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound2.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound9.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound16.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound23.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound16.play(1.0f);
						}
						cursorVisible = true;
						selectX = 146;
						selectY = 132;
					}

					if (event.type == 0 && event.x >= 289
							&& event.x <= 336 && event.y >= 311
							&& event.y <= 400) {
						if (atFirstPage) {
							Assets.noteSound11.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound4.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound11.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound18.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound25.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound18.play(1.0f);
						}
						cursorVisible = true;
						selectX = 289;
						selectY = 132;
					}

					if (event.type == 0 && event.x >= 378
							&& event.x <= 427 && event.y >= 311
							&& event.y <= 400) {
						if (atFirstPage) {
							Assets.noteSound12.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound5.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound12.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound19.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound26.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound19.play(1.0f);
						}
						cursorVisible = true;
						selectX = 378;
						selectY = 132;
					}

					if (event.type == 0 && event.x >= 469
							&& event.x <= 517 && event.y >= 311
							&& event.y <= 400) {
						if (atFirstPage) {
							Assets.noteSound13.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound6.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound13.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound20.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound13.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound20.play(1.0f);
						}
						cursorVisible = true;
						selectX = 469;
						selectY = 132;
					}

					if (event.type == 0 && event.x >= 612
							&& event.x <= 660 && event.y >= 271
							&& event.y <= 400) {
						if (atFirstPage) {
							Assets.noteSound1.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound8.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound15.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound22.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound15.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound15.play(1.0f);
						}
						cursorVisible = true;
						selectX = 612;
						selectY = 132;
					}

					if (event.type == 0 && event.x >= 707
							&& event.x <= 751 && event.y >= 271
							&& event.y <= 400) {
						if (atFirstPage) {
							Assets.noteSound2.play(1.0f);
						} else if (atSecondPage) {
							Assets.noteSound9.play(1.0f);
						} else if (atThirdPage) {
							Assets.noteSound16.play(1.0f);
						} else if (atFourthPage) {
							Assets.noteSound23.play(1.0f);
						} else if (atFifthPage) {
							Assets.noteSound16.play(1.0f);
						} else if (atSixthPage) {
							Assets.noteSound31.play(1.0f);
						}
						cursorVisible = true;
						selectX = 707;
						selectY = 132;
					}

					// Any release clears every pressed flag and hides the cursor, whichever finger
					// lifted; the held and lit flags stay set until the next touch-down.
					if (event.type == 1) {
						timing = true;
						touchTimeNanos = System.nanoTime();
						cursorVisible = false;
						pressed1 = false;
						pressed2 = false;
						pressed3 = false;
						pressed4 = false;
						pressed5 = false;
						pressed6 = false;
						pressed7 = false;
						pressed8 = false;
						pressed9 = false;
						pressed10 = false;
					}
				}
		
				else {

					// Song dialog: the same close box as the rate popup.
					if (event.type == 0 && event.x >= 643
							&& event.x <= 743 && event.y >= 75
							&& event.y <= 175) {
						showingSongDialog = false;
					}
					
					// Left tile: opens the song list in picker mode and closes the dialog.
					if (event.type == 0 && event.x >= 180
							&& event.x <= 380 && event.y >= 180
							&& event.y <= 380) {
						songPickMode = true;
						activity.startActivityForResult(new Intent(activity,
								GameSongs.class), 1);
						showingSongDialog = false;
					}
					
					// Right tile: prepares and shows the host's dialog in non-picker mode.
					if (event.type == 0 && event.x >= 420
							&& event.x <= 620 && event.y >= 180
							&& event.y <= 380) {
						songPickMode = false;
						host.prepareDialog();
						Dialogs.show(game);
						showingSongDialog = false;
					}
					// As with the popup, only the first event is handled and the timer and slides
					// are skipped on that frame.
					return;
				}
	}
		// With stopSoundOnRelease, every tone stops 0.6 s after the last release unless a
		// touch-down comes first. The nanoTime difference divided by 1e9 gives seconds; for
		// example, 600,000,000 ns gives 0.6.
		if (timing && stopSoundOnRelease) {
			float time = (System.nanoTime() - touchTimeNanos) / 1000000000.0f;
			if (time > 0.6f) {
				FluteGameScene.stopAllSounds();
				timing = false;
			}
		}
		// Slide animation for page-dot taps. Example: going from page 4 to page 2 starts at -800,
		// and with a step of 14 the offset passes 0 after 58 steps; the next update clamps it to
		// 0, sets currentPage to page2Image and ends the slide.
		if (slideActive) {
			if (atFirstPage) {
				// Page 1 lies before any source page, so the offset only rises here.
				if (slideOffset < 0) {
					float offsetDelta = 700 * delta;
					slideOffset += offsetDelta;
				} else {
					slideOffset = 0;
					currentPage = page1Image;
					slideActive = false;
				}
			} else if (atSecondPage) {
				if (currentPage == page1Image) {
					if (slideOffset > -800) {
						float offsetDelta = 700 * delta;
						slideOffset -= offsetDelta;
					} else {
						slideOffset = -800;
						currentPage = page2Image;
						slideActive = false;
					}
				} else if (currentPage == page3Image || currentPage == page4Image || currentPage == page5Image || currentPage == page6Image) {
					if (slideOffset < 0) {
						float offsetDelta = 700 * delta;
						slideOffset += offsetDelta;
					} else {
						slideOffset = 0;
						currentPage = page2Image;
						slideActive = false;
					}
				}
			} else if (atThirdPage) {
				if (currentPage == page1Image || currentPage == page2Image) {
					if (slideOffset > -800) {
						float offsetDelta = 700 * delta;
						slideOffset -= offsetDelta;
					} else {
						slideOffset = -800;
						currentPage = page3Image;
						slideActive = false;
					}
				} else if (currentPage == page4Image || currentPage == page5Image || currentPage == page6Image) {
					if (slideOffset < 0) {
						float offsetDelta = 700 * delta;
						slideOffset += offsetDelta;
					} else {
						slideOffset = 0;
						currentPage = page3Image;
						slideActive = false;
					}
				}
			} else if (atFourthPage) {
				if (currentPage == page1Image || currentPage == page2Image || currentPage == page3Image) {
					if (slideOffset > -800) {
						float offsetDelta = 700 * delta;
						slideOffset -= offsetDelta;
					} else {
						slideOffset = -800;
						currentPage = page4Image;
						slideActive = false;
					}
				} else if (currentPage == page5Image || currentPage == page6Image) {
					if (slideOffset < 0) {
						float offsetDelta = 700 * delta;
						slideOffset += offsetDelta;
					} else {
						slideOffset = 0;
						currentPage = page4Image;
						slideActive = false;
					}
				}
			} else if (atFifthPage) {
				if (currentPage == page1Image || currentPage == page2Image || currentPage == page3Image || currentPage  == page4Image) {
					if (slideOffset > -800) {
						float offsetDelta = 700 * delta;
						slideOffset -= offsetDelta;
					} else {
						slideOffset = -800;
						currentPage = page5Image;
						slideActive = false;
					}
				} else if (currentPage == page6Image) {
					if (slideOffset < 0) {
						float offsetDelta = 700 * delta;
						slideOffset += offsetDelta;
					} else {
						slideOffset = 0;
						currentPage = page5Image;
						slideActive = false;
					}
				}
			} else if (atSixthPage) {
				// Page 6 lies after any source page, so the offset only falls here.
				if (slideOffset > -800) {
					float offsetDelta = 700 * delta;
					slideOffset -= offsetDelta;
				} else {
					slideOffset = -800;
					currentPage = page6Image;
					slideActive = false;
				}
			}
		}
		
		// Steps the previous and next slides; this is a separate path from slideActive, and both
		// can move the offset in the same update.
		updatePageSlide(delta);
		
		if (pendingFirstPage) {
			if (slideOffset < 0) {
				float offsetDelta = 700 * delta;
				slideOffset += offsetDelta;
			} else {
				slideOffset = 0;
				pendingFirstPage = false;
				currentPage = page1Image;
				showPage1();
			}
		} else if(pendingFourthPage) {
			if (slideOffset > -800) {
				float offsetDelta = 700 * delta;
				slideOffset -= offsetDelta;
			} else {
				slideOffset = -800;
				pendingFourthPage = false;
				currentPage = page4Image;
				showPage4();
			}
		}

	}

	/**
	 * Draws in layers, so later images cover earlier ones: background, page image, nav bar,
	 * sprite, then hole markers. Glows, the slide bar, page indicator and overlays are drawn only
	 * while Running.
	 */
	@Override
	public void draw(float deltaTime) {
		
		Graphics g = game.getGraphics();
		g.drawImage(Assets.background, 0f, 0f);
		g.drawImage(currentPage, 0f, 265f);
		g.drawImage(Assets.navBar, 0f, 105f);
		g.drawScaledImage(Assets.spriteSheet, 0, 190, 0, 0, 645, 100, 611, 95);
		// Also latches the pressed and cursor state into held and lit flags, so it must run each
		// frame for the markers to appear.
		drawFingering(g);
		
		if (state == PlayState.Running) {
			if (cursorVisible) {
				// The +4 and +135 offsets place the selector over the key whose left edge is
				// selectX; with selectY at 132, it lands at y 267.
				g.drawImage(Assets.selectorImage, (selectX + 4), (selectY + 135));
			}
			if (pressed1) {
				g.drawImage(Assets.pressGlowA, 2f, 268f);
			}
			if (pressed2) {
				g.drawImage(Assets.pressGlowB, 81f, 266f);
			}
			if (pressed3) {
				g.drawImage(Assets.pressGlowC, 160f, 270f);
			}
			if (pressed4) {
				g.drawImage(Assets.pressGlowA, 240f, 268f);
			}
			if (pressed5) {
				g.drawImage(Assets.pressGlowB, 320f, 268f);
			}
			if (pressed6) {
				g.drawImage(Assets.pressGlowB, 401f, 268f);
			}
			if (pressed7) {
				g.drawImage(Assets.pressGlowC, 480f, 268f);
			}
			if (pressed8) {
				g.drawImage(Assets.pressGlowA, 562f, 268f);
			}
			if (pressed9) {
				g.drawImage(Assets.pressGlowB, 641f, 266f);
			}
			if (pressed10) {
				g.drawImage(Assets.pressGlowC, 721f, 268f);
			}		
			
			// The slide bar covers the page image area while any slide is running, at the current
			// slideOffset.
			if (slideActive || slidingOut || slidingIn || pendingFirstPage || pendingFourthPage) {
				g.drawImage(Assets.slideBar, slideOffset, 265f);
			}
			
			g.drawImage(Assets.songButton, 193f, 263f);
			// Indicator x values equal the left edges of the page-dot hit boxes.
			if (atFirstPage) {
				g.drawImage(Assets.pageIndicator, 283f, 265f);
			} else if (atSecondPage) {
				g.drawImage(Assets.pageIndicator, 307f, 265f);
			} else if (atThirdPage) {
				g.drawImage(Assets.pageIndicator, 342f, 265f);
			} else if (atFourthPage) {
				g.drawImage(Assets.pageIndicator, 388f, 265f);
			} else if (atFifthPage) {
				g.drawImage(Assets.pageIndicator, 434f, 265f);
			} else if (atSixthPage) {
				g.drawImage(Assets.pageIndicator, 475f, 265f);
			}

			// Rate popup: a black frame with a white fill, a title, two captioned buttons and a
			// close button whose y depends on hasNetwork; the close tap box spans y 75–175, which
			// covers both positions.
			if (showingRatePopup) {
				g.drawRect(130, 95, 540, 335, Color.BLACK);
				g.drawRect(135, 100, 530, 325, Color.WHITE);
				g.drawTextCentered(Texts.popupTitle, 320, 127, 20,
						Color.BLUE);
				g.drawText(Texts.popupLeftCaption, 170, 170, 20, Color.RED);
				g.drawImage(Assets.rateLeftButton, 170f, 190f);
				g.drawText(
						Texts.popupRightCaption, 370, 170,
						20, Color.RED);
				g.drawImage(Assets.rateRightButton, 360f, 185f);
				if (hasNetwork) {
					g.drawImage(Assets.closeButton, 643f, 95f);
				} else {
					g.drawImage(Assets.closeButton, 643f, 75f);
				}
			}
			// Song dialog: the colours are inverted from the popup, with two tiles whose image
			// positions match the 200 px tap boxes checked in handleTouches.
			if (showingSongDialog) {
				g.drawRect(130, 95, 540, 335, Color.WHITE);
				g.drawRect(135, 100, 530, 325, Color.BLACK);
				g.drawText(Texts.dialogLeftCaption, 205, 170,
						27, Color.WHITE);
				g.drawImage(Assets.songDialogButton, 180f, 180f);
				g.drawImage(Assets.songDialogLeft, 220f, 220f);
				
				g.drawText(Texts.dialogRightCaption, 455, 170,
						27, Color.WHITE);
				g.drawImage(Assets.songDialogButton, 420f, 180f);
				g.drawImage(Assets.songDialogRight, 467f, 225f);
				if (hasNetwork) {
					g.drawImage(Assets.closeButton, 643f, 95f);
				} else {
					g.drawImage(Assets.closeButton, 643f, 75f);
				}
			}

		}
	}

	/**
	 * Clears only the latched held and lit flags, not the pressed flags or the cursor. It is
	 * called on every touch-down before the hit tests so the new touch latches fresh.
	 */
	private void resetFlags() {
		heldKey1 = false;
		heldKey2 = false;
		heldKey3 = false;
		heldKey4 = false;
		heldKey5 = false;
		heldKey6 = false;
		heldKey7 = false;
		heldKey8 = false;
		heldKey9 = false;
		heldKey10 = false;

		slot1Lit = false;
		slot2Lit = false;
		slot3Lit = false;
		slot4Lit = false;
		slot5Lit = false;
		slot6Lit = false;
		slot7Lit = false;
	}

	
	// Marks the holes covered for the pressed key or the selected slot.
	private void drawFingering(Graphics g) {

		// Latch: the glow goes off on release, but these stay set until resetFlags runs on the
		// next touch-down.
		if (pressed1) {
			heldKey1 = true;
		}
		if (pressed2) {
			heldKey2 = true;
		}
		if (pressed3) {
			heldKey3 = true;
		}
		if (pressed4) {
			heldKey4 = true;
		}
		if (pressed5) {
			heldKey5 = true;
		}
		if (pressed6) {
			heldKey6 = true;
		}
		if (pressed7) {
			heldKey7 = true;
		}
		if (pressed8) {
			heldKey8 = true;
		}
		if (pressed9) {
			heldKey9 = true;
		}
		if (pressed10) {
			heldKey10 = true;
		}

		// Maps the cursor column to a slot; a selectX other than the seven listed values lights
		// nothing.
		if (cursorVisible) {

			if (selectX == 53) {
				slot1Lit = true;
			}
			if (selectX == 146) {
				slot2Lit = true;
			}
			if (selectX == 289) {
				slot3Lit = true;
			}
			if (selectX == 378) {
				slot4Lit = true;
			}
			if (selectX == 469) {
				slot5Lit = true;
			}
			if (selectX == 612) {
				slot6Lit = true;
			}
			if (selectX == 707) {
				slot7Lit = true;
			}
		}
		// Hole markers run from x 502 on the right to x 275 on the left, plus a small marker near
		// x 257. Keys 1–7 each add a fixed set. Example: key 4 draws 502, 466, 396, 355, 317 and
		// 275 but skips 436, while key 7 draws only 275 and the small one.
		if (heldKey1 || heldKey2 || heldKey3 || heldKey4 || heldKey5 || heldKey6 || heldKey7) {
			
			
			if (heldKey1 || heldKey4) {
				g.drawImage(Assets.holeMarker, 502f, 233f);
			}
			if (heldKey1 || heldKey2 || heldKey4) {
				g.drawImage(Assets.holeMarker, 466f, 227f);
			}
			if (heldKey1 || heldKey2 || heldKey3) {
				g.drawImage(Assets.holeMarker, 436f, 227f);

			}
			if (heldKey1 || heldKey2 || heldKey3 || heldKey4) {
				g.drawImage(Assets.holeMarker, 396f, 227f);
			}
			if (heldKey1 || heldKey2 || heldKey3 || heldKey4 || heldKey5) {
				g.drawImage(Assets.holeMarker, 355f, 227f);
			}
			if (heldKey1 || heldKey2 || heldKey3 || heldKey4 || heldKey5 || heldKey6) {
				g.drawImage(Assets.holeMarker, 317f, 227f);
			}
			g.drawImage(Assets.holeMarker, 275f, 227f);
			g.drawScaledImage(Assets.holeMarker, 257, 254, 0 ,0, 21, 21, 10, 10);	
		}
		
		

		// Keys 8 and 9 share the marker at 317; only key 8 adds the small marker.
		if (heldKey8 || heldKey9) {
			if (heldKey8) {
				g.drawScaledImage(Assets.holeMarker, 257, 254, 0 ,0, 21, 21, 10, 10);
			}
			g.drawImage(Assets.holeMarker, 317f, 227f);
		}
		// Key 10 draws the five markers from 436 to 275 and a half-height small marker.
		if (heldKey10) {
			g.drawImage(Assets.holeMarker, 436f, 227f);
			g.drawImage(Assets.holeMarker, 396f, 227f);
			g.drawImage(Assets.holeMarker, 355f, 227f);
			g.drawImage(Assets.holeMarker, 317f, 227f);
			g.drawImage(Assets.holeMarker, 275f, 227f);
			g.drawScaledImage(Assets.holeMarker, 257, 259, 0 ,10, 21, 21, 10, 10);

		}
		// Lit slots 1–5 start from a full set and remove holes. Example: slot 3 (selectX 289)
		// draws 466 full, 436, 355, 317, 275 and the small marker, skipping 396; slots 2 and 4
		// draw 466 as a scaled marker instead.
		if (slot1Lit || slot2Lit || slot3Lit || slot4Lit || slot5Lit) {
			if (slot1Lit) {
				g.drawScaledImage(Assets.holeMarker, 502, 233, 0, 0 , 21, 10,21, 10);
			}
	
			if ((!slot1Lit) && !slot3Lit) {
				if (slot2Lit || slot4Lit) {
					g.drawScaledImage(Assets.holeMarker, 466, 227, 0, 0 , 21, 10,21, 10);
				}

			} else {
				g.drawImage(Assets.holeMarker, 466f, 227f);
			}
			if (!slot5Lit) {
				g.drawImage(Assets.holeMarker, 436f, 227f);
			}
			if (!slot3Lit) {
				g.drawImage(Assets.holeMarker, 396f, 227f);
			}
			if (!slot4Lit) {
				g.drawImage(Assets.holeMarker, 355f, 227f);
			}
			if (!slot5Lit) {
				g.drawImage(Assets.holeMarker, 317f, 227f);
			}
			g.drawImage(Assets.holeMarker, 275f, 227f);
			g.drawScaledImage(Assets.holeMarker, 257, 254, 0 ,0, 21, 21, 10, 10);
		}
		// Slots 6 and 7 use their own fixed sets and do not draw the shared markers from the block
		// above.
		if (slot6Lit) {
			g.drawImage(Assets.holeMarker, 317f, 227f);
			g.drawImage(Assets.holeMarker, 275f, 227f);
		}
		if (slot7Lit) {
			g.drawImage(Assets.holeMarker, 466f, 227f);
			g.drawImage(Assets.holeMarker, 436f, 227f);
			g.drawImage(Assets.holeMarker, 396f, 227f);
			g.drawImage(Assets.holeMarker, 355f, 227f);
			g.drawImage(Assets.holeMarker, 317f, 227f);
			
		}

	}

	/**
	 * Returns true only when an active network exists and reports connected; no active network
	 * gives false.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void pause() {
		// Leaving the screen stops every tone, as the release timer does.
		FluteGameScene.stopAllSounds();
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
	
	/**
	 * Animates the previous and next slides. Previous rises to 0 and next falls to -800; at the
	 * end, currentPage moves one page in that direction and the matching page flags are set, so
	 * sounds change only when the slide finishes, unlike page-dot taps.
	 */
	private void updatePageSlide(float delta) {
		if (slidingIn) {
			if (slideOffset < 0) {
				float offsetDelta = 700 * delta;
				slideOffset += offsetDelta;
			} else {
				slideOffset = 0;
				slidingIn = false;
				if (currentPage == page2Image) {
					currentPage = page1Image;
					showPage1();
				} else if (currentPage == page3Image) {
					currentPage = page2Image;
					showPage2();
				} else if (currentPage == page4Image) {
					currentPage = page3Image;
					showPage3();
				} else if (currentPage == page5Image) {
					currentPage = page4Image;
					showPage4();
				} else if (currentPage == page6Image) {
					currentPage = page5Image;
					showPage5();
				}
			}
		} else if (slidingOut) {
			if (slideOffset > -800) {
				float offsetDelta = 700 * delta;
				slideOffset -= offsetDelta;
			} else {
				slideOffset = -800;
				slidingOut = false;
				 if (currentPage == page5Image) {
					currentPage = page6Image;
					showPage6();
				} else if (currentPage == page4Image) {
					currentPage = page5Image;
					showPage5();
				} else if (currentPage == page3Image) {
					currentPage = page4Image;
					showPage4();
				} else if (currentPage == page2Image) {
					currentPage = page3Image;
					showPage3();
				} else if (currentPage == page1Image) {
					currentPage = page2Image;
					showPage2();
				}
			}
		}
	}
	
	/**
	 * The six showPage helpers each set one page flag and clear the other five; none of them
	 * touches currentPage or the slide state.
	 */
	private void showPage1() {
		atFirstPage = true;
		atSecondPage = false;
		atThirdPage = false;
		atFourthPage = false;
		atFifthPage = false;
		atSixthPage = false;
	}
	
	private void showPage2() {
		atFirstPage = false;
		atSecondPage = true;
		atThirdPage = false;
		atFourthPage = false;
		atFifthPage = false;
		atSixthPage = false;
	}
	
	private void showPage3() {
		atFirstPage = false;
		atSecondPage = false;
		atThirdPage = true;
		atFourthPage = false;
		atFifthPage = false;
		atSixthPage = false;
	}
	
	private void showPage4() {
		atFirstPage = false;
		atSecondPage = false;
		atThirdPage = false;
		atFourthPage = true;
		atFifthPage = false;
		atSixthPage = false;
	}
	
	private void showPage5() {
		atFirstPage = false;
		atSecondPage = false;
		atThirdPage = false;
		atFourthPage = false;
		atFifthPage = true;
		atSixthPage = false;
	}
	
	private void showPage6() {
		atFirstPage = false;
		atSecondPage = false;
		atThirdPage = false;
		atFourthPage = false;
		atFifthPage = false;
		atSixthPage = true;
	}
}

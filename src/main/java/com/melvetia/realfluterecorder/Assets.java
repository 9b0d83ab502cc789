/*
 * Loads every image, sound and song from the app's assets into static fields through AndroidGame's
 * newImage, newSound and newMusic, so any screen reads them as Assets fields without passing
 * objects around. load must run before a screen touches a field; GMSActivity calls it in
 * getInitScreen. Many fields are aliases set by chained assignment: 49 image files fill 82 image
 * fields, and 38 sound files fill 110 sound fields. Being static, the fields outlive the activity
 * that loaded them, and a later activity in the same process finds them ready.
 */
package com.melvetia.realfluterecorder;

import com.game.framework.Image;
import com.game.framework.Music;
import com.game.framework.Sound;
import com.game.framework.implementation.AndroidGame;

/**
 * Every image, tone, effect and song the screens use, loaded once from assets/. Where the screens
 * name one thing in several ways, all its fields hold the same object.
 */
public class Assets {
	/**
	 * Each group joined by one chained assignment in load refers to one Image, so replacing the
	 * file behind one name replaces it for all of them.
	 */
	public static Image background, keyboardLayout1, keyPanel1, page1Image, keyboardLayout2,
			keyPanel2, page2Image, keyboardLayout3, keyPanel3, page3Image, keyboardLayout4, keyPanel4,
			page4Image, keyboardLayout5, keyPanel5, page5Image, keyboardLayout6, keyPanel6, page6Image,
			keyboardSlide, slideOverlay, slideBar, navBar, spriteSheet, progressBarBackground, flute,
			notePanel, staff, fingerHole, holeCover, holeMarker, pressedBlackKey, touchHighlight,
			selectorImage, pressedKeyLeft, pressedKey1, pressGlowA, pressedKeyMiddle, pressedKey2,
			pressGlowB, pressedKeyRight, pressedKey3, pressGlowC, layoutSelectorBar, modeBar, songButton,
			layoutSelectorMarker, modeMarker, pageIndicator, rateLeftButton, rateRightButton, closeButton,
			songDialogButton, songDialogLeft, songDialogRight, menuButton, recordingsButton, stopSongButton,
			playingFrame1, playingFrame2, recordingFrame1, recordingFrame2, recordButton, pauseButton,
			playButton, noteLowC, ledgerNoteImage, noteNatural, noteImage, noteSharp, sharpNoteImage,
			resultNone, resultGreatBanner, resultPassBanner, resultFailBanner, resultPanel, retryButton,
			shareButton, sparkle, risingSprite1, risingSprite2, flyingNote;
	/**
	 * tone, note and noteSound with the same number share one AndroidSound, which keeps only its
	 * latest stream id, so stop through any of the three ends the last play started through any of
	 * them.
	 */
	public static Sound tone1, note1, noteSound1, tone2, note2, noteSound2, tone3, note3, noteSound3,
			tone4, note4, noteSound4, tone5, note5, noteSound5, tone6, note6, noteSound6, tone7, note7,
			noteSound7, tone8, note8, noteSound8, tone9, note9, noteSound9, tone10, note10, noteSound10,
			tone11, note11, noteSound11, tone12, note12, noteSound12, tone13, note13, noteSound13, tone14,
			note14, noteSound14, tone15, note15, noteSound15, tone16, note16, noteSound16, tone17, note17,
			noteSound17, tone18, note18, noteSound18, tone19, note19, noteSound19, tone20, note20,
			noteSound20, tone21, note21, noteSound21, tone22, note22, noteSound22, tone23, note23,
			noteSound23, tone24, note24, noteSound24, tone25, note25, noteSound25, tone26, note26,
			noteSound26, tone27, note27, noteSound27, tone28, note28, noteSound28, tone29, note29,
			noteSound29, tone30, note30, noteSound30, tone31, note31, noteSound31, tone32, note32,
			noteSound32, tone33, note33, noteSound33, tone34, note34, noteSound34, tone35, note35,
			noteSound35, tone36, note36, noteSound36, finishSound, cheerSound;
	/**
	 * Each holds an open asset descriptor but no MediaPlayer until its first play.
	 */
	public static Music bridalChorus, weWishYou, apologize, greenSleeves, canonInD, silentNight,
			amazingGrace, jingleBells, twinkleStar, happyBirthday;

	public static void load(AndroidGame game) {
		// background is the first field set, so a non-null value means load already ran and every
		// later call returns at once.
		if (background != null) {
			return;
		}
		background = game.newImage("background.png");
		// Assignment runs right to left: one image is decoded and all three fields get the same
		// reference.
		keyboardLayout1 = keyPanel1 = page1Image = game.newImage("page1.png");
		keyboardLayout2 = keyPanel2 = page2Image = game.newImage("page2.png");
		keyboardLayout3 = keyPanel3 = page3Image = game.newImage("page3.png");
		keyboardLayout4 = keyPanel4 = page4Image = game.newImage("page4.png");
		keyboardLayout5 = keyPanel5 = page5Image = game.newImage("page5.png");
		keyboardLayout6 = keyPanel6 = page6Image = game.newImage("page6.png");
		keyboardSlide = slideOverlay = slideBar = game.newImage("slide_bar.png");
		navBar = game.newImage("nav_bar.png");
		spriteSheet = game.newImage("menu_flute.png");
		// progressBarBackground and flute are the same flute.png object.
		progressBarBackground = flute = game.newImage("flute.png");
		notePanel = staff = game.newImage("staff.png");
		fingerHole = holeCover = holeMarker = game.newImage("hole.png");
		// Three names for black_key_pressed.png.
		pressedBlackKey = touchHighlight = selectorImage = game.newImage("black_key_pressed.png");
		pressedKeyLeft = pressedKey1 = pressGlowA = game.newImage("key_pressed_left.png");
		pressedKeyMiddle = pressedKey2 = pressGlowB = game.newImage("key_pressed_middle.png");
		pressedKeyRight = pressedKey3 = pressGlowC = game.newImage("key_pressed_right.png");
		layoutSelectorBar = modeBar = songButton = game.newImage("mode_bar.png");
		layoutSelectorMarker = modeMarker = pageIndicator = game.newImage("page_marker.png");
		// rateLeftButton and rateRightButton hold the popup_songs and popup_keys images; no other
		// field shares them.
		rateLeftButton = game.newImage("popup_songs.png");
		rateRightButton = game.newImage("popup_keys.png");
		closeButton = game.newImage("close.png");
		songDialogButton = game.newImage("dialog_option.png");
		songDialogLeft = game.newImage("dialog_songs.png");
		songDialogRight = game.newImage("dialog_free.png");
		menuButton = game.newImage("menu.png");
		recordingsButton = game.newImage("recordings.png");
		stopSongButton = game.newImage("stop_song.png");
		// The two frames of each pair are separate images loaded from separate files.
		playingFrame1 = game.newImage("playing1.png");
		playingFrame2 = game.newImage("playing2.png");
		recordingFrame1 = game.newImage("recording1.png");
		recordingFrame2 = game.newImage("recording2.png");
		recordButton = game.newImage("record.png");
		pauseButton = game.newImage("pause.png");
		playButton = game.newImage("play.png");
		// From here on some images have two names, one file each.
		noteLowC = ledgerNoteImage = game.newImage("note_low_c.png");
		noteNatural = noteImage = game.newImage("note.png");
		noteSharp = sharpNoteImage = game.newImage("note_sharp.png");
		// Each result image is its own object.
		resultNone = game.newImage("result_none.png");
		resultGreatBanner = game.newImage("result_great.png");
		resultPassBanner = game.newImage("result_pass.png");
		resultFailBanner = game.newImage("result_fail.png");
		resultPanel = game.newImage("result_panel.png");
		retryButton = game.newImage("retry.png");
		shareButton = game.newImage("share.png");
		sparkle = game.newImage("sparkle.png");
		risingSprite1 = game.newImage("rising1.png");
		risingSprite2 = game.newImage("rising2.png");
		flyingNote = game.newImage("flying_note.png");
		// 36 tones, one file each, every one loaded into the same SoundPool under three names.
		tone1 = note1 = noteSound1 = game.newSound("tone1.wav");
		tone2 = note2 = noteSound2 = game.newSound("tone2.wav");
		tone3 = note3 = noteSound3 = game.newSound("tone3.wav");
		tone4 = note4 = noteSound4 = game.newSound("tone4.wav");
		tone5 = note5 = noteSound5 = game.newSound("tone5.wav");
		tone6 = note6 = noteSound6 = game.newSound("tone6.wav");
		tone7 = note7 = noteSound7 = game.newSound("tone7.wav");
		tone8 = note8 = noteSound8 = game.newSound("tone8.wav");
		tone9 = note9 = noteSound9 = game.newSound("tone9.wav");
		tone10 = note10 = noteSound10 = game.newSound("tone10.wav");
		tone11 = note11 = noteSound11 = game.newSound("tone11.wav");
		tone12 = note12 = noteSound12 = game.newSound("tone12.wav");
		tone13 = note13 = noteSound13 = game.newSound("tone13.wav");
		tone14 = note14 = noteSound14 = game.newSound("tone14.wav");
		tone15 = note15 = noteSound15 = game.newSound("tone15.wav");
		tone16 = note16 = noteSound16 = game.newSound("tone16.wav");
		tone17 = note17 = noteSound17 = game.newSound("tone17.wav");
		tone18 = note18 = noteSound18 = game.newSound("tone18.wav");
		tone19 = note19 = noteSound19 = game.newSound("tone19.wav");
		tone20 = note20 = noteSound20 = game.newSound("tone20.wav");
		tone21 = note21 = noteSound21 = game.newSound("tone21.wav");
		tone22 = note22 = noteSound22 = game.newSound("tone22.wav");
		tone23 = note23 = noteSound23 = game.newSound("tone23.wav");
		tone24 = note24 = noteSound24 = game.newSound("tone24.wav");
		tone25 = note25 = noteSound25 = game.newSound("tone25.wav");
		tone26 = note26 = noteSound26 = game.newSound("tone26.wav");
		tone27 = note27 = noteSound27 = game.newSound("tone27.wav");
		tone28 = note28 = noteSound28 = game.newSound("tone28.wav");
		tone29 = note29 = noteSound29 = game.newSound("tone29.wav");
		tone30 = note30 = noteSound30 = game.newSound("tone30.wav");
		tone31 = note31 = noteSound31 = game.newSound("tone31.wav");
		tone32 = note32 = noteSound32 = game.newSound("tone32.wav");
		tone33 = note33 = noteSound33 = game.newSound("tone33.wav");
		tone34 = note34 = noteSound34 = game.newSound("tone34.wav");
		tone35 = note35 = noteSound35 = game.newSound("tone35.wav");
		tone36 = note36 = noteSound36 = game.newSound("tone36.wav");
		// The last two effects have a single name each.
		finishSound = game.newSound("finish.wav");
		cheerSound = game.newSound("cheer.wav");
		// Ten songs, each with its own descriptor.
		bridalChorus = game.newMusic("bridal_chorus.wav");
		weWishYou = game.newMusic("we_wish_you.wav");
		apologize = game.newMusic("apologize.wav");
		greenSleeves = game.newMusic("green_sleeves.wav");
		canonInD = game.newMusic("canon_in_d.wav");
		silentNight = game.newMusic("silent_night.wav");
		amazingGrace = game.newMusic("amazing_grace.wav");
		jingleBells = game.newMusic("jingle_bells.wav");
		twinkleStar = game.newMusic("twinkle_star.wav");
		happyBirthday = game.newMusic("happy_birthday.wav");
	}
}

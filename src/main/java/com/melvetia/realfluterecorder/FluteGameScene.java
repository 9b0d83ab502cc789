/*
 * Runs one song on an on-screen keyboard. The constructor picks a note list and songLength from
 * selectedSong, update turns touch batches into notes and animations, and draw paints the frame
 * from those fields. Every key press calls advanceSong, which plays the tone for the next
 * songNotes entry at the current keyboard position, so the song, not the key, sets the pitch. A
 * round runs an intro, a start caption and stage-1 play; finishSong moves to stage 2, where
 * updateSongStatus picks a result banner and the buttons respond. Static fields hold the song
 * choice, stage and recording state across scene instances.
 */
package com.melvetia.realfluterecorder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;

import com.game.framework.Game;
import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Screen;
import com.game.framework.implementation.AndroidGame;
import com.game.framework.implementation.Texts;
import com.game.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 演奏ゲーム画面の全ロジックを管理するシーン
 */
public class FluteGameScene extends Screen {

    /**
     * The title picked in GameSongs; the constructor chooses the song from it.
     */
    public static String selectedSong;

    // ゲームステージ
    // 1 = 曲名の紹介と演奏
    // 2 = 結果画面
    public static int currentStage;
    /**
     * Static, so its value outlives this instance. The constructor sets it true, and openMenu sets
     * it false before a new MenuScene replaces this one.
     */
    public static boolean scenePlaying;
    /**
     * Static like scenePlaying. When true, the result screen skips its sound in updateSongStatus
     * and skips the sparkles and rising sprites in draw(). restartSong clears it.
     */
    public static boolean hideCelebration;
    // 右上のボタンで開始・停止を切り替える状態
    public static boolean musicPlaying;
    // インジケーター画像の切り替え間隔（秒）
    public static float FRAME_TIMER = 0.45F;

    // 押された音に対応する運指の表示フラグ
    boolean d5Active;
    /**
     * Along with d5Active above, these hold the upper and sharp fingerings. drawKeyLights latches
     * them from the touch flags and blackKeyX, and clearNoteFlags clears them. drawNoteLabel shows
     * the label of the first set flag in its order, naturals before sharps.
     */
    boolean e5Active;
    boolean cSharp4Active;
    boolean dSharp4Active;
    boolean fSharp4Active;
    boolean gSharp4Active;
    boolean aSharp4Active;
    boolean cSharp5Active;
    boolean dSharp5Active;

    // 曲の音符列
    String[] songNotes;
    /**
     * When set, update raises answerOffset toward 0 at 900 px/s and then selects position 1. It is
     * checked before moveForwardLastQuestion, so with both set only this slide runs.
     */
    private boolean moveBackToFirst;
    /**
     * Mirror of moveBackToFirst: it lowers answerOffset to -800, then sets the layout image and
     * the quest flags to position 4 together.
     */
    private boolean moveForwardLastQuestion;
    /**
     * finishSong writes loopStartIndex + noteIndex here before onNoteHit adds one, so it counts
     * the index reached. updateSongStatus halves it with integer division to get the pass
     * threshold.
     */
    private int totalNotesPlayed;
    /**
     * Snapshot of missCount taken by finishSong. Above 10 the result is the fail banner, whatever
     * totalNotesPlayed is.
     */
    private int finalMissCount;

    // 白い鍵盤のタッチ
    boolean noteOneTouch;
    /**
     * Each touch flag is set by a type-0 event inside one of its key's boxes and cleared by any
     * type-1 event. While it is true, draw shows the pressed key image, drawKeyLights latches the
     * matching note flag, and onNoteHit reads it to place the sparkle burst.
     */
    boolean noteTwoTouch;
    boolean noteThreeTouch;
    boolean noteFourTouch;
    boolean noteFiveTouch;
    boolean noteSixTouch;
    boolean noteSevenTouch;
    boolean noteEightTouch;
    boolean noteNineTouch;
    boolean noteTenTouch;
    // 黒い鍵盤のタッチ
    boolean blackKeyPress;

    /**
     * These note flags latch. drawKeyLights switches them on from the touch flags, and only
     * clearNoteFlags switches them off, so the last note's fingering and label stay on screen after
     * the touch flags drop.
     */
    boolean c4Active;
    boolean d4Active;
    boolean e4Active;
    boolean f4Active;
    boolean g4Active;
    boolean a4Active;
    boolean b4Active;
    boolean c5Active;

    /**
     * Holds the two recording-indicator frames in the order the constructor adds them.
     * indicatorIndex, which is only ever 0 or 1, picks the frame that is shown.
     */
    ArrayList<Image> indicatorFrames = new ArrayList<>(2);
    /**
     * The frame draw shows while musicPlaying is true. update replaces it only when the frame
     * timer fires during recording, so it starts on the first frame.
     */
    private Image indicatorPic = Assets.recordingFrame1;
    int indicatorIndex = 0;
    // 押された黒い鍵盤の位置
    int blackKeyX = 53;
    /**
     * Always 132 here; draw() adds 135, so the pressed black key is drawn at 267.
     */
    int blackKeyY = 132;
    /**
     * Seconds gathered toward the next indicator toggle. It keeps growing whether or not recording
     * runs, so the toggle phase carries on across starts and stops.
     */
    float frameTimerAccum = 0.0F;
    /**
     * The scene's own copy of selectedSong, read by the intro, the result panel and shareScore. A
     * later change to the static does not reach this instance.
     */
    private String songTitle = "";
    /**
     * updateSongStatus sets it to an empty string in both stages. draw paints it during gameplay
     * at questionTextX, questionTextY with titleAlpha.
     */
    private String messageText = "";
    /**
     * 30 during play. updateSongStatus raises it to 35 on the result screen, and restartSong
     * leaves it at 35.
     */
    private float questionTextSize = 30.0F;
    /**
     * Starts black. The intro switches it to the parsed color once the title passes y 220, and
     * restartSong does not switch it back, so later intros start in that color.
     */
    private int questionTextColor = Color.BLACK;
    /**
     * System.nanoTime() stamp taken at the last type-1 event while stopSoundOnRelease is on.
     * update compares it with the clock to stop tones 0.5 s later.
     */
    long touchTimer = 0L;
    /**
     * gameHost and activity are the same object as game. They are cast once in the constructor,
     * one for host calls such as ads and recording and one for Android activity calls.
     */
    AndroidGame gameHost;
    Activity activity;
    /**
     * True between a type-1 event and the delayed stop. A later type-0 event clears it, which
     * cancels that stop.
     */
    boolean touchHeld;
    /**
     * Guards the result sound so that updateSongStatus plays it once per result. restartSong
     * clears it for the next round.
     */
    private boolean hasPlayedIntroSound;
    /**
     * titleAlpha and stageAlpha rise by 4 per update while currentStage is positive. They reach
     * 255 on the 64th update (63 × 4 = 252, then 256 is clamped), about 1.07 s at 60 updates a
     * second. restartSong does not lower them.
     */
    private int titleAlpha;
    private int stageAlpha;
    // 鍵盤スライドのオフセット
    private int answerOffset;
    private boolean restartMode;
    /**
     * The three phase flags run in order. showIntro covers the title rise and a 1.5 s hold,
     * showTitle gives 2.1 s of start caption, and then showGameplayScreen takes over. That last
     * phase is the only one where key presses count and updateSongStatus acts.
     */
    private boolean showTitle;
    private boolean showGameplayScreen;
    private boolean showIntro;
    /**
     * pushNextQuestion and pushPreviousQuestion run the arrow-button slides in
     * updateStageTransition at 700 px/s. Unlike selector taps, they change the quest flags only
     * when the slide ends.
     */
    private boolean pushNextQuestion;
    private boolean pushPreviousQuestion;
    /**
     * True once Jingle Bells or Ode to Joy has swapped to its short list. It makes the progress
     * bar count loopStartIndex + noteIndex, and it tells advanceSong that the next end check
     * finishes the song.
     */
    private boolean practiceRepeat;
    private boolean showPracticeScreen;

    // 選択中の鍵盤位置（1〜6）
    boolean firstQuest;
    /**
     * With firstQuest above and the rest below, these form a one-of-six choice of keyboard
     * position: each setCursorPositionN sets its own flag and clears the other five. advanceSong
     * reads them to pick tones, and draw places the selector marker from them.
     */
    boolean secondQuest;
    boolean thirdQuest;
    boolean fourthQuest;
    boolean fifthQuest;
    boolean sixthQuest;
    /**
     * True while a selector slide runs, in either direction. update clears it when answerOffset
     * reaches the end the set quest flag calls for, and sets cursorPosition at that moment.
     */
    private boolean moveQuestionLeft;
    /**
     * The keyboard layout image that draw paints at (0, 265). It also records the settled
     * position: the slide code compares it by reference with Assets.keyboardLayout1 to 6, so it
     * must hold one of those six images.
     */
    private Image cursorPosition;
    int difficulty;
    /**
     * questionTextX and questionTextY place the intro title and the gameplay message.
     * questionTextY falls from 280 to 138 during the intro, and questionTextX becomes 90 on the
     * result screen.
     */
    private int questionTextX;
    private int questionTextY;
    private int songPlayingX;
    /**
     * Position of the flying note drawn in stage 1. onNoteHit resets it to (450, 300) on every
     * note, matching these starting values.
     */
    private int music_note_x;
    private int music_note_y;
    /**
     * bt_X and bt_Y place the four-sparkle burst. onNoteHit puts bt_X at the pressed key and bt_Y
     * at 250. In play bt_Y then falls at 100 px/s; on the result screen it loops down from 280 and
     * also times when the buttons begin to respond.
     */
    private int bt_X;
    private int bt_Y;
    /**
     * Drawn width and height of each sparkle, scaled from a 42 × 42 source. In play it drops by 2
     * per update from 42, reaching 0 after 21 updates. On the result screen it drops by 1 per
     * update and resets to 30 on each loop.
     */
    private int sparkleSize;
    /**
     * Gate for the result-screen buttons. updateFallingNote sets it once bt_Y is at or below 180,
     * and restartSong clears it.
     */
    private boolean showMusicNote;
    /**
     * Drop speed of the result banner before the 1.5 factor in updateSongStatus: 140 × 1.5 = 210
     * px/s.
     */
    private int resultDropSpeed;
    /**
     * Alpha of the flying note. It is reset to 255 on each note and lowered toward 50 while the
     * note flies.
     */
    private int flyingNoteAlpha;
    // 結果画面の画像
    private Image gameMode;
    /**
     * After the constructor, showFlyingNote turns on at the first note, and only restartSong turns
     * it off. keepFlyingNote is cleared by onNoteHit and restartSong. Either flag keeps the flying
     * note moving in update.
     */
    private boolean showFlyingNote;
    private boolean keepFlyingNote;
    /**
     * Position of the gameMode banner image. During play celebrationY is held at 1 and
     * celebrationX is 900, or 805 after a restart. finishSong moves it to y -200 so it drops in,
     * and updateSongStatus sets x to 230, or 126 for the fail banner.
     */
    private int celebrationX;
    private int celebrationY;
    /**
     * Index in songNotes of the next note to play. advanceSong reads it, onNoteHit increments it,
     * and the two looping songs set it back to 0 when they swap lists. draw skips the fingering
     * while it is 0.
     */
    private int noteIndex;
    private int missCount;
    /**
     * Number of notes counted before a list swap: 99 for Jingle Bells, 61 for Ode to Joy. It is
     * added to noteIndex for the progress bar and for totalNotesPlayed.
     */
    private int loopStartIndex;
    /**
     * nanoTime stamp used to time the intro hold and the start caption. 0 means no timer is
     * running, so each phase sets it on its first update and puts it back to 0 when it ends.
     */
    long playTimer;

    /**
     * At most one of the song flags is set, and only by the constructor. restartSong uses them to
     * reload the list, advanceSong uses them for position switches and loops, and draw uses them
     * to size the title.
     */
    private boolean isJingleBells;
    private boolean isOdeToJoy;
    private boolean isBrotherJohn;
    private boolean isTwinkleTwinkle;
    private boolean isAllOfMe;
    private boolean isMexicanHatDance;
    private boolean isAuraLee;
    private boolean isCarelessWhisper;
    private boolean isGoodKing;
    private boolean isHappyBirthday;
    private boolean isMyFifth;
    private boolean isFurElise;
    private boolean isHappy;
    private boolean isHarryPotter;
    private boolean isHickoryDickory;
    private boolean isHallOfMountainKing;
    private boolean isLaBamba;
    private boolean isIfIWereABoy;
    private boolean isLetHerGo;
    private boolean isMinuet;
    private boolean isSilentNight;
    private boolean isWeWishYou;
    private boolean isMyHeartWillGoOn;
    private boolean isFaded;
    private boolean isCantHelpFalling;
    private boolean isBrokenAngel;
    private boolean isWonderfulWorld;
    private boolean isAndILoveHer;
    private boolean isAuldLangSyne;
    private boolean isAveMaria;
    private boolean isAwayInAManger;
    private boolean isEveryBreath;
    private boolean isLaLaLa;

    // お祝い用に上昇する画像
    private int activeSprite1Alpha;
    private int activeSprite2Alpha;
    private float activeSprite1X;
    private int activeSprite1Y;
    private int activeSprite2X;
    private int activeSprite2Y;
    Image activeSprite2Image;
    Image activeSprite1Image;
    /**
     * Drawn 110 px left of and 80 px below activeSprite1, with the same alpha. After each reset it
     * is the other of the two rising images; the constructor starts both on risingSprite2.
     */
    Image activeSprite1PairImage;
    /**
     * Shared source for the 1-in-5 interstitial checks and for the sprite image picks.
     */
    Random random;
    /**
     * Set to 1 in the constructor. update calls updateSongStatus only in mode 1.
     */
    private int updateMode;
    /**
     * Used only as the progress-bar denominator, so it need not equal songNotes.length. It must
     * not be 0, because draw() divides by it every frame.
     */
    private int songLength;
    /**
     * These six flags get no assignment in the constructor before the title test; Java starts
     * boolean fields at false.
     */
    private boolean isSantaClaus;
    private boolean isNumb;
    private boolean isYoureBeautiful;
    private boolean isWakaWaka;
    private boolean isSpring;
    private boolean isSeeYouAgain;

    /**
     * game must be both an AndroidGame and an Activity, or one of the casts throws
     * ClassCastException. The song is chosen once, here, from selectedSong.
     */
    public FluteGameScene(Game game) {
        // Screen keeps the game. update and draw reach input and graphics through the inherited
        // game field.
        super(game);
        gameHost = (AndroidGame) game;
        activity = (Activity) game;
        touchHeld = false;
        hasPlayedIntroSound = false;
        titleAlpha = 0;
        stageAlpha = 0;
        answerOffset = 0;
        restartMode = false;
        showTitle = false;
        scenePlaying = true;
        showGameplayScreen = false;
        showIntro = true;
        pushNextQuestion = false;
        pushPreviousQuestion = false;
        practiceRepeat = false;
        hideCelebration = false;
        showPracticeScreen = false;
        indicatorFrames.add(Assets.recordingFrame1);
        indicatorFrames.add(Assets.recordingFrame2);
        firstQuest = false;
        secondQuest = false;
        thirdQuest = false;
        // fourthQuest and cursorPosition both start at position 4. The slide code compares the
        // two, so they must agree whenever no slide is running.
        fourthQuest = true;
        fifthQuest = false;
        sixthQuest = false;
        moveQuestionLeft = false;
        cursorPosition = Assets.keyboardLayout4;
        difficulty = gameHost.getDifficulty();
        questionTextX = 260;
        questionTextY = 280;
        songPlayingX = 600;
        // The flying note's start point. onNoteHit puts it back here on every note.
        music_note_x = 450;
        music_note_y = 300;
        // Burst start values before the first note. Nothing draws the burst until showFlyingNote
        // is set or the result screen shows.
        bt_X = -100;
        bt_Y = 250;
        sparkleSize = 42;
        showMusicNote = false;
        resultDropSpeed = 140;
        flyingNoteAlpha = 255;
        gameMode = Assets.resultNone;
        showFlyingNote = false;
        keepFlyingNote = false;
        // The banner waits at x 900, right of the 800 px width the progress bar spans, until
        // finishSong moves it.
        celebrationX = 900;
        celebrationY = 600;
        noteIndex = 0;
        missCount = 0;
        loopStartIndex = 0;
        playTimer = 0L;
        isJingleBells = false;
        isOdeToJoy = false;
        isBrotherJohn = false;
        isTwinkleTwinkle = false;
        isAllOfMe = false;
        isMexicanHatDance = false;
        isAuraLee = false;
        isCarelessWhisper = false;
        isGoodKing = false;
        isHappyBirthday = false;
        isMyFifth = false;
        isFurElise = false;
        isHappy = false;
        isHarryPotter = false;
        isHickoryDickory = false;
        isHallOfMountainKing = false;
        isLaBamba = false;
        isIfIWereABoy = false;
        isLetHerGo = false;
        isMinuet = false;
        isSilentNight = false;
        isWeWishYou = false;
        isMyHeartWillGoOn = false;
        isFaded = false;
        isCantHelpFalling = false;
        isBrokenAngel = false;
        isWonderfulWorld = false;
        isAndILoveHer = false;
        isAuldLangSyne = false;
        isAveMaria = false;
        isAwayInAManger = false;
        isEveryBreath = false;
        isLaLaLa = false;
        activeSprite1Alpha = 255;
        activeSprite2Alpha = 255;
        // Starting points of the two rising sprites. update moves them only while a pass or great
        // banner shows.
        activeSprite1X = 320;
        activeSprite1Y = 480;
        activeSprite2X = 300;
        activeSprite2Y = 480;
        activeSprite2Image = Assets.risingSprite1;
        activeSprite1Image = Assets.risingSprite2;
        activeSprite1PairImage = Assets.risingSprite2;
        random = new Random();
        updateMode = 1;
        // currentStage is static and may still hold 2 from an earlier round, so each new scene
        // sets it back to 1.
        currentStage = 1;
        // selectedSong must not be null, because the title test below calls equals on it.
        songTitle = selectedSong;
        // The first titles must match exactly; the later ones match by substring, and the first
        // hit wins. So "Happy Birthday" is tested before the "Happy - Pharell Williams" substring,
        // "La Bamba" before "La La La", and any title containing "Spring" that reaches that branch
        // goes to Spring. A title with no branch leaves songNotes null and songLength 0.
        // advanceSong reads songNotes.length and draw() divides by songLength, so every title offered
        // to this scene needs a branch here.
        if (selectedSong.equals("Jingle Bells")) {
            songLength = 149;
            isJingleBells = true;
            loadJingleBells();
        } else if (selectedSong.equals("Ode To Joy")) {
            songLength = 94;
            isOdeToJoy = true;
            loadOdeToJoy();
        } else if (selectedSong.equals("Brother John")) {
            songLength = 56;
            isBrotherJohn = true;
            loadBrotherJohn(false);
        } else if (selectedSong.equals("Twinkle Twinkle Little Star")) {
            songLength = 84;
            isTwinkleTwinkle = true;
            loadTwinkleTwinkle();
        } else if (selectedSong.equals("All of Me - John Legend")) {
            songLength = 156;
            isAllOfMe = true;
            loadAllOfMe();
        } else if (selectedSong.equals("Mexican Hat Dance")) {
            songLength = 38;
            isMexicanHatDance = true;
            loadMexicanHatDance();
        } else if (selectedSong.equals("Aura Lee")) {
            songLength = 48;
            isAuraLee = true;
            loadAuraLee(false);
        } else if (selectedSong.equals("Careless Whisper")) {
            songLength = 172;
            isCarelessWhisper = true;
            loadCarelessWhisper();
        } else if (selectedSong.equals("Good King")) {
            songLength = 52;
            isGoodKing = true;
            loadGoodKing(false);
        } else if (selectedSong.equals("Happy Birthday")) {
            songLength = 100;
            isHappyBirthday = true;
            loadHappyBirthday();
        } else if (selectedSong.equals("My Fifth")) {
            songLength = 36;
            isMyFifth = true;
            loadMyFifth(false);
        } else if (selectedSong.equals("What a Wonderful World")) {
            songLength = 84;
            isWonderfulWorld = true;
            loadWonderfulWorld();
        } else if (selectedSong.equals("And I Love Her - The Beatles")) {
            songLength = 138;
            isAndILoveHer = true;
            loadAndILoveHer();
            // cursorPosition is still keyboardLayout4 here, so the first inner branch runs.
            // answerOffset starts at 0, and update slides it to -800 in about 0.89 s before
            // showing keyboardLayout5. The intro lasts about 4 s, so at normal frame rates the
            // slide ends before keys respond.
            setCursorPosition5();
            if (cursorPosition != Assets.keyboardLayout5) {
                moveQuestionLeft = true;
                if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                        || cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4) {
                    answerOffset = 0;
                } else if (cursorPosition == Assets.keyboardLayout6) {
                    answerOffset = -800;
                }
            }
        } else if (selectedSong.equals("Auld Lang Syne")) {
            songLength = 120;
            isAuldLangSyne = true;
            loadAuldLangSyne();
        } else if (selectedSong.equals("Fur Elise - Beethoven")) {
            songLength = 133;
            isFurElise = true;
            loadFurElise();
        } else if (selectedSong.equals("Ave Maria")) {
            songLength = 51;
            isAveMaria = true;
            loadAveMaria();
        } else if (selectedSong.equals("Away in a Manger")) {
            songLength = 56;
            isAwayInAManger = true;
            loadAwayInAManger();
        } else if (selectedSong.contains("Broken Angel")) {
            songLength = 97;
            isBrokenAngel = true;
            loadBrokenAngel();
        } else if (selectedSong.contains("Can't Help Falling")) {
            songLength = 59;
            isCantHelpFalling = true;
            loadCantHelpFalling();
        } else if (selectedSong.contains("Every Breath You Take")) {
            songLength = 108;
            isEveryBreath = true;
            loadEveryBreath();
        } else if (selectedSong.contains("Faded - Alan")) {
            songLength = 86;
            isFaded = true;
            loadFaded();
            // Starts at position 5 with the same slide as the And I Love Her branch.
            setCursorPosition5();
            if (cursorPosition != Assets.keyboardLayout5) {
                moveQuestionLeft = true;
                if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                        || cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4) {
                    answerOffset = 0;
                } else if (cursorPosition == Assets.keyboardLayout6) {
                    answerOffset = -800;
                }
            }
        } else if (selectedSong.contains("Happy - Pharell Williams")) {
            songLength = 78;
            isHappy = true;
            loadHappy();
        } else if (selectedSong.contains("Harry Porter - Theme Song")) {
            songLength = 67;
            isHarryPotter = true;
            loadHarryPotter();
        } else if (selectedSong.contains("Hickory Dickory Dock")) {
            songLength = 64;
            isHickoryDickory = true;
            loadHickoryDickory();
        } else if (selectedSong.contains("In the hall of the mountain king")) {
            songLength = 102;
            isHallOfMountainKing = true;
            loadHallOfMountainKing();
        } else if (selectedSong.contains("If I were a Boy - Beyonce")) {
            songLength = 272;
            isIfIWereABoy = true;
            loadIfIWereABoy();
        } else if (selectedSong.contains("Let Her Go - Passenger")) {
            songLength = 141;
            isLetHerGo = true;
            loadLetHerGo();
        } else if (selectedSong.contains("Minuet - Boccherini")) {
            songLength = 89;
            isMinuet = true;
            loadMinuet();
        } else if (selectedSong.contains("Silent Night - Josef Mohr")) {
            songLength = 74;
            isSilentNight = true;
            loadSilentNight();
        } else if (selectedSong.contains("We Wish You a Merry Christmas")) {
            songLength = 95;
            isWeWishYou = true;
            loadWeWishYou();
        } else if (selectedSong.contains("My Heart Will Go On - Celine Dion")) {
            songLength = 90;
            isMyHeartWillGoOn = true;
            loadMyHeartWillGoOn();
        } else if (selectedSong.contains("La Bamba")) {
            songLength = 83;
            isLaBamba = true;
            loadLaBamba();
        } else if (selectedSong.contains("La La La")) {
            songLength = 199;
            isLaLaLa = true;
            loadLaLaLa();
            // Starts at position 5 in the same way as the branches above.
            setCursorPosition5();
            if (cursorPosition != Assets.keyboardLayout5) {
                moveQuestionLeft = true;
                if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                        || cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4) {
                    answerOffset = 0;
                } else if (cursorPosition == Assets.keyboardLayout6) {
                    answerOffset = -800;
                }
            }
        } else if (selectedSong.contains("Santa Claus Is Coming To Town")) {
            songLength = 83;
            isSantaClaus = true;
            loadSantaClaus();
            // Also starts at position 5, like the branches above.
            setCursorPosition5();
            if (cursorPosition != Assets.keyboardLayout5) {
                moveQuestionLeft = true;
                if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                        || cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4) {
                    answerOffset = 0;
                } else if (cursorPosition == Assets.keyboardLayout6) {
                    answerOffset = -800;
                }
            }
        } else if (selectedSong.contains("Numb - Linking Park")) {
            songLength = 114;
            isNumb = true;
            loadNumb();
        } else if (selectedSong.contains("You're Beautiful")) {
            songLength = 112;
            isYoureBeautiful = true;
            loadYoureBeautiful();
        } else if (selectedSong.contains("Waka Waka")) {
            songLength = 120;
            isWakaWaka = true;
            loadWakaWaka();
        } else if (selectedSong.contains("Spring")) {
            songLength = 72;
            isSpring = true;
            loadSpring();
        } else if (selectedSong.contains("See You Again")) {
            songLength = 180;
            isSeeYouAgain = true;
            loadSeeYouAgain();
            // The fifth title that starts at position 5; the other songs keep position 4 from the
            // constructor.
            setCursorPosition5();
            if (cursorPosition != Assets.keyboardLayout5) {
                moveQuestionLeft = true;
                if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                        || cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4) {
                    answerOffset = 0;
                } else if (cursorPosition == Assets.keyboardLayout6) {
                    answerOffset = -800;
                }
            }
        }
    }

    /**
     * 101 entries. advanceSong replaces this list with loadJingleBellsShort while playing index
     * 99, so index 100 is never reached, and the index-48 check does nothing on this first pass.
     */
    private void loadJingleBells() {
        songNotes = new String[]{"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
                "e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
                "f", "e", "e", "e", "g", "g", "f", "d", "c", "d", "d", "b", "a", "g", "d", "d", "d", "b", "a", "g", "e",
                "e", "e", "c", "b", "a", "fLil", "d", "e", "d", "c", "a", "b", "d", "d", "b", "a", "g", "d", "d", "d",
                "b", "a", "g", "e", "e", "e", "c", "b", "a", "d", "d", "d", "d", "e", "d", "c", "a", "g", "d"};
    }

    /**
     * 49 entries, the same as the first 49 of loadJingleBells. It is loaded at the repeat and ends
     * the song on index 48, its last entry.
     */
    private void loadJingleBellsShort() {
        songNotes = new String[]{"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
                "e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
                "f", "e", "e", "e", "g", "g", "f", "d", "c"};
    }

    /**
     * 62 entries. Playing index 61, the last one, swaps in loadShortTune.
     */
    private void loadOdeToJoy() {
        songNotes = new String[]{"e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "e", "d", "d", "e", "e", "f", "g",
                "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c", "d", "d", "e", "c", "d", "e", "f", "e", "c", "d",
                "e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c",
                "c"};
    }

    /**
     * 32 entries, equal to entries 30 to 61 of loadOdeToJoy. The song ends on index 31, its last
     * entry.
     */
    private void loadShortTune() {
        songNotes = new String[]{"d", "d", "e", "c", "d", "e", "f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e",
                "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c"};
    }

    /**
     * 38 entries, equal to songLength. advanceSong moves to position 3 after index 19 and ends the
     * song on index 37.
     */
    private void loadMexicanHatDance() {
        songNotes = new String[]{"g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c",
                "g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c"};
    }

    /**
     * 56 entries, equal to songLength. The position switch follows index 28, and the song ends on
     * index 55.
     */
    private void loadBrotherJohn(boolean wait4Note) {
        songNotes = new String[]{"c", "d", "e", "c", "c", "d", "e", "c", "e", "f", "g", "e", "f", "g", "g", "f", "e", "c", "g",
                "f", "e", "c", "c", "g", "c", "c", "g", "c", "c", "d", "e", "c", "c", "d", "e", "c", "e", "f", "g", "e",
                "f", "g", "g", "f", "e", "c", "g", "f", "e", "c", "c", "g", "c", "c", "g", "c"};
    }

    /**
     * 36 entries, equal to songLength. The switch follows index 18, and the end comes on index 35.
     */
    private void loadMyFifth(boolean wait4Note) {
        songNotes = new String[]{"c", "c", "c", "g", "f", "e", "e", "e", "d", "c", "c", "c", "g", "f", "e", "e", "e", "c", "c",
                "c", "c", "g", "f", "e", "e", "e", "d", "c", "c", "c", "g", "f", "e", "e", "e", "c"};
    }

    /**
     * 84 entries, equal to songLength. The switch to position 3 follows index 42.
     */
    private void loadTwinkleTwinkle() {
        songNotes = new String[]{"c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "g", "g", "f", "f", "e",
                "e", "d", "g", "g", "f", "f", "e", "e", "d", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d",
                "d", "c", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "g", "g", "f", "f", "e",
                "e", "d", "g", "g", "f", "f", "e", "e", "d", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d",
                "d", "c"};
    }

    private void loadAllOfMe() {
        songNotes = new String[]{"f", "aLil", "c", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c", "dLil",
                "cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c", "gLil", "cLil", "c", "gLil",
                "aLil", "c", "aLil", "f", "aLil", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c",
                "dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c", "gLil", "cLil", "c",
                "gLil", "aLil", "c", "aLil", "cLil", "f", "f", "dLil", "cLil", "c", "aLil", "gLil", "g", "f", "dLil",
                "f", "f", "f", "dLil", "cLil", "c", "c", "aLil", "gLil", "aLil", "c", "dLil", "c", "f", "c", "aLil",
                "gLil", "c", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "c", "aLil", "aLil", "aLil",
                "gLil", "aLil", "aLil", "c", "c", "dLil", "c", "f", "c", "aLil", "gLil", "c", "c", "c", "aLil", "aLil",
                "aLil", "gLil", "aLil", "aLil", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "cLil",
                "dLil", "gLil", "g", "f", "dLil", "c", "c", "aLil", "c", "cLil", "dLil", "gLil", "g", "f", "dLil", "c",
                "c", "c", "aLil"};
    }

    private void loadAuraLee(boolean wait4Note) {
        songNotes = new String[]{"c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f", "c", "f", "e", "f", "g", "d", "g",
                "f", "e", "d", "e", "f"};
    }

    private void loadCarelessWhisper() {
        songNotes = new String[]{"e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil", "f", "d", "c", "aLil", "f", "d", "aLil",
                "a", "f", "d", "aLil", "a", "a", "a", "c", "d", "e", "f", "g", "a", "e", "d", "a", "f", "e", "d", "a",
                "f", "c", "aLil", "f", "d", "c", "aLil", "f", "d", "aLil", "a", "f", "d", "aLil", "a", "a", "aLil", "c",
                "d", "e", "f", "g", "a", "a", "a", "g", "f", "d", "d", "a", "aLil", "a", "a", "d", "f", "d", "a", "g",
                "f", "e", "d", "e", "f", "g", "a", "d", "e", "f", "d", "c", "aLil", "a", "aLil", "a", "aLil", "a",
                "aLil", "a", "a", "a", "g", "f", "e", "d", "e", "d", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d",
                "f", "d", "g", "f", "e", "d", "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "e", "d", "c",
                "c", "d", "c", "f", "f", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "d", "e", "f", "e", "d"};
    }

    private void loadHappyBirthday() {
        songNotes = new String[]{"c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c", "c", "c", "a", "f", "e", "d",
                "aLil", "aLil", "a", "f", "g", "f", "c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c",
                "c", "c", "a", "f", "e", "d", "aLil", "aLil", "a", "f", "g", "f"};
    }

    /**
     * 52 entries, equal to songLength. The switch to position 3 follows index 26.
     */
    private void loadGoodKing(boolean wait4Note) {
        songNotes = new String[]{"f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f",
                "c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f",
                "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f"};
    }

    /**
     * 84 entries, equal to songLength. The switch to position 3 follows index 42.
     */
    private void loadWonderfulWorld() {
        songNotes = new String[]{"c", "e", "f", "a", "c", "d", "d", "d", "c", "f", "aLil", "aLil", "aLil", "a", "a", "g", "g",
                "f", "f", "f", "f", "f", "f", "f", "f", "f", "e", "f", "g", "a", "a", "a", "a", "f", "g", "f", "f", "f",
                "e", "f", "g", "f", "c", "e", "f", "a", "c", "d", "d", "d", "c", "f", "aLil", "aLil", "aLil", "a", "a",
                "g", "g", "f", "f", "f", "f", "f", "f", "f", "f", "f", "e", "f", "g", "a", "a", "a", "a", "f", "g", "f",
                "f", "f", "e", "f", "g", "f"};
    }

    /**
     * Played from position 5, set by the constructor, until advanceSong moves to position 4 after
     * index 69.
     */
    private void loadAndILoveHer() {
        songNotes = new String[]{"f", "gLil", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil",
                "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "gLil", "gLil",
                "gLil", "b", "dLil", "b", "gLil", "b", "dLil", "b", "gLil", "b", "gLil", "b", "gLil", "fLil", "fLil",
                "g", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil",
                "e", "e", "cLil", "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "b", "f", "gLil", "a", "dLil",
                "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil",
                "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "gLil", "gLil", "gLil", "b", "dLil", "b", "gLil", "b",
                "dLil", "b", "gLil", "b", "gLil", "b", "gLil", "fLil", "fLil", "g", "a", "dLil", "cLil", "e", "fLil",
                "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil",
                "cLil", "b", "cLil", "gLil", "b"};
    }

    /**
     * advanceSong moves this song to position 3 after index 60, half of its songLength of 120.
     */
    private void loadAuldLangSyne() {
        songNotes = new String[]{"a", "dLil", "d", "dLil", "g", "f", "dLil", "f", "g", "f", "dLil", "dLil", "g", "aLil", "c",
                "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "c", "c",
                "aLil", "g", "g", "dLil", "f", "dLil", "f", "c", "aLil", "g", "g", "aLil", "c", "c", "aLil", "g", "g",
                "dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "a", "dLil", "d", "dLil", "g",
                "f", "dLil", "f", "g", "f", "dLil", "dLil", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f",
                "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "c", "c", "aLil", "g", "g", "dLil", "f",
                "dLil", "f", "c", "aLil", "g", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g",
                "f", "dLil", "c", "c", "aLil", "dLil"};
    }

    private void loadFurElise() {
        songNotes = new String[]{"e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c",
                "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "e",
                "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c", "c", "e",
                "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "b", "c", "d",
                "e", "g", "f", "e", "d", "f", "e", "d", "c", "e", "d", "c", "b", "e", "e", "e", "e", "e", "dLil", "e",
                "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b",
                "e", "gLil", "b", "c", "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e",
                "c", "b", "a"};
    }

    private void loadBrokenAngel() {
        songNotes = new String[]{"dLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil",
                "cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f",
                "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil",
                "f", "cLil", "dLil", "f", "dLil", "fLil", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f",
                "dLil", "fLil", "dLil", "f", "dLil", "f", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f",
                "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil",
                "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil"};
    }

    private void loadCantHelpFalling() {
        songNotes = new String[]{"d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil",
                "e", "d", "d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil",
                "e", "d", "cLil", "fLil", "a", "cLilfar", "cLilfar", "cLil", "fLil", "a", "cLilfar", "b", "cLil",
                "fLil", "a", "cLilfar", "cLilfar", "a", "a", "fLil", "a", "fLil", "g", "d", "d"};
    }

    private void loadAveMaria() {
        songNotes = new String[]{"c", "b", "cfar", "efar", "d", "c", "dfar", "efar", "dfar", "cfar", "b", "a", "b", "cfar",
                "efar", "efar", "dfar", "cfar", "b", "a", "efar", "fLil", "efar", "dLilfar", "b", "dfar", "cfar", "b",
                "dfar", "efar", "f", "dfar", "b", "cfar", "efar", "dfar", "dfar", "b", "a", "cLilfar", "efar", "g",
                "efar", "cLilfar", "dfar", "a", "b", "cfar", "b", "a", "g"};
    }

    private void loadAwayInAManger() {
        songNotes = new String[]{"g", "g", "a", "b", "dfar", "cfar", "b", "d", "fLil", "g", "d", "g", "g", "b", "a", "g", "g",
                "d", "e", "g", "e", "d", "d", "g", "g", "a", "b", "b", "dfar", "dfar", "b", "e", "a", "d", "g", "g",
                "b", "a", "g", "g", "d", "e", "cfar", "e", "d", "d", "g", "g", "a", "b", "dfar", "cfar", "b", "d",
                "fLil", "g"};
    }

    private void loadEveryBreath() {
        songNotes = new String[]{"a", "cLilfar", "dfar", "cLilfar", "b", "a", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a",
                "a", "cLilfar", "dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "cLilfar",
                "dfar", "cLilfar", "b", "a", "cLilfar", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "a",
                "cLilfar", "dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "a", "cLilfar",
                "efar", "dfar", "fLil", "fLil", "fLil", "dLilfar", "a", "cLilfar", "a", "fLil", "a", "a", "fLil", "a",
                "fLil", "b", "b", "b", "gLil", "fLil", "e", "e", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "e",
                "cLilfar", "dfar", "cLilfar", "b", "a", "a", "a", "a", "cLilfar", "dfar", "a", "a", "a", "dfar",
                "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "fLil"};
    }

    private void loadFaded() {
        songNotes = new String[]{"fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil",
                "aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil", "dLil", "fLil", "dLil", "fLil", "gLil", "aLil",
                "fLil", "fLil", "cLil", "aLil", "fLil", "fLil", "f", "f", "f", "f", "dLil", "fLil", "fLil", "fLil",
                "dLil", "fLil", "dLil", "fLil", "gLil", "aLil", "fLil", "fLil", "cLilfar", "aLil", "fLil", "fLil",
                "gLil", "aLil", "aLil", "aLil", "fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar",
                "cLilfar", "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil", "fLil", "aLil",
                "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil"};
    }

    private void loadHarryPotter() {
        songNotes = new String[]{"b", "e", "g", "fLil", "e", "b", "a", "fLil", "e", "g", "fLil", "dLil", "f", "b", "g", "b",
                "b", "efar", "g", "fLil", "e", "b", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil", "g",
                "e", "g", "b", "g", "b", "g", "b", "g", "cfar", "b", "aLil", "fLil", "g", "b", "aLil", "aLil", "b", "b",
                "b", "a", "b", "g", "b", "g", "b", "g", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil",
                "g", "e"};
    }

    private void loadHappy() {
        songNotes = new String[]{"c", "c", "dLil", "f", "f", "f", "dLil", "f", "f", "f", "f", "dLil", "f", "dLil", "f", "f",
                "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f", "dLil", "g", "dLil", "dLil", "c",
                "c", "f", "dLil", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "cfar", "aLil", "aLil", "gLil", "f",
                "gLil", "f", "f", "dLil", "c", "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f",
                "g", "dLil", "dLil", "c", "c", "f", "f", "dLil", "f", "dLil", "f"};
    }

    private void loadHickoryDickory() {
        songNotes = new String[]{"a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c",
                "c", "a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g",
                "f", "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c", "c",
                "a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f"};
    }

    private void loadHallOfMountainKing() {
        songNotes = new String[]{"b", "cLil", "d", "e", "fLil", "d", "fLil", "cLil", "f", "cLil", "f", "e", "c", "e", "b",
                "cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a", "b", "cLil", "d", "e",
                "fLil", "d", "fLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b",
                "a", "fLil", "d", "fLil", "a", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
                "aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
                "dfar", "aLil", "dfar", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
                "aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
                "dfar", "aLil", "dfar", "cLilfar", "b"};
    }

    private void loadLaBamba() {
        songNotes = new String[]{"cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "cfar", "cfar", "cfar", "cfar", "cfar", "b",
                "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar", "cfar",
                "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar",
                "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "b", "g", "e", "d", "g", "e", "fLil",
                "fLil", "e", "fLil", "fLil", "b", "g", "a", "a", "b", "g", "a", "a", "dfar", "cfar", "b", "a", "g", "g",
                "g"};
    }

    private void loadLaLaLa() {
        songNotes = new String[]{"cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "d",
                "fLil", "a", "d", "fLil", "a", "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil",
                "e", "fLil", "b", "d", "fLil", "b", "d", "fLil", "gLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar", "b", "a",
                "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar",
                "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e",
                "fLil", "a", "b", "cLilfar", "b", "fLil", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "fLil",
                "a", "b", "cLilfar", "b", "e", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e",
                "b", "e", "b", "b", "cLilfar", "b", "a", "fLil", "e", "fLil", "fLil", "fLil", "e", "cLilfar", "cLilfar",
                "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "e", "e", "b", "b", "cLilfar", "b", "a",
                "fLil", "e", "b", "b", "b", "cLilfar", "b", "a", "fLil", "e"};
    }

    private void loadIfIWereABoy() {
        songNotes = new String[]{"fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b",
                "aLil", "fLil", "fLil", "fLil", "gLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "aLil", "aLil",
                "aLil", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil",
                "gLil", "aLil", "aLil", "b", "aLil", "aLil", "gLil", "fLil", "fLil", "fLil", "aLil", "fLil", "gLil",
                "aLil", "gLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil",
                "gLil", "fLil", "aLil", "aLil", "aLil", "b", "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil",
                "gLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil",
                "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil",
                "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil",
                "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil",
                "fLil", "gLil", "aLil", "cLilfar", "fLil", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "f",
                "fLil", "f", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "fLil", "f",
                "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "cLilfar", "fLil", "fLil",
                "gLil", "aLil", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "fLil", "gLil", "fLil",
                "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil",
                "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil", "fLil", "fLil", "gLil", "aLil", "aLil",
                "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil",
                "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "aLil", "aLil", "aLil",
                "aLil", "aLil", "b", "b", "aLil", "gLil", "fLil", "fLil"};
    }

    private void loadLetHerGo() {
        songNotes = new String[]{"a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a",
                "a", "b", "a", "g", "d", "e", "g", "e", "g", "dfar", "b", "g", "a", "b", "a", "b", "a", "g", "d", "e",
                "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "a", "b", "a", "g", "d", "e", "g", "e",
                "g", "dfar", "b", "g", "a", "b", "b", "b", "a", "b", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b",
                "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g", "b",
                "b", "b", "a", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a",
                "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g", "a", "g", "b", "a", "a", "g", "e"};
    }

    private void loadMinuet() {
        songNotes = new String[]{"a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar", "cLilfar",
                "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "cLilfar", "a", "fLil", "e", "dLil",
                "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil",
                "fLil", "e", "b", "e", "a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar",
                "dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "a", "fLil", "e",
                "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a",
                "gLil", "fLil", "e", "b", "e"};
    }

    /**
     * 74 entries, equal to songLength. The switch to position 3 follows index 37.
     */
    private void loadSilentNight() {
        songNotes = new String[]{"g", "a", "g", "e", "g", "a", "g", "e", "dfar", "dfar", "b", "cfar", "cfar", "g", "a", "a",
                "cfar", "b", "a", "g", "a", "g", "e", "dfar", "dfar", "f", "dfar", "b", "cfar", "efar", "cfar", "g",
                "e", "g", "f", "d", "c", "g", "a", "g", "e", "g", "a", "g", "e", "dfar", "dfar", "b", "cfar", "cfar",
                "g", "a", "a", "cfar", "b", "a", "g", "a", "g", "e", "dfar", "dfar", "f", "dfar", "b", "cfar", "efar",
                "cfar", "g", "e", "g", "f", "d", "c"};
    }

    private void loadWeWishYou() {
        songNotes = new String[]{"d", "g", "g", "a", "g", "fLil", "e", "e", "e", "a", "a", "b", "a", "g", "fLil", "d", "b",
                "b", "cfar", "b", "a", "g", "e", "d", "d", "e", "a", "fLil", "g", "d", "g", "g", "g", "fLil", "fLil",
                "g", "fLil", "e", "d", "d", "b", "a", "g", "dfar", "d", "d", "d", "e", "a", "fLil", "g", "d", "dfar",
                "g", "g", "a", "g", "fLil", "e", "e", "efar", "e", "efar", "a", "fLil", "d", "dfar", "dfar", "b", "b",
                "cfar", "b", "a", "g", "e", "d", "d", "efar", "a", "fLil", "g", "g", "d", "g", "d", "b", "g", "dfar",
                "b", "dfar", "d", "b", "dfar", "b", "g"};
    }

    private void loadMyHeartWillGoOn() {
        songNotes = new String[]{"e", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e",
                "dLil", "e", "e", "b", "a", "b", "cLilfar", "dLilfar", "efar", "e", "e", "e", "dLil", "e", "e", "dLil",
                "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "cLilfar", "dLilfar", "efar",
                "efar", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e",
                "dLil", "cLil", "b", "cLilfar", "dLilfar", "efar", "e", "fLil", "fLil", "b", "b", "a", "gLil", "fLil",
                "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "dLil", "e", "fLil", "gLil", "fLil", "e"};
    }

    private void loadSantaClaus() {
        songNotes = new String[]{"g", "e", "f", "g", "g", "g", "a", "b", "cfar", "cfar", "e", "f", "g", "g", "g", "a", "g",
                "f", "f", "e", "g", "c", "e", "d", "f", "b", "cfar", "cfar", "dfar", "cfar", "b", "cfar", "a", "a",
                "cfar", "dfar", "cfar", "b", "cfar", "a", "dfar", "efar", "dfar", "cLilfar", "dfar", "b", "b", "b", "b",
                "cfar", "dfar", "cfar", "b", "a", "g", "g", "g", "e", "f", "g", "g", "g", "a", "b", "cfar", "cfar", "e",
                "f", "g", "g", "g", "a", "g", "f", "f", "e", "g", "c", "e", "d", "f", "dfar", "cfar"};
    }

    private void loadYoureBeautiful() {
        songNotes = new String[]{"g", "dLilfar", "dfar", "dLilfar", "g", "dLilfar", "dfar", "dLilfar", "f", "dLilfar", "dfar",
                "dLilfar", "g", "gLil", "g", "dLilfar", "dfar", "dLilfar", "g", "dLilfar", "dfar", "dLilfar", "f",
                "dLilfar", "dfar", "dLilfar", "g", "gLil", "g", "aLil", "g", "aLil", "dLil", "g", "aLil", "g", "aLil",
                "g", "aLil", "g", "aLil", "dLil", "g", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "g", "aLil", "dLil",
                "aLil", "aLil", "g", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "dLil", "aLil", "aLil", "dLil",
                "dLil", "aLil", "aLil", "dLil", "aLil", "dLil", "aLil", "g", "g", "dLil", "dLil", "aLil", "g", "g",
                "dLil", "dLil", "aLil", "g", "g", "aLil", "dLil", "dLilfar", "aLil", "g", "dLil", "dLilfar", "aLil",
                "g", "dLilfar", "dLilfar", "cfar", "dfar", "dLilfar", "g", "f", "f", "d", "c", "c", "cfar", "dfar",
                "dLilfar", "g", "f", "f", "d", "dLil"};
    }

    private void loadWakaWaka() {
        songNotes = new String[]{"d", "dfar", "dfar", "dfar", "efar", "dfar", "cLil", "cLilfar", "cLilfar", "cLilfar", "dfar",
                "cLilfar", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "dfar", "b",
                "dfar", "dfar", "dfar", "dfar", "efar", "fLil", "cLilfar", "cLilfar", "cLilfar", "dfar", "efar", "dfar",
                "dfar", "cLilfar", "b", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "dfar", "b", "dfar", "dfar",
                "efar", "dfar", "fLil", "d", "a", "fLil", "dfar", "dfar", "efar", "dfar", "fLil", "dfar", "a", "fLil",
                "dfar", "dfar", "dfar", "dfar", "efar", "dfar", "efar", "efar", "efar", "efar", "fLil", "d", "e",
                "fLil", "fLil", "fLil", "fLil", "e", "d", "d", "b", "a", "fLil", "dfar", "b", "a", "dfar", "dfar",
                "dfar", "dfar", "dfar", "dfar", "dfar", "fLil", "efar", "efar", "efar", "efar", "efar", "fLil", "d",
                "e", "fLil", "fLil", "fLil", "fLil", "efar", "dfar", "dfar", "b", "a", "fLil", "dfar", "b", "a", "dfar",
                "dfar"};
    }

    private void loadSpring() {
        songNotes = new String[]{"a", "cLil", "cLil", "cLil", "b", "a", "efar", "efar", "dfar", "cLilfar", "cLilfar",
                "cLilfar", "b", "a", "efar", "efar", "dfar", "cLilfar", "dfar", "efar", "dfar", "cLilfar", "b", "a",
                "cLilfar", "cLilfar", "cLilfar", "b", "a", "efar", "efar", "dfar", "cLilfar", "cLilfar", "cLilfar", "b",
                "a", "efar", "efar", "dfar", "cLilfar", "dfar", "efar", "dfar", "cLilfar", "b", "cLilfar", "efar",
                "dfar", "cLilfar", "dfar", "efar", "fLil", "efar", "a", "efar", "dfar", "cLilfar", "dfar", "efar",
                "fLil", "efar", "a", "fLil", "efar", "dfar", "cLilfar", "b", "a", "b", "a", "a"};
    }

    private void loadSeeYouAgain() {
        songNotes = new String[]{"f", "cfar", "aLil", "d", "aLil", "cfar", "dfar", "cfar", "aLil", "cfar", "f", "cfar", "aLil",
                "f", "aLil", "cfar", "dfar", "cfar", "aLil", "cfar", "f", "cfar", "aLil", "f", "aLil", "cfar", "dfar",
                "cfar", "aLil", "g", "cfar", "g", "cfar", "aLil", "f", "aLil", "d", "f", "g", "f", "g", "aLil", "cfar",
                "cfar", "aLil", "dfar", "d", "f", "g", "a", "g", "f", "d", "c", "c", "aLil", "cfar", "cfar", "dfar",
                "aLil", "g", "cfar", "dfar", "f", "g", "a", "g", "f", "f", "g", "aLil", "cfar", "cfar", "aLil", "dfar",
                "d", "f", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "g", "aLil", "cfar", "dfar", "cfar", "aLil",
                "aLil", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "aLil", "g", "f", "aLil", "a", "g", "a", "g", "f",
                "d", "f", "g", "aLil", "cfar", "dfar", "cfar", "dfar", "cfar", "dfar", "cfar", "dfar", "f", "dfar",
                "cfar", "aLil", "g", "aLil", "cfar", "aLil", "d", "d", "f", "g", "f", "g", "aLil", "cfar", "cfar",
                "aLil", "dfar", "d", "f", "g", "a", "g", "f", "d", "c", "c", "aLil", "cfar", "cfar", "dfar", "aLil",
                "g", "cfar", "dfar", "f", "g", "a", "g", "f", "f", "g", "aLil", "cfar", "cfar", "aLil", "dfar", "d",
                "f", "g", "b", "cfar", "dfar", "cfar", "aLil", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "aLil"};
    }

    private void loadNumb() {
        songNotes = new String[]{"a", "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "efar", "cfar", "a", "cfar", "a",
                "dfar", "f", "e", "a", "cfar", "a", "f", "e", "c", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a",
                "a", "g", "f", "g", "a", "g", "f", "g", "a", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a", "a",
                "g", "f", "a", "g", "f", "g", "a", "a", "a", "dfar", "dfar", "cfar", "a", "a", "a", "dfar", "dfar",
                "cfar", "a", "aLil", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "efar",
                "cfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar",
                "cfar", "dfar", "dfar", "dfar", "dfar", "efar", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar",
                "dfar", "dfar", "cfar", "dfar"};
    }

    // ── メインアップデートループ ────────────────────────────────────

    @Override
    public void update(float dTime) {
        // Any dialog in Dialogs.activeDialog that is still showing is cancelled on every update
        // while this scene runs, before touches are read.
        if (Dialogs.activeDialog != null && Dialogs.activeDialog.isShowing()) {
            Dialogs.activeDialog.cancel();
        }
        // The whole touch batch since the last update is handled in one pass; then timers and
        // animations advance by dTime.
        updateGameState(game.getInput().getTouchEvents(), dTime);
    }

    /**
     * ゲーム画面の入力処理と状態更新
     */
    private void updateGameState(List<TouchEvent> motionEventsList, float dTime) {
        // Events are handled in list order. A type-1 event later in the batch clears key flags
        // that an earlier type-0 event set, before draw sees them.
        int len = motionEventsList.size();
        TouchEvent motionEvent = null;
        for (int i = 0; i < len; i++) {
            try {
                motionEvent = motionEventsList.get(i);
            } catch (Exception e) {
            }

            // 右上のボタンで開始・停止を切り替える
            if (motionEvent.type == 0 && motionEvent.x >= 607 && motionEvent.x <= 666
                    && motionEvent.y >= 126 && motionEvent.y <= 185) {
                // From API 23 (M) on, a tap asks for the audio permission until it is held, then
                // for the storage permission. Only when both are held does the tap flip
                // musicPlaying through startRecording() or stopRecording(false), as before API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!gameHost.hasAudioPermission()) {
                        gameHost.requestAudioPermission();
                    } else if (!gameHost.hasStoragePermission()) {
                        gameHost.requestStoragePermission();
                    } else if (!musicPlaying) {
                        // musicPlaying flips only after the host call returns. The indicator
                        // starts alternating at the next frame-timer toggle.
                        gameHost.startRecording();
                        musicPlaying = true;
                    } else {
                        // The record button passes false here; openMenu passes true when it stops
                        // recording on the way out.
                        gameHost.stopRecording(false);
                        musicPlaying = false;
                    }
                } else if (!musicPlaying) {
                    gameHost.startRecording();
                    musicPlaying = true;
                } else {
                    gameHost.stopRecording(false);
                    musicPlaying = false;
                }
            }

            // With stop-on-release on, every type-0 event first silences the running tones and
            // cancels a pending delayed stop. This runs before the key tests, so the tone a key
            // press starts later in this loop is not cut.
            if (motionEvent.type == 0 && MenuScene.stopSoundOnRelease) {
                touchHeld = false;
                stopAllSounds();
            }

            // 以下 鍵盤位置の選択
            if (motionEvent.type == 0 && motionEvent.x >= 283 && motionEvent.x <= 330
                    && motionEvent.y >= 255 && motionEvent.y <= 283) {
                // Selector boxes overlap by a few pixels; for example, 307–330 lies in boxes 1 and
                // 2. The tests run in order, so a tap in an overlap ends on the higher position.
                // Position 1 is the lowest target, so its slide always starts at -800 and rises to
                // 0.
                setCursorPosition1();
                if (cursorPosition != Assets.keyboardLayout1) {
                    moveQuestionLeft = true;
                    answerOffset = -800;
                }
            }
            if (motionEvent.type == 0 && motionEvent.x >= 307 && motionEvent.x <= 354
                    && motionEvent.y >= 255 && motionEvent.y <= 283) {
                // The quest flags switch at once, so a note played while the slide runs already
                // uses the new position's tones. cursorPosition follows only when the slide ends.
                setCursorPosition2();
                if (cursorPosition != Assets.keyboardLayout2) {
                    moveQuestionLeft = true;
                    // The slide starts at 0 when the target is above the current layout and at
                    // -800 when it is below; update then moves answerOffset to the other end.
                    // Example: going from 4 to 2 starts at -800 and rises to 0.
                    if (cursorPosition == Assets.keyboardLayout1) {
                        answerOffset = 0;
                    } else if (cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4
                            || cursorPosition == Assets.keyboardLayout5 || cursorPosition == Assets.keyboardLayout6) {
                        answerOffset = -800;
                    }
                }
            }
            if (motionEvent.type == 0 && motionEvent.x >= 342 && motionEvent.x <= 389
                    && motionEvent.y >= 255 && motionEvent.y <= 283) {
                setCursorPosition3();
                if (cursorPosition != Assets.keyboardLayout3) {
                    moveQuestionLeft = true;
                    if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2) {
                        answerOffset = 0;
                    } else if (cursorPosition == Assets.keyboardLayout4 || cursorPosition == Assets.keyboardLayout5
                            || cursorPosition == Assets.keyboardLayout6) {
                        answerOffset = -800;
                    }
                }
            }
            if (motionEvent.type == 0 && motionEvent.x >= 388 && motionEvent.x <= 435
                    && motionEvent.y >= 255 && motionEvent.y <= 283) {
                setCursorPosition4();
                if (cursorPosition != Assets.keyboardLayout4) {
                    moveQuestionLeft = true;
                    if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                            || cursorPosition == Assets.keyboardLayout3) {
                        answerOffset = 0;
                    } else if (cursorPosition == Assets.keyboardLayout5 || cursorPosition == Assets.keyboardLayout6) {
                        answerOffset = -800;
                    }
                }
            }
            if (motionEvent.type == 0 && motionEvent.x >= 434 && motionEvent.x <= 481
                    && motionEvent.y >= 255 && motionEvent.y <= 283) {
                setCursorPosition5();
                if (cursorPosition != Assets.keyboardLayout5) {
                    moveQuestionLeft = true;
                    if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                            || cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4) {
                        answerOffset = 0;
                    } else if (cursorPosition == Assets.keyboardLayout6) {
                        answerOffset = -800;
                    }
                }
            }
            if (motionEvent.type == 0 && motionEvent.x >= 475 && motionEvent.x <= 522
                    && motionEvent.y >= 255 && motionEvent.y <= 283) {
                setCursorPosition6();
                if (cursorPosition != Assets.keyboardLayout6) {
                    moveQuestionLeft = true;
                    // Position 6 is the highest target, so its slide always starts at 0 and falls
                    // to -800.
                    answerOffset = 0;
                }
            }
            // 前の位置に移動
            if (motionEvent.type == 0 && motionEvent.x >= 191 && motionEvent.x <= 279
                    && motionEvent.y >= 254 && motionEvent.y <= 286) {
                // At position 1 this button only sets answerOffset to -800 and stops a selector
                // slide. From any other layout it also starts a 700 px/s slide that steps down one
                // position at the end.
                if (cursorPosition != Assets.keyboardLayout1) {
                    pushPreviousQuestion = true;
                }
                // Clearing moveQuestionLeft stops a selector slide in progress, so it does not
                // also drive answerOffset. The quest flags that slide set stay as they are.
                moveQuestionLeft = false;
                answerOffset = -800;
            }
            // 次の位置に移動
            if (motionEvent.type == 0 && motionEvent.x >= 524 && motionEvent.x <= 615
                    && motionEvent.y >= 253 && motionEvent.y <= 286) {
                // Mirror of the previous button. At position 6 nothing steps; otherwise a slide
                // from 0 to -800 steps up one position.
                if (cursorPosition != Assets.keyboardLayout6) {
                    pushNextQuestion = true;
                }
                moveQuestionLeft = false;
                answerOffset = 0;
            }

            // 演奏中の鍵盤タッチ
            if (showGameplayScreen && gameMode != Assets.resultFailBanner && gameMode != Assets.resultGreatBanner
                    && gameMode != Assets.resultPassBanner) {
                // Each white key has up to three boxes: its upper strip, a wide strip at y
                // 405–480, and, for keys one to seven, a small box at y about 200–242 over a
                // finger hole (key one's 526–561 covers the hole drawn at 532). These separate ifs
                // follow the selector and arrow tests, so an event inside boxes of two handlers
                // runs both, and each key match calls advanceSong once.
                if (motionEvent.type == 0
                        && (motionEvent.x >= 0 && motionEvent.x <= 47 && motionEvent.y >= 265 && motionEvent.y <= 480
                        || motionEvent.x >= 0 && motionEvent.x <= 80 && motionEvent.y >= 405 && motionEvent.y <= 480
                        || motionEvent.x >= 526 && motionEvent.x <= 561 && motionEvent.y >= 202 && motionEvent.y <= 242)) {
                    // The flag is set before advanceSong, so onNoteHit, called at its end, sees
                    // which key places the burst.
                    noteOneTouch = true;
                    advanceSong();
                }
                if (motionEvent.type == 0
                        && (motionEvent.x >= 101 && motionEvent.x <= 141 && motionEvent.y >= 265 && motionEvent.y <= 480
                        || motionEvent.x >= 83 && motionEvent.x <= 159 && motionEvent.y >= 405 && motionEvent.y <= 480
                        || motionEvent.x >= 487 && motionEvent.x <= 522 && motionEvent.y >= 202 && motionEvent.y <= 242)) {
                    noteTwoTouch = true;
                    advanceSong();
                }
                if (motionEvent.type == 0
                        && (motionEvent.x >= 194 && motionEvent.x <= 238 && motionEvent.y >= 230 && motionEvent.y <= 480
                        || motionEvent.x >= 161 && motionEvent.x <= 238 && motionEvent.y >= 405 && motionEvent.y <= 480
                        || motionEvent.x >= 452 && motionEvent.x <= 487 && motionEvent.y >= 200 && motionEvent.y <= 240)) {
                    noteThreeTouch = true;
                    advanceSong();
                }
                if (motionEvent.type == 0
                        && (motionEvent.x >= 242 && motionEvent.x <= 284 && motionEvent.y >= 230 && motionEvent.y <= 480
                        || motionEvent.x >= 242 && motionEvent.x <= 319 && motionEvent.y >= 405 && motionEvent.y <= 480
                        || motionEvent.x >= 413 && motionEvent.x <= 448 && motionEvent.y >= 200 && motionEvent.y <= 240)) {
                    noteFourTouch = true;
                    advanceSong();
                }
                if (motionEvent.type == 0
                        && (motionEvent.x >= 338 && motionEvent.x <= 375 && motionEvent.y >= 230 && motionEvent.y <= 480
                        || motionEvent.x >= 332 && motionEvent.x <= 400 && motionEvent.y >= 405 && motionEvent.y <= 480
                        || motionEvent.x >= 366 && motionEvent.x <= 401 && motionEvent.y >= 200 && motionEvent.y <= 240)) {
                    noteFiveTouch = true;
                    advanceSong();
                }
                if (motionEvent.type == 0
                        && (motionEvent.x >= 429 && motionEvent.x <= 465 && motionEvent.y >= 230 && motionEvent.y <= 480
                        || motionEvent.x >= 401 && motionEvent.x <= 479 && motionEvent.y >= 405 && motionEvent.y <= 480
                        || motionEvent.x >= 327 && motionEvent.x <= 362 && motionEvent.y >= 200 && motionEvent.y <= 240)) {
                    noteSixTouch = true;
                    advanceSong();
                }
                if (motionEvent.type == 0
                        && (motionEvent.x >= 518 && motionEvent.x <= 559 && motionEvent.y >= 230 && motionEvent.y <= 480
                        || motionEvent.x >= 481 && motionEvent.x <= 559 && motionEvent.y >= 405 && motionEvent.y <= 480
                        || motionEvent.x >= 281 && motionEvent.x <= 316 && motionEvent.y >= 200 && motionEvent.y <= 240)) {
                    noteSevenTouch = true;
                    advanceSong();
                }
                if (motionEvent.type == 0
                        && (motionEvent.x >= 562 && motionEvent.x <= 610 && motionEvent.y >= 230 && motionEvent.y <= 480
                        || motionEvent.x >= 562 && motionEvent.x <= 640 && motionEvent.y >= 405 && motionEvent.y <= 480)) {
                    noteEightTouch = true;
                    advanceSong();
                }
                if (motionEvent.type == 0
                        && (motionEvent.x >= 661 && motionEvent.x <= 700 && motionEvent.y >= 265 && motionEvent.y <= 480
                        || motionEvent.x >= 643 && motionEvent.x <= 720 && motionEvent.y >= 405 && motionEvent.y <= 480)) {
                    noteNineTouch = true;
                    advanceSong();
                }
                if (motionEvent.type == 0
                        && (motionEvent.x >= 752 && motionEvent.x <= 800 && motionEvent.y >= 265 && motionEvent.y <= 480
                        || motionEvent.x >= 720 && motionEvent.x <= 800 && motionEvent.y >= 405 && motionEvent.y <= 480)) {
                    noteTenTouch = true;
                    advanceSong();
                }
                // 黒い鍵盤
                if (motionEvent.type == 0 && motionEvent.x >= 53 && motionEvent.x <= 100
                        && motionEvent.y >= 271 && motionEvent.y <= 400) {
                    // blackKeyX records the left edge of the pressed black key's box. draw offsets
                    // it by 4, drawKeyLights maps each value to a sharp, and onNoteHit uses it as
                    // the burst x. These seven values must match the ones drawKeyLights tests.
                    blackKeyPress = true;
                    blackKeyX = 53;
                    blackKeyY = 132;
                    advanceSong();
                }
                if (motionEvent.type == 0 && motionEvent.x >= 146 && motionEvent.x <= 192
                        && motionEvent.y >= 271 && motionEvent.y <= 400) {
                    blackKeyPress = true;
                    blackKeyX = 146;
                    blackKeyY = 132;
                    advanceSong();
                }
                if (motionEvent.type == 0 && motionEvent.x >= 289 && motionEvent.x <= 336
                        && motionEvent.y >= 311 && motionEvent.y <= 400) {
                    blackKeyPress = true;
                    blackKeyX = 289;
                    blackKeyY = 132;
                    advanceSong();
                }
                if (motionEvent.type == 0 && motionEvent.x >= 378 && motionEvent.x <= 427
                        && motionEvent.y >= 311 && motionEvent.y <= 400) {
                    blackKeyPress = true;
                    blackKeyX = 378;
                    blackKeyY = 132;
                    advanceSong();
                }
                if (motionEvent.type == 0 && motionEvent.x >= 469 && motionEvent.x <= 517
                        && motionEvent.y >= 311 && motionEvent.y <= 400) {
                    blackKeyPress = true;
                    blackKeyX = 469;
                    blackKeyY = 132;
                    advanceSong();
                }
                if (motionEvent.type == 0 && motionEvent.x >= 612 && motionEvent.x <= 660
                        && motionEvent.y >= 271 && motionEvent.y <= 400) {
                    blackKeyPress = true;
                    blackKeyX = 612;
                    blackKeyY = 132;
                    advanceSong();
                }
                if (motionEvent.type == 0 && motionEvent.x >= 707 && motionEvent.x <= 751
                        && motionEvent.y >= 271 && motionEvent.y <= 400) {
                    blackKeyPress = true;
                    blackKeyX = 707;
                    blackKeyY = 132;
                    advanceSong();
                }
            }

            // 結果画面のボタン
            if (motionEvent.type == 0 && showMusicNote) {
                // Active only once showMusicNote is set, about 1 s into the result screen, while
                // bt_Y falls from 280 to 180 at a nominal 100 px/s. The fail screen has two
                // buttons and the others have three. Each box starts at the x where draw() puts that
                // button and is 100 wide.
                if (gameMode == Assets.resultFailBanner) {
                    if (motionEvent.x >= 240 && motionEvent.x <= 340
                            && motionEvent.y >= 200 && motionEvent.y <= 635) {
                        restartSong();
                    } else if (motionEvent.x >= 370 && motionEvent.x <= 470
                            && motionEvent.y >= 200 && motionEvent.y <= 635) {
                        shareScore();
                    }
                } else if (motionEvent.x >= 175 && motionEvent.x <= 275
                        && motionEvent.y >= 200 && motionEvent.y <= 635) {
                    restartSong();
                } else if (motionEvent.x >= 305 && motionEvent.x <= 405
                        && motionEvent.y >= 200 && motionEvent.y <= 635) {
                    openMenu();
                } else if (motionEvent.x >= 435 && motionEvent.x <= 535
                        && motionEvent.y >= 200 && motionEvent.y <= 635) {
                    shareScore();
                }
            }

            // On an event of type 1, every key flag drops. With stopSoundOnRelease on, the time
            // is stamped here, and the tones stop 0.5 s later at the end of this method unless a
            // later event of type 0 clears touchHeld first.
            if (motionEvent.type == 1) {
                if (MenuScene.stopSoundOnRelease) {
                    touchHeld = true;
                    touchTimer = System.nanoTime();
                }
                blackKeyPress = false;
                noteOneTouch = false;
                noteTwoTouch = false;
                noteThreeTouch = false;
                noteFourTouch = false;
                noteFiveTouch = false;
                noteSixTouch = false;
                noteSevenTouch = false;
                noteEightTouch = false;
                noteNineTouch = false;
                noteTenTouch = false;
            }
        }

        // updateMode is 1 from the constructor, so updateSongStatus runs on every update.
        switch (updateMode) {
            case 1:
                updateSongStatus(dTime);
                break;
            default:
                break;
        }

        // 曲名の登場アニメーション
        if (showIntro) {
            // questionTextY is an int and falls 5 px per update at 60 per second (300 × 1/60).
            // From 280 it reaches 138 in about 29 updates, about 0.48 s. An overshoot below 138 is
            // set back to 138 on the next update.
            if (questionTextY > 138) {
                questionTextY -= 300.0F * dTime;
                if (questionTextY < 220) {
                    // The color change begins once the title has risen past y 220, first at y 215
                    // with 5 px steps.
                    questionTextColor = Color.parseColor("#56350b");
                }
            } else {
                questionTextY = 138;
            }
            // The 1.5 s hold begins on the first update at 138. The caption phase then takes over
            // with its own timer.
            if (questionTextY == 138) {
                if (playTimer == 0L) {
                    playTimer = System.nanoTime();
                }
                if ((System.nanoTime() - playTimer) / 1E09F > 1.5) {
                    showIntro = false;
                    showTitle = true;
                    playTimer = 0L;
                }
            }
        }

        if (showTitle) {
            if (playTimer == 0L) {
                playTimer = System.nanoTime();
            }
            // Adding about 0.48 s of rise and the 1.5 s hold, keys stay inactive for roughly 4.1 s
            // after the scene or a restart begins.
            if ((System.nanoTime() - playTimer) / 1E09F >= 2.1F) {
                showTitle = false;
                showGameplayScreen = true;
                playTimer = 0L;
            }
        }

        if (currentStage > 0 && titleAlpha < 255) {
            titleAlpha += 4;
            if (titleAlpha > 255) {
                titleAlpha = 255;
            }
        }
        if (currentStage > 0 && stageAlpha < 255) {
            stageAlpha += 4;
            if (stageAlpha > 255) {
                stageAlpha = 255;
            }
        }

        // 選択した鍵盤位置へのスライド
        if (moveQuestionLeft) {
            // Each branch moves answerOffset toward the end the tap chose: targets above the
            // current layout fall to -800, and targets below rise to 0. The layout image and
            // moveQuestionLeft change only at that end. The position 1 and 6 branches have one
            // direction, since nothing lies below 1 or above 6.
            if (firstQuest) {
                if (answerOffset < 0) {
                    answerOffset += 900.0F * dTime;
                } else {
                    answerOffset = 0;
                    cursorPosition = Assets.keyboardLayout1;
                    moveQuestionLeft = false;
                }
            } else if (secondQuest) {
                // For position 2 the direction depends on where the slide came from: from 1 it
                // falls to -800, and from 3 to 6 it rises to 0.
                if (cursorPosition == Assets.keyboardLayout1) {
                    if (answerOffset > -800) {
                        answerOffset -= 900.0F * dTime;
                    } else {
                        answerOffset = -800;
                        cursorPosition = Assets.keyboardLayout2;
                        moveQuestionLeft = false;
                    }
                } else if (cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4
                        || cursorPosition == Assets.keyboardLayout5 || cursorPosition == Assets.keyboardLayout6) {
                    if (answerOffset < 0) {
                        answerOffset += 900.0F * dTime;
                    } else {
                        answerOffset = 0;
                        cursorPosition = Assets.keyboardLayout2;
                        moveQuestionLeft = false;
                    }
                }
            } else if (thirdQuest) {
                if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2) {
                    if (answerOffset > -800) {
                        answerOffset -= 900.0F * dTime;
                    } else {
                        answerOffset = -800;
                        cursorPosition = Assets.keyboardLayout3;
                        moveQuestionLeft = false;
                    }
                } else if (cursorPosition == Assets.keyboardLayout4 || cursorPosition == Assets.keyboardLayout5
                        || cursorPosition == Assets.keyboardLayout6) {
                    if (answerOffset < 0) {
                        answerOffset += 900.0F * dTime;
                    } else {
                        answerOffset = 0;
                        cursorPosition = Assets.keyboardLayout3;
                        moveQuestionLeft = false;
                    }
                }
            } else if (fourthQuest) {
                if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                        || cursorPosition == Assets.keyboardLayout3) {
                    if (answerOffset > -800) {
                        answerOffset -= 900.0F * dTime;
                    } else {
                        answerOffset = -800;
                        cursorPosition = Assets.keyboardLayout4;
                        moveQuestionLeft = false;
                    }
                } else if (cursorPosition == Assets.keyboardLayout5 || cursorPosition == Assets.keyboardLayout6) {
                    if (answerOffset < 0) {
                        answerOffset += 900.0F * dTime;
                    } else {
                        answerOffset = 0;
                        cursorPosition = Assets.keyboardLayout4;
                        moveQuestionLeft = false;
                    }
                }
            } else if (fifthQuest) {
                if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                        || cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4) {
                    if (answerOffset > -800) {
                        answerOffset -= 900.0F * dTime;
                    } else {
                        answerOffset = -800;
                        cursorPosition = Assets.keyboardLayout5;
                        moveQuestionLeft = false;
                    }
                } else if (cursorPosition == Assets.keyboardLayout6) {
                    if (answerOffset < 0) {
                        answerOffset += 900.0F * dTime;
                    } else {
                        answerOffset = 0;
                        cursorPosition = Assets.keyboardLayout5;
                        moveQuestionLeft = false;
                    }
                }
            } else if (sixthQuest) {
                if (answerOffset > -800) {
                    answerOffset -= 900.0F * dTime;
                } else {
                    answerOffset = -800;
                    cursorPosition = Assets.keyboardLayout6;
                    moveQuestionLeft = false;
                }
            }
        }

        // The arrow-button slides run after the selector slide in the same update. A press of
        // either arrow button clears moveQuestionLeft, so only one slide drives answerOffset.
        updateStageTransition(dTime);
        // 最初の位置に移動
        if (moveBackToFirst) {
            if (answerOffset < 0) {
                answerOffset += 900.0F * dTime;
            } else {
                answerOffset = 0;
                moveBackToFirst = false;
                cursorPosition = Assets.keyboardLayout1;
                // The layout image and the quest flags are set together here, so cursorPosition
                // and the one-of-six flags agree when the slide ends.
                setCursorPosition1();
            }
        }
        // 4番目の位置に移動
        else if (moveForwardLastQuestion) {
            if (answerOffset > -800) {
                answerOffset -= 900.0F * dTime;
            } else {
                answerOffset = -800;
                moveForwardLastQuestion = false;
                cursorPosition = Assets.keyboardLayout4;
                setCursorPosition4();
            }
        }

        // Without a result banner, the play-time burst runs. bt_Y falls at 100 px/s until it is at
        // or below 0, then waits at -100, and sparkleSize shrinks by 2 per update.
        if (gameMode != Assets.resultFailBanner && gameMode != Assets.resultPassBanner
                && gameMode != Assets.resultGreatBanner) {
            if (bt_Y > 0) {
                bt_Y -= 100.0F * dTime;
            } else {
                bt_Y = -100;
            }
            sparkleSize -= 2;
        } else {
            // On any result banner the looping burst runs instead. The rising sprites below move
            // only for pass and great, so on a fail they stay where they were.
            updateFallingNote(dTime);
            // お祝い画像が上昇しながら消え、ランダムな画像で再び現れる
            if (gameMode == Assets.resultPassBanner || gameMode == Assets.resultGreatBanner) {
                // Sprite 1 rises 120 px/s and drifts right 40 px/s while fading 50 alpha per
                // second, clamped at 0.
                activeSprite1Y -= 120.0F * dTime;
                activeSprite1X += 40.0F * dTime;
                activeSprite1Alpha -= 50.0F * dTime;
                if (activeSprite1Alpha < 0) {
                    activeSprite1Alpha = 0;
                }
                // Both limits must be passed before a reset. From (320, 480), x reaches 420 after
                // 2.5 s but y reaches -420 only after 7.5 s, so the first respawn comes at about
                // 7.5 s and later ones, from y 500, about every 7.7 s.
                if (activeSprite1X >= 420 && activeSprite1Y <= -420) {
                    activeSprite1X = 320;
                    activeSprite1Y = 500;
                    activeSprite1Alpha = 255;
                    // A coin flip picks which rising image leads, and the pair image is set to the
                    // other one.
                    if (random.nextInt(2) == 0) {
                        activeSprite1Image = Assets.risingSprite1;
                        activeSprite1PairImage = Assets.risingSprite2;
                    } else {
                        activeSprite1Image = Assets.risingSprite2;
                        activeSprite1PairImage = Assets.risingSprite1;
                    }
                }

                // Sprite 2 rises 100 px/s, drifts left 20 px/s and fades 40 alpha per second.
                activeSprite2Y -= 100.0F * dTime;
                activeSprite2X -= 20.0F * dTime;
                activeSprite2Alpha -= 40.0F * dTime;
                if (activeSprite2Alpha < 0) {
                    activeSprite2Alpha = 0;
                }
                // Respawns at (300, 500) once x is at or below 240 and y at or below -400. At the
                // nominal speeds, y is the later limit, about 8.8 s from the start.
                if (activeSprite2X <= 240 && activeSprite2Y <= -400) {
                    activeSprite2X = 300;
                    activeSprite2Y = 500;
                    activeSprite2Alpha = 255;
                    if (random.nextInt(2) == 0) {
                        activeSprite2Image = Assets.risingSprite1;
                    } else {
                        activeSprite2Image = Assets.risingSprite2;
                    }
                }
            }
        }

        // 音符が飛んでいくアニメーション
        if (showFlyingNote || keepFlyingNote) {
            // Starts at (450, 300) on each note and moves right and up at 120 px/s, stopping at
            // 805 and -100. flyingNoteAlpha falls from 255 toward 50 at 20 per second.
            if (music_note_x < 805) {
                music_note_x += 120.0F * dTime;
            }
            if (music_note_y > -100) {
                music_note_y -= 120.0F * dTime;
            }
            if (flyingNoteAlpha > 50) {
                flyingNoteAlpha -= 20.0F * dTime;
            }
        }

        // 動作中はインジケーター画像を交互に切り替える
        frameTimerAccum += dTime;
        // The loop catches up after long updates: a 1.0 s dTime toggles twice (0.9 s) and keeps
        // 0.1 s. The test is strict, so exactly 0.45 s does not toggle yet.
        while (frameTimerAccum > FRAME_TIMER) {
            frameTimerAccum -= FRAME_TIMER;
            if (musicPlaying) {
                // Alternates indicatorIndex between 0 and 1. With FRAME_TIMER at 0.45, the frame
                // changes about 2.2 times a second.
                indicatorIndex = ++indicatorIndex % 2;
                indicatorPic = indicatorFrames.get(indicatorIndex);
            }
        }
        // 指を離してから0.5秒で音を止める
        if (touchHeld && MenuScene.stopSoundOnRelease && (System.nanoTime() - touchTimer) / 1E09F > 0.5F) {
            stopAllSounds();
            touchHeld = false;
        }
    }

    private void updateFallingNote(float dTime) {
        // Runs on each update while a result banner shows. bt_Y falls at 100 px/s while the
        // sparkles shrink by 1, and once bt_Y is at or below 0 the burst restarts at 280 with size
        // 30. The first pass at or below 180 turns on showMusicNote, and no later pass turns it
        // off.
        if (bt_Y > 0) {
            bt_Y -= 100.0F * dTime;
            sparkleSize--;
            if (bt_Y <= 180) {
                showMusicNote = true;
            }
        } else {
            bt_Y = 280;
            sparkleSize = 30;
        }
    }

    private void restartSong() {
        // Acts only on the result screen. It resets the round's counters, animation state and
        // phases so the intro runs again, and leaves titleAlpha, stageAlpha and the sprite
        // positions as they were.
        if (currentStage == 2) {
            // Turning showMusicNote off disables the result buttons at once, so later events in
            // the same batch cannot press another one.
            showMusicNote = false;
            onStageReset();
            // noteIndex, missCount and loopStartIndex go back to 0, so the progress bar and the
            // next finishSong start fresh. Clearing practiceRepeat lets Jingle Bells and Ode to
            // Joy loop again.
            noteIndex = 0;
            missCount = 0;
            loopStartIndex = 0;
            practiceRepeat = false;
            hideCelebration = false;
            hasPlayedIntroSound = false;
            restartMode = false;
            showFlyingNote = false;
            keepFlyingNote = false;
            resultDropSpeed = 140;
            questionTextX = 260;
            questionTextY = 280;
            // The intro re-runs the title rise from y 280, the hold and the caption before keys
            // respond.
            showIntro = true;
            showTitle = false;
            showGameplayScreen = false;
            // Back to stage 1, so updateSongStatus holds the banner at y 1 again once play
            // resumes.
            currentStage--;
            // Places the banner at x 805, right of the 800 px bar width, for the next round.
            celebrationX = 805;
            gameMode = Assets.resultNone;
            // These songs move to position 3 partway through, so the restart sends them back to
            // position 4 with a slide, and And I Love Her goes back from 4 to 5. Other songs keep
            // whatever position is selected.
            if (isJingleBells || isTwinkleTwinkle || isMexicanHatDance || isWonderfulWorld || isMyFifth
                    || isHappyBirthday || isGoodKing || isAuraLee || isBrotherJohn || isAuldLangSyne || isSilentNight) {
                setCursorPosition4();
                if (cursorPosition != Assets.keyboardLayout4) {
                    moveQuestionLeft = true;
                    if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                            || cursorPosition == Assets.keyboardLayout3) {
                        answerOffset = 0;
                    } else if (cursorPosition == Assets.keyboardLayout5 || cursorPosition == Assets.keyboardLayout6) {
                        answerOffset = -800;
                    }
                }
            } else if (isAndILoveHer) {
                setCursorPosition5();
                if (cursorPosition != Assets.keyboardLayout5) {
                    moveQuestionLeft = true;
                    if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                            || cursorPosition == Assets.keyboardLayout3 || cursorPosition == Assets.keyboardLayout4) {
                        answerOffset = 0;
                    } else if (cursorPosition == Assets.keyboardLayout6) {
                        answerOffset = -800;
                    }
                }
            }

            // The list must be reloaded because Jingle Bells and Ode to Joy replace songNotes with
            // their short list at the repeat. The other songs get the same list again.
            if (isJingleBells) {
                loadJingleBells();
            } else if (isOdeToJoy) {
                loadOdeToJoy();
            } else if (isBrotherJohn) {
                loadBrotherJohn(false);
            } else if (isTwinkleTwinkle) {
                loadTwinkleTwinkle();
            } else if (isAllOfMe) {
                loadAllOfMe();
            } else if (isMexicanHatDance) {
                loadMexicanHatDance();
            } else if (isAuraLee) {
                loadAuraLee(false);
            } else if (isCarelessWhisper) {
                loadCarelessWhisper();
            } else if (isGoodKing) {
                loadGoodKing(false);
            } else if (isHappyBirthday) {
                loadHappyBirthday();
            } else if (isMyFifth) {
                loadMyFifth(false);
            } else if (isWonderfulWorld) {
                loadWonderfulWorld();
            } else if (isAndILoveHer) {
                loadAndILoveHer();
            } else if (isAuldLangSyne) {
                loadAuldLangSyne();
            } else if (isFurElise) {
                loadFurElise();
            } else if (isAveMaria) {
                loadAveMaria();
            } else if (isAwayInAManger) {
                loadAwayInAManger();
            } else if (isBrokenAngel) {
                loadBrokenAngel();
            } else if (isCantHelpFalling) {
                loadCantHelpFalling();
            } else if (isEveryBreath) {
                loadEveryBreath();
            } else if (isFaded) {
                loadFaded();
            } else if (isHappy) {
                loadHappy();
            } else if (isHarryPotter) {
                loadHarryPotter();
            } else if (isHickoryDickory) {
                loadHickoryDickory();
            } else if (isHallOfMountainKing) {
                loadHallOfMountainKing();
            } else if (isLaBamba) {
                loadLaBamba();
            } else if (isIfIWereABoy) {
                loadIfIWereABoy();
            } else if (isLaLaLa) {
                loadLaLaLa();
            } else if (isLetHerGo) {
                loadLetHerGo();
            } else if (isMinuet) {
                loadMinuet();
            } else if (isSilentNight) {
                loadSilentNight();
            } else if (isWeWishYou) {
                loadWeWishYou();
            } else if (isMyHeartWillGoOn) {
                loadMyHeartWillGoOn();
            } else if (isSantaClaus) {
                loadSantaClaus();
            } else if (isNumb) {
                loadNumb();
            } else if (isYoureBeautiful) {
                loadYoureBeautiful();
            } else if (isWakaWaka) {
                loadWakaWaka();
            } else if (isSpring) {
                loadSpring();
            } else if (isSeeYouAgain) {
                loadSeeYouAgain();
            }
        }
    }

    private void openMenu() {
        // Acts only from the result screen, where draw shows the menu button for pass and great
        // banners.
        if (currentStage == 2) {
            // Hides the banner ad and asks the host to load an interstitial before the random
            // check below may show it.
            gameHost.hideBannerAd();
            gameHost.loadInterstitialAd();
            scenePlaying = false;
            // 5回に1回の確率で呼び出す
            if (random.nextInt(5) == 0) {
                gameHost.showInterstitialAd();
            }
            // musicPlaying is static and would carry into the next scene, so it is switched off
            // through stopRecording(true) before leaving.
            if (musicPlaying) {
                // Passes true, unlike the record button's false, when it stops recording on the
                // way out.
                gameHost.stopRecording(true);
                musicPlaying = false;
            }
            scenePlaying = false;
            // Static flags for MenuScene, set before the new MenuScene is created.
            MenuScene.openSongList = true;
            MenuScene.songPickMode = true;
            // Replaces this scene with a new MenuScene built on the same game.
            game.setScreen(new MenuScene(game));
        }
    }

    private void updateSongStatus(float dTime) {
        // Acts only once the intro and caption phases are over.
        if (showGameplayScreen) {
            switch (currentStage) {
                case 1:
                    messageText = "";
                    // Keeps the result banner at y = 1 while playing; finishSong moves it to
                    // -200 before it drops.
                    celebrationY = 1;
                    break;
                case 2:
                    practiceRepeat = false;
                    celebrationX = 230;
                    // Fail needs more than 10 misses. Otherwise, misses at or above half of
                    // totalNotesPlayed (integer division) give pass, and fewer give great.
                    // Example: 37 notes gives a threshold of 18, so 0 misses is great; with 0 or 1
                    // notes the threshold is 0, and 0 misses is pass.
                    if (finalMissCount > 10) {
                        gameMode = Assets.resultFailBanner;
                        celebrationX = 126;
                    } else if (finalMissCount >= totalNotesPlayed / 2) {
                        gameMode = Assets.resultPassBanner;
                    } else {
                        gameMode = Assets.resultGreatBanner;
                    }
                    // Plays once per result, and only while hideCelebration is false: the finish
                    // sound for fail, cheering otherwise. It is separate from the finish sound
                    // that finishSong plays when the song ends.
                    if (!hasPlayedIntroSound && !hideCelebration) {
                        if (gameMode != Assets.resultPassBanner && gameMode != Assets.resultGreatBanner) {
                            Assets.finishSound.play(1.0F);
                        } else {
                            Assets.cheerSound.play(1.0F);
                        }
                        hasPlayedIntroSound = true;
                    }
                    // Drops from -200, set in finishSong, to 150 at 140 × 1.5 = 210 px/s,
                    // about 1.7 s nominal.
                    if (celebrationY < 150) {
                        celebrationY += resultDropSpeed * 1.5F * dTime;
                    } else {
                        celebrationY = 150;
                    }
                    messageText = "";
                    questionTextSize = 35.0F;
                    questionTextX = 90;
                    break;
                default:
                    break;
            }
        }
    }

    // 前後の鍵盤位置へのスライド
    private void updateStageTransition(float dTime) {
        // The previous slide takes priority over next. Each moves answerOffset at 700 px/s, about
        // 1.14 s for 800 px, and only at the end steps cursorPosition and the quest flags
        // together.
        if (pushPreviousQuestion) {
            if (answerOffset < 0) {
                answerOffset += 700.0F * dTime;
            } else {
                answerOffset = 0;
                pushPreviousQuestion = false;
                // Steps down by one. Position 1 matches no branch here, and at position 1 the
                // previous button does not start this slide.
                if (cursorPosition == Assets.keyboardLayout2) {
                    cursorPosition = Assets.keyboardLayout1;
                    setCursorPosition1();
                } else if (cursorPosition == Assets.keyboardLayout3) {
                    cursorPosition = Assets.keyboardLayout2;
                    setCursorPosition2();
                } else if (cursorPosition == Assets.keyboardLayout4) {
                    cursorPosition = Assets.keyboardLayout3;
                    setCursorPosition3();
                } else if (cursorPosition == Assets.keyboardLayout5) {
                    cursorPosition = Assets.keyboardLayout4;
                    setCursorPosition4();
                } else if (cursorPosition == Assets.keyboardLayout6) {
                    cursorPosition = Assets.keyboardLayout5;
                    setCursorPosition5();
                }
            }
        } else if (pushNextQuestion) {
            if (answerOffset > -800) {
                answerOffset -= 700.0F * dTime;
            } else {
                answerOffset = -800;
                pushNextQuestion = false;
                // Steps up by one. Position 6 matches no branch, and the next button does not
                // start a slide there.
                if (cursorPosition == Assets.keyboardLayout5) {
                    cursorPosition = Assets.keyboardLayout6;
                    setCursorPosition6();
                } else if (cursorPosition == Assets.keyboardLayout4) {
                    cursorPosition = Assets.keyboardLayout5;
                    setCursorPosition5();
                } else if (cursorPosition == Assets.keyboardLayout3) {
                    cursorPosition = Assets.keyboardLayout4;
                    setCursorPosition4();
                } else if (cursorPosition == Assets.keyboardLayout2) {
                    cursorPosition = Assets.keyboardLayout3;
                    setCursorPosition3();
                } else if (cursorPosition == Assets.keyboardLayout1) {
                    cursorPosition = Assets.keyboardLayout2;
                    setCursorPosition2();
                }
            }
        }
    }

    /**
     * ゲーム画面の表示部分
     */
    @Override
    public void draw(float dTime) {
        // Paint order sets the layering: background, keyboard layout, bar and note panel first;
        // then fingering and label, the sliding keyboard, pressed keys, selector, progress bar and
        // record control; and last the phase text, result panel and banner.
        Graphics graphics = game.getGraphics();
        graphics.drawImage(Assets.background, 0.0F, 0.0F);
        graphics.drawImage(cursorPosition, 0.0F, 265.0F);
        graphics.drawImage(Assets.progressBarBackground, 1.0F, 170.0F);
        graphics.drawImage(Assets.notePanel, 645.0F, 186.0F);
        // Fingering and label appear only after the first note. drawKeyLights latches flags from
        // the touch flags here, so a press and its type-1 release in the same update batch leave
        // no fingering for that note.
        if (noteIndex != 0) {
            drawKeyLights(graphics);
            drawNoteLabel(graphics);
        }
        // The sliding keyboard covers the layout image only while one of the five slide flags is
        // set.
        if (moveQuestionLeft || pushNextQuestion || pushPreviousQuestion || moveBackToFirst || moveForwardLastQuestion) {
            graphics.drawImage(Assets.keyboardSlide, answerOffset, 265.0F);
        }
        // 黒い鍵盤
        if (blackKeyPress) {
            // blackKeyY is 132, so each pressed black key is drawn at y 267, 4 px right of its
            // box's left edge.
            graphics.drawImage(Assets.pressedBlackKey, blackKeyX + 4, blackKeyY + 135);
        }
        // 白い鍵盤
        if (noteOneTouch) {
            // Pressed white keys use three images in a left, middle, right pattern at fixed x
            // positions about 80 px apart. onNoteHit's bt_X values follow these x positions.
            graphics.drawImage(Assets.pressedKeyLeft, 2.0F, 268.0F);
        }
        if (noteTwoTouch) {
            graphics.drawImage(Assets.pressedKeyMiddle, 81.0F, 266.0F);
        }
        if (noteThreeTouch) {
            graphics.drawImage(Assets.pressedKeyRight, 160.0F, 270.0F);
        }
        if (noteFourTouch) {
            graphics.drawImage(Assets.pressedKeyLeft, 240.0F, 268.0F);
        }
        if (noteFiveTouch) {
            graphics.drawImage(Assets.pressedKeyMiddle, 320.0F, 268.0F);
        }
        if (noteSixTouch) {
            graphics.drawImage(Assets.pressedKeyMiddle, 401.0F, 268.0F);
        }
        if (noteSevenTouch) {
            graphics.drawImage(Assets.pressedKeyRight, 480.0F, 268.0F);
        }
        if (noteEightTouch) {
            graphics.drawImage(Assets.pressedKeyLeft, 562.0F, 268.0F);
        }
        if (noteNineTouch) {
            graphics.drawImage(Assets.pressedKeyMiddle, 641.0F, 266.0F);
        }
        if (noteTenTouch) {
            graphics.drawImage(Assets.pressedKeyRight, 721.0F, 268.0F);
        }

        // The selector bar and the marker x values, 283 to 475, line up with the left edges of the
        // selector tap boxes in updateGameState.
        graphics.drawImage(Assets.layoutSelectorBar, 193.0F, 263.0F);
        // 鍵盤位置のカーソル
        if (firstQuest) {
            graphics.drawImage(Assets.layoutSelectorMarker, 283.0F, 265.0F);
        } else if (secondQuest) {
            graphics.drawImage(Assets.layoutSelectorMarker, 307.0F, 265.0F);
        } else if (thirdQuest) {
            graphics.drawImage(Assets.layoutSelectorMarker, 342.0F, 265.0F);
        } else if (fourthQuest) {
            graphics.drawImage(Assets.layoutSelectorMarker, 388.0F, 265.0F);
        } else if (fifthQuest) {
            graphics.drawImage(Assets.layoutSelectorMarker, 434.0F, 265.0F);
        } else if (sixthQuest) {
            graphics.drawImage(Assets.layoutSelectorMarker, 475.0F, 265.0F);
        }

        // 進行バー
        if (currentStage == 2 && (gameMode == Assets.resultGreatBanner || gameMode == Assets.resultPassBanner)) {
            // songLength * 800 / songLength is 800 for any nonzero songLength, so pass and great
            // show a full bar.
            graphics.drawRect(0, 174, songLength * 800 / songLength, 11, Color.parseColor("#c47736"));
        } else if (practiceRepeat) {
            // After a list swap the bar also counts the notes before the swap. Example: Jingle
            // Bells at loopStartIndex 99 and noteIndex 10 gives 109 × 800 / 149 = 585 px.
            graphics.drawRect(0, 174, (loopStartIndex + noteIndex) * 800 / songLength, 11, Color.parseColor("#c47736"));
        } else {
            // Integer division: Mexican Hat Dance at noteIndex 19 gives 19 × 800 / 38 = 400 px,
            // half the bar. A fail result also draws this branch, since updateSongStatus clears
            // practiceRepeat.
            graphics.drawRect(0, 174, noteIndex * 800 / songLength, 11, Color.parseColor("#c47736"));
        }

        // The record control shows the alternating indicator while recording and the plain record
        // image otherwise, at the spot of its tap box.
        if (musicPlaying) {
            graphics.drawImage(indicatorPic, 607.0F, 122.0F);
        } else {
            graphics.drawImage(Assets.recordButton, 607.0F, 122.0F);
        }

        if (showTitle) {
            // The caption uses questionTextY, which is 138 by the time showTitle is set.
            graphics.drawText(Texts.startCaption, 200, questionTextY, 60.0F, Color.RED);
        }

        if (showIntro) {
            // 曲名の長さに合わせて位置とサイズを変える
            if (isTwinkleTwinkle || isWonderfulWorld || isAndILoveHer || isLetHerGo || isNumb || isWakaWaka) {
                // Four size groups by song flag. With questionTextX at 260, the title starts at x
                // 140, 160, 140 or 280 in sizes 40, 38, 32 or 40. Songs in no group use the last
                // branch here and in the result panel below.
                graphics.drawText(songTitle, questionTextX - 120, questionTextY, 40.0F, questionTextColor);
            } else if (isAllOfMe || isMexicanHatDance || isFurElise || isFaded || isHappy || isHarryPotter
                    || isHickoryDickory || isIfIWereABoy || isMinuet || isSilentNight) {
                graphics.drawText(songTitle, questionTextX - 100, questionTextY, 38.0F, questionTextColor);
            } else if (isCantHelpFalling || isEveryBreath || isBrokenAngel || isLaLaLa || isWeWishYou
                    || isMyHeartWillGoOn || isSantaClaus || isSeeYouAgain || isYoureBeautiful || isHallOfMountainKing) {
                graphics.drawText(songTitle, questionTextX - 120, questionTextY, 32.0F, questionTextColor);
            } else {
                graphics.drawText(songTitle, questionTextX + 20, questionTextY, 40.0F, questionTextColor);
            }
        } else if (showGameplayScreen) {
            // Shown in both stages with titleAlpha; updateSongStatus keeps it an empty string in
            // both.
            graphics.drawText(messageText, questionTextX, questionTextY, questionTextSize, questionTextColor, titleAlpha);

            if (currentStage == 2) {
                // The result panel, divider lines and title appear only in stage 2, but the banner
                // below is drawn in both stages.
                graphics.drawImage(Assets.resultPanel, 130.0F, 43.0F);
                graphics.drawRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                graphics.drawRect(130, 105, 437, 4, Color.BLUE);

                // 曲名の表示
                if (isTwinkleTwinkle || isWonderfulWorld || isAndILoveHer || isLetHerGo || isNumb || isWakaWaka) {
                    graphics.drawTextCentered(songTitle, 200, 85, 25.0F, Color.YELLOW);
                } else if (isAllOfMe || isMexicanHatDance || isFurElise || isFaded || isHappy || isHarryPotter
                        || isHickoryDickory || isIfIWereABoy || isMinuet || isSilentNight) {
                    graphics.drawTextCentered(songTitle, 213, 85, 23.0F, Color.YELLOW);
                } else if (isCantHelpFalling || isEveryBreath || isBrokenAngel || isLaLaLa || isWeWishYou
                        || isMyHeartWillGoOn || isSantaClaus || isSeeYouAgain || isYoureBeautiful || isHallOfMountainKing) {
                    graphics.drawTextCentered(songTitle, 200, 85, 22.0F, Color.YELLOW);
                } else {
                    graphics.drawTextCentered(songTitle, 250, 85, 30.0F, Color.YELLOW);
                }

                if (!hideCelebration) {
                    // Sparkles and rising sprites are skipped while hideCelebration is set. The
                    // four sparkles sit around (bt_X, bt_Y) at offsets of up to 50 px.
                    graphics.drawScaledImage(Assets.sparkle, bt_X + 20, bt_Y, 0, 0, 42, 42, sparkleSize, sparkleSize);
                    graphics.drawScaledImage(Assets.sparkle, bt_X - 15, bt_Y + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                    graphics.drawScaledImage(Assets.sparkle, bt_X + 50, bt_Y + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                    graphics.drawScaledImage(Assets.sparkle, bt_X + 20, bt_Y + 40, 0, 0, 42, 42, sparkleSize, sparkleSize);
                    graphics.drawImage(activeSprite1Image, (int) activeSprite1X, activeSprite1Y, activeSprite1Alpha);
                    graphics.drawImage(activeSprite1PairImage, (int) activeSprite1X - 110, activeSprite1Y + 80, activeSprite1Alpha);
                    graphics.drawImage(activeSprite2Image, activeSprite2X, activeSprite2Y, activeSprite2Alpha);
                }

                // Button x positions match the tap boxes in updateGameState. Fail draws only retry
                // and share, at 240 and 370; other banners draw retry, menu and share at 175, 305
                // and 435.
                if (gameMode == Assets.resultFailBanner) {
                    graphics.drawImage(Assets.retryButton, 240.0F, 390.0F);
                    graphics.drawImage(Assets.shareButton, 370.0F, 390.0F);
                } else {
                    graphics.drawImage(Assets.retryButton, 175.0F, 390.0F);
                    graphics.drawImage(Assets.menuButton, 305.0F, 390.0F);
                    graphics.drawImage(Assets.shareButton, 435.0F, 390.0F);
                }
            }
            // stageAlpha fades the banner in. In play it is drawn off to the right at x 900 or
            // 805.
            graphics.drawImage(gameMode, celebrationX, celebrationY, stageAlpha);

            // Only stage 1 draws the flying note and its sparkles, from the first note on.
            if (currentStage == 1 && showFlyingNote) {
                graphics.drawImage(Assets.flyingNote, music_note_x, music_note_y, flyingNoteAlpha);
                graphics.drawScaledImage(Assets.sparkle, bt_X + 20, bt_Y, 0, 0, 42, 42, sparkleSize, sparkleSize);
                graphics.drawScaledImage(Assets.sparkle, bt_X - 10, bt_Y + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                graphics.drawScaledImage(Assets.sparkle, bt_X + 50, bt_Y + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                graphics.drawScaledImage(Assets.sparkle, bt_X + 20, bt_Y + 40, 0, 0, 42, 42, sparkleSize, sparkleSize);
            }
        }
    }

    // 押された音に対応する運指（ふさぐ穴）を描く
    private void drawKeyLights(Graphics graphics) {
        // The touch flags only switch the latched note flags on. clearNoteFlags in onNoteHit is the
        // only place they are cleared, so the last fingering stays visible until the next note.
        if (noteOneTouch) {
            c4Active = true;
        }
        if (noteTwoTouch) {
            d4Active = true;
        }
        if (noteThreeTouch) {
            e4Active = true;
        }
        if (noteFourTouch) {
            f4Active = true;
        }
        if (noteFiveTouch) {
            g4Active = true;
        }
        if (noteSixTouch) {
            a4Active = true;
        }
        if (noteSevenTouch) {
            b4Active = true;
        }
        if (noteEightTouch) {
            c5Active = true;
        }
        if (noteNineTouch) {
            d5Active = true;
        }
        if (noteTenTouch) {
            e5Active = true;
        }
        // A pressed black key latches the sharp that matches its box edge in blackKeyX: 53, 146,
        // 289, 378, 469, 612 and 707 map to C#4, D#4, F#4, G#4, A#4, C#5 and D#5.
        if (blackKeyPress) {
            if (blackKeyX == 53) {
                cSharp4Active = true;
            }
            if (blackKeyX == 146) {
                dSharp4Active = true;
            }
            if (blackKeyX == 289) {
                fSharp4Active = true;
            }
            if (blackKeyX == 378) {
                gSharp4Active = true;
            }
            if (blackKeyX == 469) {
                aSharp4Active = true;
            }
            if (blackKeyX == 612) {
                cSharp5Active = true;
            }
            if (blackKeyX == 707) {
                dSharp5Active = true;
            }
        }

        // C4 closes all eight drawn holes, D4 opens 532, and E4 also opens 493. G4, A4 and B4
        // leave only the leftmost 4, 3 and 2 holes closed. F4 closes 532 and 493 but opens 461.
        // The holes at (289, 209) and (266, 239) are closed for each of these notes.
        if (c4Active || d4Active || e4Active || f4Active || g4Active || a4Active || b4Active) {
            if (c4Active || f4Active) {
                graphics.drawImage(Assets.fingerHole, 532.0F, 219.0F);
            }
            if (c4Active || d4Active || f4Active) {
                graphics.drawImage(Assets.fingerHole, 493.0F, 210.0F);
            }
            if (c4Active || d4Active || e4Active) {
                graphics.drawImage(Assets.fingerHole, 461.0F, 209.0F);
            }
            if (c4Active || d4Active || e4Active || f4Active) {
                graphics.drawImage(Assets.fingerHole, 422.0F, 209.0F);
            }
            if (c4Active || d4Active || e4Active || f4Active || g4Active) {
                graphics.drawImage(Assets.fingerHole, 376.0F, 209.0F);
            }
            if (c4Active || d4Active || e4Active || f4Active || g4Active || a4Active) {
                graphics.drawImage(Assets.fingerHole, 335.0F, 209.0F);
            }
            graphics.drawImage(Assets.fingerHole, 289.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 266.0F, 239.0F);
        }
        // C5 closes (266, 239) and (335, 209); D5 closes only (335, 209).
        if (c5Active || d5Active) {
            if (c5Active) {
                graphics.drawImage(Assets.fingerHole, 266.0F, 239.0F);
            }
            graphics.drawImage(Assets.fingerHole, 335.0F, 209.0F);
        }
        // E5 closes the five holes from 461 leftward to 289 and draws a partial image at (266,
        // 249) instead of the full hole at (266, 239).
        if (e5Active) {
            graphics.drawImage(Assets.fingerHole, 461.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 422.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 376.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 335.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 289.0F, 209.0F);
            graphics.drawScaledImage(Assets.fingerHole, 266, 249, 0, 10, 21, 21, 21, 21);
        }
        if (cSharp4Active || dSharp4Active || fSharp4Active || gSharp4Active || aSharp4Active) {
            // 半分だけふさぐ穴
            if (cSharp4Active) {
                // C#4 draws a 21-by-10 cut of the hole image at 532, the half-covered hole, and
                // closes the rest.
                graphics.drawScaledImage(Assets.fingerHole, 532, 219, 0, 0, 21, 10, 21, 10);
            }
            // C#4 and F#4 close the hole at 493 fully, D#4 and G#4 cover half of it, and A#4
            // leaves it open.
            if (!cSharp4Active && !fSharp4Active) {
                if (dSharp4Active || gSharp4Active) {
                    graphics.drawScaledImage(Assets.fingerHole, 493, 210, 0, 0, 21, 10, 21, 10);
                }
            } else {
                graphics.drawImage(Assets.fingerHole, 493.0F, 210.0F);
            }
            // Then A#4 opens 461 and 335, F#4 opens 422, and G#4 opens 376. Each of these five
            // sharps closes 289 and 266.
            if (!aSharp4Active) {
                graphics.drawImage(Assets.fingerHole, 461.0F, 209.0F);
            }
            if (!fSharp4Active) {
                graphics.drawImage(Assets.fingerHole, 422.0F, 209.0F);
            }
            if (!gSharp4Active) {
                graphics.drawImage(Assets.fingerHole, 376.0F, 209.0F);
            }
            if (!aSharp4Active) {
                graphics.drawImage(Assets.fingerHole, 335.0F, 209.0F);
            }
            graphics.drawImage(Assets.fingerHole, 289.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 266.0F, 239.0F);
        }
        // C#5 closes only 335 and 289; D#5 closes the five holes from 493 to 335.
        if (cSharp5Active) {
            graphics.drawImage(Assets.fingerHole, 335.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 289.0F, 209.0F);
        }
        if (dSharp5Active) {
            graphics.drawImage(Assets.fingerHole, 493.0F, 210.0F);
            graphics.drawImage(Assets.fingerHole, 461.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 422.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 376.0F, 209.0F);
            graphics.drawImage(Assets.fingerHole, 335.0F, 209.0F);
        }
    }

    // 押された音の音符と音名を描く
    private void drawNoteLabel(Graphics graphics) {
        // Only one label shows: the first set flag in this chain wins, naturals from C4 upward
        // before sharps. The note image y goes from 247 for C4 down to 191 for E5, so higher notes
        // sit higher; C4 uses its own image.
        if (c4Active) {
            graphics.drawImage(Assets.noteLowC, 680.0F, 247.0F);
            graphics.drawText("C4", 730, 235, 40.0F, Color.BLACK);
        } else if (d4Active) {
            graphics.drawImage(Assets.noteNatural, 680.0F, 238.0F);
            graphics.drawText("D4", 730, 235, 40.0F, Color.BLACK);
        } else if (e4Active) {
            graphics.drawImage(Assets.noteNatural, 680.0F, 230.0F);
            graphics.drawText("E4", 730, 235, 40.0F, Color.BLACK);
        } else if (f4Active) {
            graphics.drawImage(Assets.noteNatural, 680.0F, 224.0F);
            graphics.drawText("F4", 730, 235, 40.0F, Color.BLACK);
        } else if (g4Active) {
            graphics.drawImage(Assets.noteNatural, 680.0F, 219.0F);
            graphics.drawText("G4", 730, 235, 40.0F, Color.BLACK);
        } else if (a4Active) {
            graphics.drawImage(Assets.noteNatural, 680.0F, 214.0F);
            graphics.drawText("A4", 730, 235, 40.0F, Color.BLACK);
        } else if (b4Active) {
            graphics.drawImage(Assets.noteNatural, 680.0F, 208.0F);
            graphics.drawText("B4", 730, 235, 40.0F, Color.BLACK);
        } else if (c5Active) {
            graphics.drawImage(Assets.noteNatural, 680.0F, 204.0F);
            graphics.drawText("C5", 730, 235, 40.0F, Color.BLACK);
        } else if (d5Active) {
            graphics.drawImage(Assets.noteNatural, 680.0F, 197.0F);
            graphics.drawText("D5", 730, 235, 40.0F, Color.BLACK);
        } else if (e5Active) {
            graphics.drawImage(Assets.noteNatural, 680.0F, 191.0F);
            graphics.drawText("E5", 730, 235, 40.0F, Color.BLACK);
        } else if (cSharp4Active) {
            // Sharp labels start 10 px further left, at 720, to fit the third character. C#4 also
            // moves its image to x 670.
            graphics.drawImage(Assets.noteSharp, 670.0F, 247.0F);
            graphics.drawText("C#4", 720, 235, 40.0F, Color.BLACK);
        } else if (dSharp4Active) {
            graphics.drawImage(Assets.noteSharp, 680.0F, 238.0F);
            graphics.drawText("D#4", 720, 235, 40.0F, Color.BLACK);
        } else if (fSharp4Active) {
            graphics.drawImage(Assets.noteSharp, 680.0F, 224.0F);
            graphics.drawText("F#4", 720, 235, 40.0F, Color.BLACK);
        } else if (gSharp4Active) {
            graphics.drawImage(Assets.noteSharp, 680.0F, 220.0F);
            graphics.drawText("G#4", 720, 235, 40.0F, Color.BLACK);
        } else if (aSharp4Active) {
            graphics.drawImage(Assets.noteSharp, 680.0F, 215.0F);
            graphics.drawText("A#4", 720, 235, 40.0F, Color.BLACK);
        } else if (cSharp5Active) {
            graphics.drawImage(Assets.noteSharp, 680.0F, 206.0F);
            graphics.drawText("C#5", 720, 235, 40.0F, Color.BLACK);
        } else if (dSharp5Active) {
            graphics.drawImage(Assets.noteSharp, 680.0F, 193.0F);
            graphics.drawText("D#5", 720, 235, 40.0F, Color.BLACK);
        }
    }

    @Override
    public void pause() {
        // Silences all tone clips when the scene pauses. The finish and cheer sounds are not among
        // those stopAllSounds stops.
        stopAllSounds();
    }

    /**
     * Nothing is restored on resume; a tone plays again only on the next key press.
     */
    @Override
    public void resume() {
    }

    /**
     * Selects position 1 in the quest flags only. Callers that want the layout to change either
     * set moveQuestionLeft or set cursorPosition themselves.
     */
    private void setCursorPosition1() {
        firstQuest = true;
        secondQuest = false;
        thirdQuest = false;
        fourthQuest = false;
        fifthQuest = false;
        sixthQuest = false;
    }

    private void setCursorPosition2() {
        firstQuest = false;
        secondQuest = true;
        thirdQuest = false;
        fourthQuest = false;
        fifthQuest = false;
        sixthQuest = false;
    }

    private void setCursorPosition3() {
        firstQuest = false;
        secondQuest = false;
        thirdQuest = true;
        fourthQuest = false;
        fifthQuest = false;
        sixthQuest = false;
    }

    private void setCursorPosition4() {
        firstQuest = false;
        secondQuest = false;
        thirdQuest = false;
        fourthQuest = true;
        fifthQuest = false;
        sixthQuest = false;
    }

    private void setCursorPosition5() {
        firstQuest = false;
        secondQuest = false;
        thirdQuest = false;
        fourthQuest = false;
        fifthQuest = true;
        sixthQuest = false;
    }

    /**
     * Position 6; draw puts its marker at x 475.
     */
    private void setCursorPosition6() {
        firstQuest = false;
        secondQuest = false;
        thirdQuest = false;
        fourthQuest = false;
        fifthQuest = false;
        sixthQuest = true;
    }

    /**
     * Empty body; restartSong and finishSong both call it during their resets.
     */
    private void onStageReset() {
    }

    /**
     * Empty body; the images and sounds used here are static fields of Assets.
     */
    @Override
    public void dispose() {
    }

    /**
     * Order matters: clearNoteFlags clears the latched note flags before the next draw sets them
     * again from the current touch. bt_X puts the sparkle burst at the touched key, matching the x
     * where draw() shows the pressed key.
     */
    private void onNoteHit() {
        clearNoteFlags();
        restartMode = false;
        // Restarts the play-time burst: bt_Y falls from 250 at 100 px/s, and sparkleSize below
        // shrinks from 42 by 2 per update.
        bt_Y = 250;
        // noteIndex moves past the note advanceSong just played, after its end and loop checks, so
        // finishSong sees the index before this step.
        noteIndex++;
        // The flying note restarts at (450, 300) with full alpha on every note.
        showFlyingNote = true;
        music_note_x = 450;
        music_note_y = 300;
        keepFlyingNote = false;
        flyingNoteAlpha = 255;
        sparkleSize = 42;
        // Later tests win if several touch flags are still set, and a pressed black key overrides
        // them all with its box edge as the x.
        if (noteOneTouch) {
            bt_X = 0;
        }
        if (noteTwoTouch) {
            bt_X = 81;
        }
        if (noteThreeTouch) {
            bt_X = 161;
        }
        if (noteFourTouch) {
            bt_X = 242;
        }
        if (noteFiveTouch) {
            bt_X = 320;
        }
        if (noteSixTouch) {
            bt_X = 401;
        }
        if (noteSevenTouch) {
            bt_X = 480;
        }
        if (noteEightTouch) {
            bt_X = 562;
        }
        if (noteNineTouch) {
            bt_X = 640;
        }
        if (noteTenTouch) {
            bt_X = 720;
        }
        if (blackKeyPress) {
            bt_X = blackKeyX;
        }
    }

    private void shareScore() {
        // runOnUiThread runs the body on the activity's main thread, where the package query and
        // startActivity happen.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Every activity that can take a text/plain ACTION_SEND is visited, but all passes
                // write the same EXTRA_TEXT key of one intent. The text that reaches the chooser
                // is the one written for the last activity in the list, and an empty list leaves
                // no text.
                for (ResolveInfo app : activity.getPackageManager().queryIntentActivities(shareIntent, 0)) {
                    // Facebook 向けには URL のみを設定する
                    if (app.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                "http://play.google.com/store/apps/details?id=com.melvetia.realfluterecorder");
                        continue;
                    }
                    // The default message names the song from songTitle and ends with the store
                    // link.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "I just played " + songTitle
                            + " in Magic Keys mode. Play now in \"Real Flute and Recorder\" for free http://play.google.com/store/apps/details?id=com.melvetia.realfluterecorder");
                }
                // The chooser receives the single intent built above and lets the user pick a
                // target.
                activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });
    }

    /**
     * Static, so other code can silence the tones too. It calls stop on each of tone1 to tone36
     * and leaves finishSound and cheerSound alone.
     */
    public static void stopAllSounds() {
        Assets.tone1.stop();
        Assets.tone2.stop();
        Assets.tone3.stop();
        Assets.tone4.stop();
        Assets.tone5.stop();
        Assets.tone6.stop();
        Assets.tone7.stop();
        Assets.tone8.stop();
        Assets.tone9.stop();
        Assets.tone10.stop();
        Assets.tone11.stop();
        Assets.tone12.stop();
        Assets.tone13.stop();
        Assets.tone14.stop();
        Assets.tone15.stop();
        Assets.tone16.stop();
        Assets.tone17.stop();
        Assets.tone18.stop();
        Assets.tone19.stop();
        Assets.tone20.stop();
        Assets.tone21.stop();
        Assets.tone22.stop();
        Assets.tone23.stop();
        Assets.tone24.stop();
        Assets.tone25.stop();
        Assets.tone26.stop();
        Assets.tone27.stop();
        Assets.tone28.stop();
        Assets.tone29.stop();
        Assets.tone30.stop();
        Assets.tone31.stop();
        Assets.tone32.stop();
        Assets.tone33.stop();
        Assets.tone34.stop();
        Assets.tone35.stop();
        Assets.tone36.stop();
        Assets.tone15.stop();
        Assets.tone16.stop();
        Assets.tone17.stop();
        Assets.tone18.stop();
        Assets.tone19.stop();
        Assets.tone20.stop();
        Assets.tone31.stop();
    }

    // 次の音符を鍵盤位置に合わせた音で鳴らし、曲を進める
    private void advanceSong() {
        // Once noteIndex reaches the end of the list, further presses do nothing here: no tone, no
        // index change and no burst.
        if (noteIndex < songNotes.length) {
            // For c to b, position n from 1 to 4 plays tone(k + 7(n − 1)), where k runs from 1 for
            // c to 7 for b; for example, g at position 4 is tone26 (5 + 21). Position 6 uses
            // tone30 to tone36. The far forms share the branch of their letter, and a string that
            // matches no branch plays nothing but still advances.
            if (songNotes[noteIndex].equals("c") || songNotes[noteIndex].equals("cfar")) {
                if (firstQuest) {
                    Assets.tone1.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone8.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone15.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone22.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone29.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone30.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("d") || songNotes[noteIndex].equals("dfar")) {
                if (firstQuest) {
                    Assets.tone2.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone9.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone16.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone23.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone16.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone31.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("e") || songNotes[noteIndex].equals("efar")) {
                if (firstQuest) {
                    Assets.tone3.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone10.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone17.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone24.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone17.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone32.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("f")) {
                if (firstQuest) {
                    Assets.tone4.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone11.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone18.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone25.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone18.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone33.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("g")) {
                if (firstQuest) {
                    Assets.tone5.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone12.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone19.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone26.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone19.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone34.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("a")) {
                if (firstQuest) {
                    Assets.tone6.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone13.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone20.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone27.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone20.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone35.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("b")) {
                if (firstQuest) {
                    Assets.tone7.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone14.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone21.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone28.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone21.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone36.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("cLil") || songNotes[noteIndex].equals("cLilfar")) {
                if (firstQuest) {
                    Assets.tone8.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone1.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone8.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone15.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone22.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone15.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("dLil") || songNotes[noteIndex].equals("dLilfar")) {
                if (firstQuest) {
                    Assets.tone9.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone2.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone9.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone16.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone23.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone16.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("fLil")) {
                if (firstQuest) {
                    Assets.tone11.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone4.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone11.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone18.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone25.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone18.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("gLil")) {
                if (firstQuest) {
                    Assets.tone12.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone5.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone12.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone19.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone26.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone19.play(1.0F);
                }
            } else if (songNotes[noteIndex].equals("aLil")) {
                if (firstQuest) {
                    Assets.tone13.play(1.0F);
                } else if (secondQuest) {
                    Assets.tone6.play(1.0F);
                } else if (thirdQuest) {
                    Assets.tone13.play(1.0F);
                } else if (fourthQuest) {
                    Assets.tone20.play(1.0F);
                } else if (fifthQuest) {
                    Assets.tone13.play(1.0F);
                } else if (sixthQuest) {
                    Assets.tone20.play(1.0F);
                }
            }

            // 曲の途中で鍵盤位置を切り替える
            if (isBrotherJohn && noteIndex == 28 || isTwinkleTwinkle && noteIndex == 42
                    || isMexicanHatDance && noteIndex == 19 || isSilentNight && noteIndex == 37
                    || isMyFifth && noteIndex == 18 || isSilentNight && noteIndex == 37
                    || isAuraLee && noteIndex == 24 || isGoodKing && noteIndex == 26
                    || isHappyBirthday && noteIndex == 50 || isWonderfulWorld && noteIndex == 42
                    || isAuldLangSyne && noteIndex == 60) {
                // Each index tested is half of that song's songLength (Brother John 56 → 28,
                // Silent Night 74 → 37). When it is reached, the song moves to position 3 for the
                // rest. noteIndex is still the index just played, so the flags change before the
                // next note, which already uses position 3 while the slide runs.
                setCursorPosition3();
                if (cursorPosition != Assets.keyboardLayout3) {
                    moveQuestionLeft = true;
                    if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2) {
                        answerOffset = 0;
                    } else if (cursorPosition == Assets.keyboardLayout4 || cursorPosition == Assets.keyboardLayout5
                            || cursorPosition == Assets.keyboardLayout6) {
                        answerOffset = -800;
                    }
                }
            } else if (isAndILoveHer && noteIndex == 69) {
                // And I Love Her starts at position 5 and goes to 4 after index 69, half of its
                // songLength of 138.
                setCursorPosition4();
                if (cursorPosition != Assets.keyboardLayout4) {
                    moveQuestionLeft = true;
                    if (cursorPosition == Assets.keyboardLayout1 || cursorPosition == Assets.keyboardLayout2
                            || cursorPosition == Assets.keyboardLayout3) {
                        answerOffset = 0;
                    } else if (cursorPosition == Assets.keyboardLayout5 || cursorPosition == Assets.keyboardLayout6) {
                        answerOffset = -800;
                    }
                }
            }

            // 2曲は最後に前半部分を繰り返してから終わる
            if (isJingleBells) {
                // Trace: on the first pass, index 48 does nothing because practiceRepeat is false.
                // Playing index 99 sets practiceRepeat, records 99 in loopStartIndex and loads the
                // 49-entry short list with noteIndex 0. onNoteHit then makes noteIndex 1, so the
                // next press reads index 1 of the short list, and index 48 ends the song.
                if (noteIndex == 48) {
                    if (practiceRepeat) {
                        finishSong();
                    }
                } else if (noteIndex == 99) {
                    practiceRepeat = true;
                    loopStartIndex = noteIndex;
                    noteIndex = 0;
                    loadJingleBellsShort();
                }
            } else if (isOdeToJoy) {
                // Ode to Joy plays its full list up to index 61, then swaps to loadShortTune with
                // loopStartIndex 61 and ends on index 31 of that list.
                if (!practiceRepeat) {
                    if (noteIndex == 61) {
                        practiceRepeat = true;
                        loopStartIndex = noteIndex;
                        noteIndex = 0;
                        loadShortTune();
                    }
                } else if (noteIndex == 31) {
                    finishSong();
                }
            } else if (noteIndex == songNotes.length - 1) {
                // Each other song ends while playing its last entry. For Mexican Hat Dance, with
                // 38 entries, finishSong runs on index 37 with totalNotesPlayed 37.
                finishSong();
            }
            // Runs even after finishSong, so the last note still advances noteIndex and resets the
            // burst and flying note.
            onNoteHit();
        }
    }

    // 演奏終了。結果画面へ移る
    private void finishSong() {
        // These burst values last only until advanceSong calls onNoteHit right after this method,
        // which sets bt_X to the key, bt_Y to 250 and sparkleSize to 42.
        bt_X = 320;
        bt_Y = 280;
        sparkleSize = 30;
        onStageReset();
        // Later in the same update, updateSongStatus sees stage 2 and picks the banner. Key
        // presses stop counting once that banner is set.
        currentStage = 2;
        // Uses noteIndex before onNoteHit increments it, so Jingle Bells gives 99 + 48 = 147.
        totalNotesPlayed = loopStartIndex + noteIndex;
        finalMissCount = missCount;
        // Plays the finish sound at once, for every result.
        Assets.finishSound.play(1.0F);
        celebrationX = 249;
        // The banner starts above the screen at y -200 and drops in. updateSongStatus overwrites x
        // later in this same update, so 249 is not drawn.
        celebrationY = -200;
        // A separate 1-in-5 draw for an interstitial at the end of each song, independent of the
        // one in openMenu.
        if (random.nextInt(5) == 0) {
            gameHost.showInterstitialAd();
        }
    }

    /**
     * Clears all seventeen latched note flags. onNoteHit calls it before each new note, so only
     * the touches seen by the next draw latch.
     */
    private void clearNoteFlags() {
        c4Active = false;
        d4Active = false;
        e4Active = false;
        f4Active = false;
        g4Active = false;
        a4Active = false;
        b4Active = false;
        c5Active = false;
        d5Active = false;
        e5Active = false;
        cSharp4Active = false;
        dSharp4Active = false;
        fSharp4Active = false;
        gSharp4Active = false;
        aSharp4Active = false;
        cSharp5Active = false;
        dSharp5Active = false;
    }
}

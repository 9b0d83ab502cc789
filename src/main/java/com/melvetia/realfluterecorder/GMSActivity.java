/*
 * Starts the app on PianoScene, loading every asset before the scene is built.
 */
package com.melvetia.realfluterecorder;

import com.game.framework.Screen;
import com.game.framework.implementation.AndroidGame;

/**
 * The recorder: PianoScene with recording and playback.
 */
public class GMSActivity extends AndroidGame {

	@Override
	public Screen getInitScreen() {
		// Must come before the scene is built, so PianoScene finds the Assets fields set.
		Assets.load(this);
		return new PianoScene(this);
	}
}

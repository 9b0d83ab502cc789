/*
 * Loads the assets and opens on the menu screen. When the song list answers request code 1 with
 * RESULT_OK, it prepares and shows the dialog before swapping in the song game. Any other result
 * leaves the current screen as it was.
 */
package com.melvetia.realfluterecorder;

import android.content.Intent;

import com.game.framework.Screen;
import com.game.framework.implementation.AndroidGame;

/**
 * The launcher: the menu, and the song game once a song is picked in GameSongs.
 */
public class MainActivity extends AndroidGame {
	static final int PICK_SONG = 1;

	@Override
	public Screen getInitScreen() {
		Assets.load(this);
		return new MenuScene(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_SONG && resultCode == RESULT_OK) {
			prepareDialog();
			Dialogs.show(this);
			setScreen(new FluteGameScene(this));
		}
	}
}

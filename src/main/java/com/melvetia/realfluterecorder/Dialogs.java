/*
 * Holds one prepared dialog in a static field so the activity that builds it and the scenes that
 * show or cancel it share it without passing it around. show posts to the UI thread because the
 * game may call it from the loop thread.
 */
package com.melvetia.realfluterecorder;

import android.app.Activity;
import android.app.Dialog;

import com.game.framework.Game;

/**
 * The dialog that covers a screen change. AndroidGame.prepareDialog builds it, show puts it up,
 * and every scene cancels it on its next running frame.
 */
public class Dialogs {
	public static Dialog activeDialog;

	public static void show(Game game) {
		((Activity) game).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Does nothing when no dialog has been prepared.
				if (activeDialog != null) {
					activeDialog.show();
				}
			}
		});
	}
}

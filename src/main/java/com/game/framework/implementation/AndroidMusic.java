/*
 * Plays one song from an asset descriptor. play builds and prepares a MediaPlayer only when none
 * exists; stop releases it, so the next play builds a fresh one and starts from the beginning. The
 * looping choice is kept in a field so it also applies to a player made later.
 */
package com.game.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.game.framework.Music;

import java.io.IOException;

/**
 * A song from assets/. Its MediaPlayer is made on the first play, so songs that never play hold
 * none.
 */
public class AndroidMusic implements Music {
	private final AssetFileDescriptor descriptor;
	private MediaPlayer player;
	private boolean looping;

	public AndroidMusic(AssetFileDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	@Override
	public void play() {
		try {
			if (player == null) {
				player = new MediaPlayer();
				player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
						descriptor.getLength());
				player.prepare();
			}
			// Applied on every play, so a setLooping called while no player existed takes effect
			// here.
			player.setLooping(looping);
			player.start();
		} catch (IOException e) {
			throw new IllegalStateException("Couldn't play music", e);
		}
	}

	@Override
	public void stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override
	public void setLooping(boolean looping) {
		this.looping = looping;
		if (player != null) {
			player.setLooping(looping);
		}
	}

	@Override
	public boolean isPlaying() {
		// False when no player exists, before the first play or after stop.
		return player != null && player.isPlaying();
	}
}

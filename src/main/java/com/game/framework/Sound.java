package com.game.framework;

/**
 * A short effect or tone.
 */
public interface Sound {

	/** Plays the sound at volume 0-1. */
	void play(float volume);

	/** Stops the sound's last playing. */
	void stop();
}

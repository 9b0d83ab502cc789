/*
 * AndroidMusic implements this with a MediaPlayer built on first play.
 */
package com.game.framework;

/**
 * A longer piece played from start to end, or looping.
 */
public interface Music {

	void play();

	void stop();

	void setLooping(boolean looping);

	boolean isPlaying();
}

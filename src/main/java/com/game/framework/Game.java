/*
 * Implemented by AndroidGame, whose instance every Screen keeps as its game field.
 */
package com.game.framework;

/**
 * The host a Screen runs in: its touch input, its drawing surface and the switch to another
 * screen.
 */
public interface Game {

	Input getInput();

	Graphics getGraphics();

	void setScreen(Screen screen);
}

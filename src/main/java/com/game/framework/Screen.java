/*
 * Base class of every screen: it keeps the host given at construction, so update and draw can
 * reach input, graphics and setScreen through the game field.
 */
package com.game.framework;

/**
 * One screen of the game. The host calls update then draw every frame while it runs the screen,
 * pause and resume as the activity does, and dispose when the screen is left for good.
 */
public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void draw(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}

package com.game.framework;

/**
 * An image loaded once and drawn through Graphics.
 */
public interface Image {
}

/*
 * AndroidInput implements this, returning a fresh list and emptying its queue on each call.
 */
package com.game.framework;

import com.game.framework.input.TouchEvent;

import java.util.List;

public interface Input {

	/** The touches since the last call, oldest first; each is handed out once. */
	List<TouchEvent> getTouchEvents();
}

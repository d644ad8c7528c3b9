/*
 * Callbacks for a countdown's per-second ticks and its finish.
 */
package com.elrolix.view;

public interface TimeListener {
	void onFinish();
	void onTick(int second);
}

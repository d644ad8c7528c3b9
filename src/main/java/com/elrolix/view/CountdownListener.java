package com.elrolix.view;

/**
 * Marks a screen that runs the input-blocking countdown.
 */
public interface CountdownListener {
}

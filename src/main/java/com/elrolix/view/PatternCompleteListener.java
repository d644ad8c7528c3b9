package com.elrolix.view;

/**
 * Told the drawn pattern as the touched point indices (0-8, row by row), e.g. "0125".
 */
public interface PatternCompleteListener {
	void onPasswordEntered(String password);
}

package com.elrolix.listener;

/**
 * Keypad and security-answer callbacks. length is the number of digits typed after the change.
 */
public interface AnswerDialogListener {
	void onDigitEntered(String digit, int length);
	void onDigitDeleted(int length);
	void onAnswerSubmit();
	void dismissAnswerDialog();
}

package com.elrolix.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared by the 12 keys of NumberPassWordView; the key index is the view's tag. Keys 0-8 and 10
 * type their digit, key 11 deletes and key 9 does nothing.
 */
class KeyTouchListener implements View.OnTouchListener {
	final NumberPassWordView keypad;

	KeyTouchListener(NumberPassWordView keypad) {
		this.keypad = keypad;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!keypad.touchEnabled) {
			return true;
		}
		int index = (Integer) v.getTag();
		// keys 9 and 11 have no dot bitmap
		boolean hasDot = index != 9 && index != 11;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (hasDot) {
				keypad.dotViews[index].setImageBitmap(keypad.pressedBitmap);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (hasDot) {
				keypad.dotViews[index].setImageBitmap(keypad.normalBitmap);
				if (keypad.inputCount < 4) {
					keypad.inputCount++;
					keypad.listener.onDigitEntered(keypad.numberViews[index].getText().toString(), keypad.inputCount);
				}
			} else if (index == 11 && keypad.inputCount > 0) {
				keypad.inputCount--;
				keypad.listener.onDigitDeleted(keypad.inputCount);
			}
			break;
		}
		return true;
	}
}

/*
 * Reacts to ActivityUnlock messages by working on that activity's fields: inputBuffer, failCount,
 * the prompt texts and the PIN and pattern views.
 */
package com.elrolix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elrolix.guide.LockSettings;
import com.elrolix.safelock.R;

class UnlockHandler extends Handler {
    final ActivityUnlock activity;

    UnlockHandler(ActivityUnlock activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.getData() != null)
        {
            Bundle bundle = message.getData();
            // For example a TIME of "30" shows "Please try wait ( 30 ) seconds later"; any what,
            // even an unknown one, gets this update.
            if (bundle.getString("TIME") != null)
                activity.timePromptText.setText("Please try wait ( " + bundle.getString("TIME") + " ) seconds later");
        }
        switch (message.what)
        {
        default:
            return;

        case ActivityUnlock.MSG_CHECK_PIN:
            // Exact string match of the whole typed input against the stored password; a match
            // unlocks and skips all the reset steps below.
            if (activity.inputBuffer.toString().equals(LockSettings.getPassword(activity.context)))
            {
                activity.unlockSuccess();
                return;
            }
            // On a mismatch the dots, number view and buffer are cleared before
            // onWrongLimitReached and the shake, so the next try starts empty.
            activity.updatePointViews(0);
            activity.numberPassWordView.reset();
            activity.inputBuffer.delete(0, activity.inputBuffer.length());
            activity.onWrongLimitReached();
            activity.shakeAnimation();
            return;

        case ActivityUnlock.MSG_ATTEMPTS:
            // For example failCount 2 shows 2 used and 5 - 2 = 3 remaining.
            activity.codeLayoutText.setText("You have uesd " + activity.failCount + " login attempt," + (5 - activity.failCount) + "remaining");
            return;

        case ActivityUnlock.MSG_COUNTDOWN_DONE:
            // Password type 1 selects the PIN prompt; any other type selects the pattern prompt.
            if (LockSettings.getPasswordType(activity.context) == 1)
                activity.codeLayoutText.setText(activity.getResources().getString(R.string.layout_unclock_prompt_pin));
            else
                activity.codeLayoutText.setText(activity.getResources().getString(R.string.layout_unclock_prompt_pattern));
            // Only MSG_COUNTDOWN_DONE breaks out of the switch, so only it re-enables touch and
            // zeroes failCount. Every other case returns first.
            break;

        case ActivityUnlock.MSG_CLEAR_PATTERN:
            activity.locusPassWordView.clearPassword();
            return;
        }
        activity.numberPassWordView.setTouchEnabled(true);
        activity.locusPassWordView.enableTouch();
        activity.failCount = 0;
    }
}

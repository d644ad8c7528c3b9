/*
 * Tests the unlock screen. open() stores a password type (1 for PIN, 2 for pattern) and its code,
 * launches, and requires ActivityUnlock. A right code leads to different places by extra: LOGIN
 * opens home, OTHER from the notification stops notify lock mode, and PACKAGENAME from the service
 * pauses locking. The tests also cover wrong-attempt counting, the lockout countdown, the random
 * keypad and the forgot-password dialog. Started activities are read from the shadow application
 * by next(), which consumes one intent per call. endMonitor runs after every test.
 */
package com.elrolix;

import static com.elrolix.AppStart.draw;
import static com.elrolix.AppStart.idle;
import static com.elrolix.AppStart.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrolix.activity.ActivitySetCode;
import com.elrolix.activity.ActivityUnlock;
import com.elrolix.activity.Activityhome;
import com.elrolix.guide.LockSettings;
import com.elrolix.safelock.R;
import com.elrolix.server.LockAppSevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void endMonitor() throws InterruptedException {
        AppStart.endMonitor();
    }

    /**
     * Both values are stored before launch, since the start path reads them to choose the unlock
     * screen.
     */
    private Activity open(int type, String password) throws Exception {
        LockSettings.setPasswordType(app, type);
        LockSettings.setPassword(app, password);
        Activity a = AppStart.follow(AppStart.launch());
        assertTrue(a instanceof ActivityUnlock);
        return a;
    }

    /**
     * A key's view id is a fixed base plus twice its index; the keys' text is read through these
     * ids.
     */
    private static TextView key(Activity a, int i) {
        return (TextView) a.findViewById(2131099814 + 2 * i);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each wrong entry attaches one animation to the code layout, so the animation count counts
     * shakes.
     */
    private static int shakes(Activity a) {
        View code = a.findViewById(R.id.code_layout);
        return shadowOf(code).getAnimations().size();
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null when none is left, so
     * each call checks a new start.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void opened(Class<?> type) {
        assertEquals(type.getName(), next().getComponent().getClassName());
    }

    /** From the start: the right PIN with LOGIN opens home. */
    @Test
    public void rightPinFromStartOpensHome() throws Exception {
        Activity a = open(1, "1234");
        assertEquals("login", a.getIntent().getStringExtra("LOGIN"));
        // The trailing '<' removes the 9, leaving two digits: the second point is filled and the
        // third is empty. Typing "34" then completes 1234.
        type(a, "129<");
        assertEquals("*", text(a, R.id.layout_number_point_code_two));
        assertEquals("", text(a, R.id.layout_number_point_code_three));
        type(a, "34");
        opened(Activityhome.class);
        assertTrue(a.isFinishing());
    }

    /** From the notification (OTHER) lock mode stops; from the service locking pauses for the relock time. */
    @Test
    public void rightPinFromNotificationAndService() throws Exception {
        open(1, "1234");
        // A second unlock screen opened with OTHER=NOTIFICATION, as the notification path does.
        Activity a = AppStart.start(new Intent(app, ActivityUnlock.class).putExtra("OTHER", "NOTIFICATION"));
        type(a, "1234");
        // Notification unlock turns notify lock mode off, but lockActive stays true.
        assertFalse(LockAppSevice.notifyLockMode);
        assertTrue(LockAppSevice.lockActive);
        assertTrue(a.isFinishing());
        assertEquals("Privacy Lock is stoped", ShadowToast.getTextOfLatestToast());

        // Set back to true so the second half can show that service unlock leaves it unchanged.
        LockAppSevice.notifyLockMode = true;
        // Relock time type 1 is set; with the service path, locking then pauses (lockActive
        // false).
        LockSettings.setSelectTimeType(app, 1);
        AppStart.installApp("com.other.app", "Other");
        // PACKAGENAME of another installed app, as when the service guards that app.
        a = AppStart.start(new Intent(app, ActivityUnlock.class).putExtra("PACKAGENAME", "com.other.app"));
        type(a, "1234");
        assertFalse(LockAppSevice.lockActive);
        assertTrue(LockAppSevice.notifyLockMode);
        assertTrue(a.isFinishing());
        // No activity is started; the screen only finishes, back to the guarded app.
        assertNull(next());
    }

    /** Wrong codes count and shake; the fifth blocks both inputs for the countdown, then all starts over. */
    @Test
    public void wrongCodesAndLockout() throws Exception {
        Activity a = open(1, "1234");
        // One wrong PIN: the prompt counts 1 used and 4 left, the dots are cleared and one shake
        // is added.
        type(a, "1111");
        assertEquals("You have uesd 1 login attempt,4remaining", text(a, R.id.code_layout_textview));
        assertEquals(1, shakes(a));
        assertEquals("", text(a, R.id.layout_number_point_code_one));
        // Four more wrong codes make five, which starts the lockout instead of finishing the
        // screen.
        for (int i = 0; i < 4; i++) type(a, "5555");
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.timedown_layout).getVisibility());
        String first = text(a, R.id.timeprompt);
        assertTrue(first, first.matches("Please try wait \\( \\d+ \\) seconds later"));
        // During the lockout a right PIN is cleared and opens nothing; a drawn pattern is ignored
        // too.
        type(a, "1234");
        assertEquals("", text(a, R.id.layout_number_point_code_one));
        assertNull(next());
        draw(a.findViewById(R.id.pattern_layout_unlock), 1, 2, 3, 4);
        assertNull(next());
        // Strips every non-digit from the prompt to read the remaining seconds.
        int n = Integer.parseInt(first.replaceAll("\\D", ""));
        // After 3 s the countdown has dropped but not yet reached zero.
        idle(3000);
        int m = Integer.parseInt(text(a, R.id.timeprompt).replaceAll("\\D", ""));
        assertTrue(n + " -> " + m, m < n && m > 0);

        // At 12 s in total the lockout is over: the countdown view is gone, the prompt is
        // restored, the timer flag is cleared and counting starts again at 1.
        idle(9000);
        assertEquals(View.GONE, a.findViewById(R.id.timedown_layout).getVisibility());
        assertEquals(a.getString(R.string.layout_unclock_prompt_pin), text(a, R.id.code_layout_textview));
        assertFalse(LockSettings.isTimerRun(app));
        type(a, "9999");
        assertEquals("You have uesd 1 login attempt,4remaining", text(a, R.id.code_layout_textview));
        type(a, "1234");
        opened(Activityhome.class);
    }

    /** Random keypad: shuffled, each digit once (same order: 1 in 10!); typing by the shown digits unlocks. */
    @Test
    public void randomKeypad() throws Exception {
        LockSettings.setRandomKeyboard(app, true);
        Activity a = open(1, "1234");
        char[] shown = new char[10];
        // Indexes 0 to 10 except 9; key 10 fills slot 9, so ten key texts are collected.
        for (int i = 0; i < 11; i++) {
            if (i != 9) shown[i == 10 ? 9 : i] = key(a, i).getText().charAt(0);
        }
        // A chance of 1 in 10! that a shuffle keeps the plain order; sorting then proves each
        // digit appears once.
        assertNotEquals("1234567890", new String(shown));
        Arrays.sort(shown);
        assertEquals("0123456789", new String(shown));
        // Typing goes by the digits shown on the keys, so the shuffled layout still unlocks.
        type(a, "1234");
        opened(Activityhome.class);
    }

    /** Pattern type: another pattern counts as wrong; the stored one unlocks. */
    @Test
    public void patternUnlock() throws Exception {
        Activity a = open(2, "0124");
        assertEquals(View.VISIBLE, a.findViewById(R.id.pattern_layout_unlock).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.PIN_layout_unlock).getVisibility());
        // A three-cell pattern that is not the stored 0-1-2-4; idle(500) lets the delayed
        // wrong-code handling run.
        draw(a.findViewById(R.id.pattern_layout_unlock), 0, 3, 6);
        idle(500);
        assertEquals("You have uesd 1 login attempt,4remaining", text(a, R.id.code_layout_textview));
        assertEquals(1, shakes(a));
        assertNull(next());
        draw(a.findViewById(R.id.pattern_layout_unlock), 0, 1, 2, 4);
        opened(Activityhome.class);
    }

    /** the stored question; a wrong answer toasts, the right one opens ActivitySetCode; none stored toasts. */
    @Test
    public void forgotPassword() throws Exception {
        Activity a = open(1, "1234");
        a.findViewById(R.id.forgot_password).performClick();
        // With no answer stored, only a toast appears and no dialog opens.
        assertEquals("don't sercurity question", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The stored value holds the question index 2 and the answer "blue"; the dialog shows
        // entry 2 of security_item.
        LockSettings.setAnswer(app, "2?blue");
        a.findViewById(R.id.forgot_password).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String q = app.getResources().getStringArray(R.array.security_item)[2];
        assertEquals("Question:" + q, ((TextView) d.findViewById(R.id.layout_dialog_question)).getText().toString());
        EditText answer = (EditText) d.findViewById(R.id.layout_dialog_answer);
        answer.setText("red");
        d.findViewById(R.id.layout_dialog_submit).performClick();
        assertEquals("answer error", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // Cancel hides the dialog; the next click opens a new one, read through getLatestDialog.
        d.findViewById(R.id.layout_dialog_cancel).performClick();
        assertFalse(d.isShowing());
        a.findViewById(R.id.forgot_password).performClick();
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.layout_dialog_answer)).setText(" blue ");
        d.findViewById(R.id.layout_dialog_submit).performClick();
        opened(ActivitySetCode.class);
        assertTrue(a.isFinishing());
    }
}

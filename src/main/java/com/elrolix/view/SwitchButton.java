package com.elrolix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn by itself: a rounded track (blue when on, grey when off) and a round white
 * thumb that ProgressAnimator slides between the ends. Tapping toggles; setChecked works for code.
 */
public class SwitchButton extends CompoundButton {
    /** Thumb position from 0 (off end) to MAX (on end). */
    private static final int MAX = 100;
    private int position;
    private int target;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF track = new RectF();
    private ProgressAnimator animator = ProgressAnimator.create().setListener(new AnimateListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStep(int step) {
            position = Math.max(0, Math.min(MAX, position + step));
            invalidate();
        }

        @Override
        public boolean shouldContinue() {
            return position != target;
        }

        @Override
        public void onEnd() {
            invalidate();
        }
    });

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a button style a CompoundButton does not take taps.
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        target = checked ? MAX : 0;
        // CompoundButton's constructor calls this before the animator exists; before the first
        // layout the thumb simply jumps to its end.
        if (animator == null || getWidth() == 0) {
            position = target;
            invalidate();
            return;
        }
        // Drops a step still queued from an earlier toggle.
        animator.handler.removeMessages(ProgressAnimator.MSG_WHAT);
        animator.animate(position, target);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        float radius = height / 2f;
        track.set(0, 0, width, height);
        paint.setColor(isChecked() ? Color.parseColor("#2c93ee") : Color.parseColor("#bdbdbd"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = radius + (width - height) * position / (float) MAX;
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }
}

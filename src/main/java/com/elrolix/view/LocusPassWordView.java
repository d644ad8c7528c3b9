/*
 * A pattern lock view on a 3x3 grid. onSizeChanged lays the nine points out in a centred square
 * and sizes the strokes; until then touches and drawing are skipped. A touch down starts a new
 * selection, each down or move event adds any point under the finger, and touch up builds the
 * index string and hands it to the listener. onDraw joins the selected points in order, draws a
 * trailing line to the finger while it moves, and rings every point, filling the centre of
 * selected ones. markError, clearPassword and the enable and disable calls let the owning screen
 * steer the view between attempts.
 */
package com.elrolix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elrolix.model.ViewPosition;
import com.elrolix.util.CircleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock. Points are numbered 0-8 row by row; on finger up the touched points are
 * handed to the listener as a digit string, e.g. "0125".
 */
public class LocusPassWordView extends View {
    /**
     * Null until the first size change; the guards test points[0] for that.
     */
    private ViewPosition[] points = new ViewPosition[9];
    /**
     * Order of selection, which is the order of the digits in the entered password.
     */
    private List<ViewPosition> selected = new ArrayList<ViewPosition>();
    private float radius;
    private float moveX, moveY;
    private boolean moving = false;
    private boolean error = false;
    private boolean touchEnabled = true;
    private Paint normalPaint = newPaint(Color.parseColor("#99ffffff"));
    private Paint selectedPaint = newPaint(Color.parseColor("#ff33b5e5"));
    private Paint errorPaint = newPaint(Color.parseColor("#ffff4444"));
    private PatternCompleteListener listener;

    public LocusPassWordView(Context context) {
        super(context);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Paint newPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the grid is a square centred in the view, one cell per point
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            // i % 3 is the column and i / 3 the row, so point 5 is the last column of the middle
            // row.
            points[i] = new ViewPosition(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f));
            points[i].setPosition(i);
        }
        float stroke = radius / 8;
        normalPaint.setStrokeWidth(stroke);
        selectedPaint.setStrokeWidth(stroke);
        errorPaint.setStrokeWidth(stroke);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before layout has created the points.
        if (points[0] == null) return;
        // One paint for lines and selected points: red after markError, blue otherwise.
        Paint paint = error ? errorPaint : selectedPaint;
        for (int i = 1; i < selected.size(); i++) {
            ViewPosition a = selected.get(i - 1), b = selected.get(i);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
        // The line from the last selected point to the finger is drawn only while the finger is
        // down.
        if (moving && !selected.isEmpty()) {
            ViewPosition last = selected.get(selected.size() - 1);
            canvas.drawLine(last.x, last.y, moveX, moveY, paint);
        }
        for (ViewPosition p : points) {
            if (selected.contains(p)) {
                canvas.drawCircle(p.x, p.y, radius, paint);
                // The shared paint is switched to fill for the centre dot and back to stroke, so
                // the next ring and the next draw's lines stay outlined.
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(p.x, p.y, radius / 3, paint);
                paint.setStyle(Paint.Style.STROKE);
            } else {
                canvas.drawCircle(p.x, p.y, radius, normalPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or not laid out leaves the event to other views.
        if (!touchEnabled || points[0] == null) return false;
        moveX = event.getX();
        moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch discards the previous pattern and any error colour.
                selected.clear();
                error = false;
                moving = true;
                addPoint();
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint();
                break;
            case MotionEvent.ACTION_UP:
                moving = false;
                // A touch that never hit a point produces no callback.
                if (!selected.isEmpty()) {
                    StringBuilder password = new StringBuilder();
                    for (ViewPosition p : selected) {
                        // Every index is a single digit, 0-8, so the string has one character per
                        // point.
                        password.append(p.getPosition());
                    }
                    // The listener must be set before the first completed pattern.
                    listener.onPasswordEntered(password.toString());
                }
                break;
        }
        invalidate();
        return true;
    }

    private void addPoint() {
        for (ViewPosition p : points) {
            // Points are tested in index order, so two points hit in the same event are added
            // lowest index first; a point the finger skips over between events is not added.
            if (!selected.contains(p) && CircleUtils.isInCircle(p.x, p.y, radius, moveX, moveY)) {
                selected.add(p);
            }
        }
    }

    public void setOnCompleteListener(PatternCompleteListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        // Empties the pattern and clears the error colour, leaving the view ready for a fresh
        // attempt.
        selected.clear();
        error = false;
        invalidate();
    }

    /**
     * Draws the current pattern in the error colour until it is cleared.
     */
    public void markError() {
        error = true;
        invalidate();
    }

    public void disableTouch() {
        // From now on onTouchEvent returns false until enableTouch.
        touchEnabled = false;
    }

    public void enableTouch() {
        touchEnabled = true;
    }
}

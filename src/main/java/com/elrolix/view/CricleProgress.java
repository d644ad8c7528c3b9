/*
 * Draws a looping blue arc on a SurfaceView. Each external call to advance moves a step counter,
 * picks the arc's start and sweep angles from it, and redraws the whole surface. onMeasure sets
 * the arc's bounding box, and surfaceCreated creates the Paint that draw uses.
 */
package com.elrolix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CricleProgress extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * These are the arc's bounding box (set in onMeasure) and its current angles (set in advance),
     * kept between calls so a step that changes no angle redraws the previous arc.
     */
    private float left, right, top, bottom, startAngle, sweepAngle;
    private int progress = 0;
    private Paint paint;
    private SurfaceHolder holder;
    public CricleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
    }
    /**
     * The paint is a 7-pixel anti-aliased stroke, so drawArc outlines the arc rather than filling
     * a wedge.
     */
    public void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#2c93ee"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(7);
    }
    // Steps the spinning arc forward and redraws it
    public void advance() {
        progress+=2;
        // For steps 2 to 38 the arc starts at the top (-90°) and grows by 6° per step. For
        // example, progress 20 gives a sweep of 60°.
        if (progress < 40) {
            startAngle = -90;
            sweepAngle = progress*3;
        }
        // For progress 40 through 60 neither branch runs, so the arc stays at 38's sweep of 114°.
        // From 62 to 98 it restarts at 30° with sweeps of 186° to 294°.
        if (60 < progress && progress < 100) {
            startAngle = 30;
            sweepAngle = progress*3;
        }
        // On reaching 100 the counter wraps to 0, and this call still redraws the angles left from
        // progress 98.
        if (progress >= 100) {
            progress = 0;
        }
        draw();
    }
    public void  draw() {
        // lockCanvas gives null when there is no surface to draw on, and then the frame is
        // skipped.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            // The surface keeps its old pixels, so CLEAR mode wipes them before each frame is
            // drawn.
            Paint clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(clearPaint);
            canvas.drawArc(new RectF(left,top,right,bottom),startAngle,sweepAngle,false,paint);
            holder.unlockCanvasAndPost(canvas);
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The box spans 20% to 80% of each measured spec size. For example, a 200-pixel width
        // gives left 40 and right 160.
        right = (float) (MeasureSpec.getSize(widthMeasureSpec)*0.8);
        bottom = (float) (MeasureSpec.getSize(heightMeasureSpec)*0.8);
        left = (float) (MeasureSpec.getSize(widthMeasureSpec)*0.2);
        top = (float) (MeasureSpec.getSize(heightMeasureSpec)*0.2);
        Log.v("SD","  " + right + "  " + bottom);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initPaint();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}

/*
 * A custom countdown view. startCountdown() sizes and loads a dial bitmap and a pointer bitmap,
 * builds the paints and the arc bounds, then starts a 100 ms TickTimer over ovrDowntime and a
 * one-second CountdownTimer over downtime. TickTimer writes the shared fields start, sweep,
 * rotation and ovrDowntime, and onDraw reads them. Durations are read only when the timers are
 * created.
 */
package com.elrolix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.elrolix.safelock.R;
import com.elrolix.util.BitmapScaler;

import java.util.Timer;

/**
 * Draws a shrinking sector and a rotating pointer over a dial; nothing is drawn until
 * startCountdown() has loaded the bitmaps.
 */
public class TimeCountdown extends View {

    private float width;
    private float height;
    private Bitmap dialBitmap, pointerBitmap;
    private Paint sectorPaint, backgroundPaint, textPaint;
    private RectF arcBounds = new RectF();
    private Timer timer;
    TimeListener timeListener;

    /**
     * Angles are in degrees as drawArc takes them: start -90 is twelve o'clock and sweep 359 is
     * nearly a full circle. Ticks change each angle by step; from -90 it takes 90 ticks of 4
     * (about 9 s at 100 ms) to reach 270, leaving sweep at -1 and rotation at 360.
     */
    long sweep = 359;
    long start = -90;
    long step = 4;
    long rotation = 0;
    private CountDownTimer countdownTimer;
    private TickTimer tickTimer;
    private Handler handler = new Handler();

    public TimeCountdown(Context context) {
        super(context);
    }

    public TimeCountdown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int time = 10;
    /**
     * loadBitmaps() must run before initPaints(), because it may replace a zero width and height
     * that arcBounds is built from.
     */
    public void startCountdown() {
        // getWidth() is 0 before layout; loadBitmaps() then falls back to the layout_time_size
        // dimension for both sizes.
        width  = getWidth();
        height = getHeight();
        loadBitmaps();
        initPaints();
        tickTimer = new TickTimer(this,ovrDowntime,100);
        tickTimer.start();

        countdownTimer = new CountdownTimer(this,downtime, 1000);
        countdownTimer.start();
    }

    public void initPaints() {
        sectorPaint = new Paint();
        sectorPaint.setAntiAlias(true);
        sectorPaint.setStyle(Paint.Style.FILL);
        sectorPaint.setColor(Color.parseColor("#33000000"));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(80);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#33000000"));
        backgroundPaint.setAntiAlias(true);

        // The arc box spans 2/16 to 14/16 of the width and 3/16 to 15/16 of the height; a 320x320
        // view gives 40,60 to 280,300.
        arcBounds.set(width * 2 / 16, height * 3 / 16, width * 14 / 16, height * 15 / 16);
    }

    public void loadBitmaps() {
        dialBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.timedown);
        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zhizhen);

        if (width == 0) {
            width = getResources().getDimensionPixelSize(R.dimen.layout_time_size);
            height = getResources().getDimensionPixelSize(R.dimen.layout_time_size);
        }

        // Both branches pass the factor width / bitmap width, so a 200 px dial in a 300 px view
        // gets 1.5.
        if (dialBitmap.getWidth() < width) {
            dialBitmap = BitmapScaler.scale(dialBitmap, width / dialBitmap.getWidth());
        }else{
            Log.v("SD", "------"+dialBitmap.getWidth());
            Log.v("SD", "------"+width);
            Log.v("SD", "------"+width / dialBitmap.getWidth());
            dialBitmap = BitmapScaler.scale(dialBitmap, width / dialBitmap.getWidth());
        }

        // Both branches pass (height/2)*0.8 / pointer height; in a 300 px view a 100 px pointer
        // gets 150*0.8/100 = 1.2.
        if (pointerBitmap.getHeight() < 0.8*(height/2)) {
            pointerBitmap = BitmapScaler.scale(pointerBitmap, height / 2*0.8f/ pointerBitmap.getHeight());
        }else{
            pointerBitmap = BitmapScaler.scale(pointerBitmap, height / 2*0.8f/ pointerBitmap.getHeight());
        }
    }

    /**
     * downtime feeds the per-second CountdownTimer. ovrDowntime feeds the 100 ms TickTimer, which
     * overwrites it with the time left on each tick.
     */
    long downtime = 11000;
    long ovrDowntime = 11000;
    public long getDowntime() {
        return downtime;
    }

    public long getOVRDowntime() {
        return ovrDowntime;
    }

    public int getTime() {
        return time;
    }

    public Timer getTimer() {
        return timer;
    }

    public long getViewover() {
        return sweep;
    }

    public long getViewRotation() {
        return rotation;
    }

    public long getViewstart() {
        return start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;
        // Bitmaps stay null until startCountdown() runs.
        if (dialBitmap == null) return;
        if (pointerBitmap == null) return;
        canvas.drawArc(arcBounds, start, sweep, true, sectorPaint);
        canvas.drawBitmap(dialBitmap, 0, 0, textPaint);

        // A new rotated copy of the pointer is made on every draw. A rotation of 0, or above 360,
        // matches none of the quadrant branches below, so no pointer is drawn then.
        Matrix matrix = new Matrix();
        matrix.preRotate(rotation);
        Bitmap rotatedPointer = Bitmap.createBitmap(pointerBitmap, 0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight(), matrix, true);
        // the rotated pointer bitmap is offset differently in each quadrant
        if (0 < rotation && rotation <= 90) {
            // x backs off by cos(rotation) times half the pointer width, and y starts at 20% of
            // the height; at rotation 90, cos is 0 and sin is 1, so x is width/2 and y is
            // 0.2*height + pointerHeight - pointerWidth/2.
            canvas.drawBitmap(rotatedPointer, width / 2 - (float) Math.cos(rotation * (Math.PI / 180)) *
                    (pointerBitmap.getWidth()/2), height * 0.20f + (
                    pointerBitmap.getHeight() - (float) Math.sin(rotation * (Math.PI / 180)) *
                            (pointerBitmap.getWidth()/2) -
                            (float) Math.cos(rotation * (Math.PI / 180)) * pointerBitmap.getHeight()), textPaint);
        }

        // Between 90 and 180 the position is fixed, with the pointer centred at width/2 -
        // pointerWidth/2.
        if (90 < rotation && rotation <= 180) {
            canvas.drawBitmap(rotatedPointer, width / 2 - pointerBitmap.getWidth() / 2,
                    height * 0.20f + (pointerBitmap.getHeight() - pointerBitmap.getWidth()/2)
                    , textPaint);
        }

        // sin(rotation) is negative here, so x shifts left by up to the pointer height, reaching
        // width/2 - pointerWidth/2 - pointerHeight at 270.
        if (180 < rotation && rotation <= 270) {
            canvas.drawBitmap(rotatedPointer,  width / 2 - pointerBitmap.getWidth() / 2 +
                    (float)Math.sin(rotation* (Math.PI / 180))*pointerBitmap.getHeight(),  height * 0.2f
                    + (pointerBitmap.getHeight() - pointerBitmap.getWidth()/2),  textPaint);
        }
        // Here y also subtracts cos(rotation) times the pointer height; cos is positive in this
        // range, so the pointer rises as rotation nears 360.
        if (270 < rotation && rotation <= 360) {
            canvas.drawBitmap(rotatedPointer,
                    width / 2 - pointerBitmap.getWidth() / 2
                            + (float)Math.sin(rotation* (Math.PI / 180))*pointerBitmap.getHeight(),
                    height * 0.20f + (
                            pointerBitmap.getHeight() - pointerBitmap.getWidth() / 2 -
                            (float) Math.cos(rotation * (Math.PI / 180)) * pointerBitmap.getHeight()),
                    textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are stored before super.onMeasure so loadBitmaps() sees a non-zero width once
        // measured.
        width  = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDowntime(long downtime) {
        this.downtime = downtime;
    }

    public void setOVRDowntime(long downtime) {
        ovrDowntime = downtime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimelistener(TimeListener listener) {
        timeListener=listener;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public void setViewover(long over) {
        this.sweep = over;
    }

    public void setViewRotation(long rotation) {
        this.rotation = rotation;
    }

    public void setViewstart(long start) {
        this.start = start;
    }

}

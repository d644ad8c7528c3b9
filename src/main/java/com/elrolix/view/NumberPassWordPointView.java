/*
 * A TextView that also draws a 3-pixel white line across its full width at the y given by its
 * height spec. onMeasure records both sizes, and onDraw draws the line over the normal text.
 */
package com.elrolix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elrolix.safelock.R;

public class NumberPassWordPointView extends TextView {
    private float lineY;
    private float lineWidth;
    private float strokeWidth = 3;
    private Paint paint;
    public NumberPassWordPointView(Context context) {
        super(context);
        // Clearing the will-not-draw flag ensures onDraw runs. The Paint is created before
        // initPaint, which only configures it.
        this.setWillNotDraw(false);
        paint = new Paint();
        initPaint();
    }

    public NumberPassWordPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
        paint = new Paint();
        initPaint();
    }

    public NumberPassWordPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setWillNotDraw(false);
        paint = new Paint();
        initPaint();
    }
    private void initPaint() {
        paint.setColor(getResources().getColor(R.color.WHITE));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super.onDraw runs first, so the line is painted over the text.
        canvas.drawLine(0,lineY,lineWidth,lineY,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lineWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The spec sizes are used rather than the measured sizes. For example, a height limit of
        // 100 puts the line at y=100, the bottom edge, whatever height the text takes.
        lineY = MeasureSpec.getSize(heightMeasureSpec);
    }
}

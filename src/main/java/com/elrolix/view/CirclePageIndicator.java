/*
 * Draws a row of dots for a ViewPager's pages. setViewPager stores the pager, registers an
 * IndicatorPageListener that writes the package-private page fields, and redraws. onDraw reads the
 * adapter's count on each pass, outlines every dot, then draws one filled dot whose position comes
 * either from snapPage or from currentPage plus the scroll offset.
 */
package com.elrolix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager: the current page filled, the others outlined.
 * IndicatorPageListener keeps the page fields up to date.
 */
public class CirclePageIndicator extends View {
    /**
     * When true the filled dot jumps to snapPage instead of sliding with pageOffset.
     */
    boolean snap;
    int scrollState;
    int currentPage;
    int snapPage;
    /**
     * Fraction of the way toward the next page, added to currentPage while scrolling.
     */
    float pageOffset;
    ViewPager.OnPageChangeListener pageChangeListener;

    private ViewPager viewPager;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#2c93ee"));
        strokePaint.setColor(Color.parseColor("#2c93ee"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new IndicatorPageListener(this));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager with an adapter is set or while the adapter has no pages.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // The radius is a quarter of the height and centres are three radii apart: height 40 gives
        // radius 10 and gap 30, so three pages on width 200 start at (200 - 60) / 2 = 70, with
        // dots at 70, 100 and 130.
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float left = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The outline is one pixel smaller than the filled dot, so the 2 px stroke lies inside
            // the fill.
            canvas.drawCircle(left + i * gap, cy, radius - 1, strokePaint);
        }
        // While dragging without snapping the filled dot follows the scroll offset.
        float page = snap ? snapPage : currentPage + pageOffset;
        canvas.drawCircle(left + page * gap, cy, radius, fillPaint);
    }
}

/*
 * Draws a row of page-indicator dots centred horizontally: a filled dot for the current page and
 * outlined dots for the others. The dots are drawn only when there is more than one page. Callers
 * set the page count, then call setNowPage, which redraws the view.
 */
package com.elrolix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elrolix.util.DensityUtil;

public class CustomIndView extends View {
    private Context context;
    private Paint paint;
    /**
     * gap, dotSize and radius are in dp and are converted on each draw, but rowHeight is used as
     * raw pixels.
     */
    private int gap = 8;
    private int dotSize = 10;
    private int rowHeight = 10;
    private float radius = 4;
    private int nowPage;
    private int maxPageCount;
    public CustomIndView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomIndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor keeps the context that the dp conversions in onDraw use.
        this.context = context;
    }

    public CustomIndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    /**
     * No constructor calls this, so it must run before the first draw with two or more pages,
     * because onDraw uses the paint.
     */
    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#2c93ee"));
        paint.setStrokeWidth(2);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxPageCount > 1) {
            int width = this.getWidth(),height = this.getHeight();
            // The left offset takes the row's width from the view width and halves the rest. For
            // example, at 1 px per dp with a width of 300 and 3 pages, the result is
            // (300-10-16-16)/2 = 129, and the dot centres are 129, 147 and 165.
            int left = (width - DensityUtil.dpToPx(context,dotSize) - (DensityUtil.dpToPx(context,8)*(maxPageCount-1)) - DensityUtil.dpToPx(context,gap) * (maxPageCount-1)) / 2;
            // top is used as the dots' centre y. For example, a height of 40 gives 15.
            int top = (height - rowHeight)/2;
            int bottom = (height - rowHeight)/2 + rowHeight;
            for (int i = 1;i<=maxPageCount;i++) {
                // nowPage is zero-based, so page 0 fills the first dot, and its radius grows from
                // 4 dp to 5 dp.
                if (nowPage == i-1) {
                    paint.setStyle(Paint.Style.FILL);
                    radius = 5;
                }else {
                    paint.setStyle(Paint.Style.STROKE);
                    radius = 4;
                }
                canvas.drawCircle(left, top, DensityUtil.dpToPx(context, radius),paint);
                left += DensityUtil.dpToPx(context, dotSize) + DensityUtil.dpToPx(context, gap);
            }
        }
    }

    public void setMaxPageCount(int maxPageCount) {
        this.maxPageCount = maxPageCount;
    }
    /**
     * Only this setter calls invalidate, so setMaxPageCount must be called first or it shows only
     * on the next redraw.
     */
    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
        invalidate();
    }
}

/*
 * A ListView whose height spec is replaced with a very large AT_MOST limit, so it measures tall
 * enough to hold every row.
 */
package com.elrolix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScroListView extends ListView {
    public ScroListView(Context context) {
        super(context);
    }

    public ScroListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScroListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置ListView的高为无限大，使其不产生滚动行为。
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

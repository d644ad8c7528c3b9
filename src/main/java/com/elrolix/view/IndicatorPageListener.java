/*
 * Copies ViewPager page events into a CirclePageIndicator's fields and redraws it. Each event is
 * then passed on to the indicator's own page listener, if one is set.
 */
package com.elrolix.view;

import android.support.v4.view.ViewPager;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	final CirclePageIndicator indicator;
	
	IndicatorPageListener(CirclePageIndicator indicator) {
		this.indicator = indicator;
	}
	
	@Override
	public void onPageSelected(int position) {
	    // A selection only moves the indicator when snapping is on or scrolling is idle (state 0);
	    // otherwise onPageScrolled keeps tracking the position.
	    if (indicator.snap || indicator.scrollState == 0) {
	        indicator.currentPage = position;
	        indicator.snapPage = position;
	        indicator.invalidate();
	    }

	    if (indicator.pageChangeListener != null) {
	        indicator.pageChangeListener.onPageSelected(position);
	    }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	    indicator.currentPage = position;
	    indicator.pageOffset = positionOffset;
	    indicator.invalidate();
	    if (indicator.pageChangeListener != null) {
	        indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	    }
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	    // The state is stored so the next onPageSelected can check for idle.
	    indicator.scrollState = state;
	    if (indicator.pageChangeListener != null) {
	        indicator.pageChangeListener.onPageScrollStateChanged(state);
	    }
	}

}

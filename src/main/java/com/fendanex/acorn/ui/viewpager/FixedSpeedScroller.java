/*
 * A Scroller that gives every scroll the same duration, whatever duration its caller asks for. The
 * duration is 250 ms until setDuration changes it, and a pager given this scroller through
 * ScrollViewPager.setScroller pages at that fixed speed.
 */
package com.fendanex.acorn.ui.viewpager;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose every scroll takes the same time.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 250;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored, so a pager's own computed duration never applies.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}

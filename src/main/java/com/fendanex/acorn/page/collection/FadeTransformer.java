package com.fendanex.acorn.page.collection;

import android.annotation.SuppressLint;
import android.view.View;

import com.fendanex.acorn.ui.viewpager.ScrollViewPager;

/**
 * Fades pages in and out while they slide.
 */
public class FadeTransformer implements ScrollViewPager.PageTransformer{
	
	@SuppressLint("NewApi")
	@Override
	public void transformPage(View view, float position) {
		final float width = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        	view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
        	if (position < 0) {
                view.setAlpha(1 + position);
                // Translating by the negated scroll offset keeps the outgoing page in place, so it
                // only fades.
                view.setTranslationX(width * -position);
            } else{
                // Example: at 0.5 alpha is 1 - 0.5 + 0.3 = 0.8. Below 0.3 the sum exceeds 1 and
                // the 1 + position branch is used.
                view.setAlpha(1 - position + 0.3f>1 ?1+position :1-position + 0.3f);
                // Offsetting by 0.99 of the scroll leaves the incoming page moving only slightly.
                view.setTranslationX(width * -position*0.99f);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
        	view.setAlpha(0);
        }
	}

}

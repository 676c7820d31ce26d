/*
 * Makes a ScrollViewPager page vertically by installing, at construction, a transformer that moves
 * every page from its horizontal slot into a vertical one. It also turns off the pager's own key
 * paging.
 */
package com.fendanex.acorn.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

/**
 * A pager whose pages slide up and down: each page is moved from its place beside the current one
 * to above or below it.
 */
public class VerticalViewPager extends ScrollViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Undoing the horizontal offset and adding the same amount vertically: a page at
                // position 1 moves left by its width and down by its height, so it sits just below
                // the current page.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    /**
     * Left and right do not page a vertical pager.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Returning false leaves left and right keys unhandled by the pager, so they can move the
        // focus instead of turning pages.
        return false;
    }
}

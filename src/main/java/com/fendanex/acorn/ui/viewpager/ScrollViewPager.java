/*
 * A ViewPager that tells a PageTransformer where every child page stands, after each layout and on
 * every scroll step. While a transformer is set, it also picks the order in which children are
 * drawn by their left edges. setScroller swaps in a Scroller such as FixedSpeedScroller through
 * reflection on ViewPager's private field.
 */
package com.fendanex.acorn.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A ViewPager whose pages are transformed as they scroll, and whose scroll animation can be given
 * its own Scroller.
 */
public class ScrollViewPager extends ViewPager {

    /**
     * Told where each page stands: 0 is the current page, -1 one page to the left, 1 one page to
     * the right.
     */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    /**
     * Null means pages are left untransformed and children are drawn in their normal order.
     */
    private PageTransformer pageTransformer;
    private boolean reverseDrawingOrder;
    /**
     * Reused on every drawing-order query so that no new list is made for each child.
     */
    private final List<View> drawingOrder = new ArrayList<View>();

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With reverseDrawingOrder the pages are drawn from the right to the left, so the page on the
     * left is on top.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.reverseDrawingOrder = reverseDrawingOrder;
        this.pageTransformer = transformer;
        // Custom drawing order is enabled only while a transformer is set, so getChildDrawingOrder
        // is consulted only then.
        setChildrenDrawingOrderEnabled(transformer != null);
    }

    /**
     * Sets ViewPager's private field "mScroller" by reflection. If the field is absent or cannot
     * be set, the stack trace is printed and the pager keeps its own scroller.
     */
    public void setScroller(Scroller scroller) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void transformPages() {
        // The width check keeps the division below from dividing by zero before the first layout.
        if (pageTransformer != null && getWidth() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View page = getChildAt(i);
                // Position is the page's left edge minus the scroll, in page widths: with width
                // 1000 and scrollX 1500, a page whose left is 2000 gets 0.5.
                pageTransformer.transformPage(page, (float) (page.getLeft() - getScrollX()) / getWidth());
            }
        }
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Runs after the pager's own bookkeeping, so the transformer sees the new scroll position.
        transformPages();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Also runs after layout, so pages are placed before any scroll happens, for example on
        // the first show.
        transformPages();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The whole child list is re-sorted on each call, and the i-th child to draw is the i-th
        // after sorting. The sorts are ascending by left edge, so the rightmost page is drawn last
        // and ends up on top. With reverseDrawingOrder the leftmost page is on top.
        drawingOrder.clear();
        for (int j = 0; j < childCount; j++) {
            drawingOrder.add(getChildAt(j));
        }
        Collections.sort(drawingOrder, new Comparator<View>() {
            @Override
            public int compare(View a, View b) {
                return reverseDrawingOrder ? b.getLeft() - a.getLeft() : a.getLeft() - b.getLeft();
            }
        });
        return indexOfChild(drawingOrder.get(i));
    }
}

/*
 * A ScrollViewPager that also keeps a map from page position to an object. Putting at a position
 * that is already taken replaces the earlier object, and removing an absent position does nothing.
 * Positions are boxed to Integer keys.
 */
package com.fendanex.acorn.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * A case's horizontal pager; it keeps which page stands at each position.
 */
public class JazzyViewPager extends ScrollViewPager {
    private final Map<Integer, Object> objects = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(Object obj, int position) {
        objects.put(position, obj);
    }

    public void removeObjectForPosition(int position) {
        objects.remove(position);
    }
}

package com.fendanex.acorn.ui;

/**
 * Holds the marker of the views laid out in rectangles.
 */
public class RectLayout {

    /**
     * A view that takes a rectangle of its own.
     */
    public interface RectChild {
    }
}

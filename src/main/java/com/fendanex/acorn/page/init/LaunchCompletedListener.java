/*
 * Callback that LaunchActivity calls when its counted start-up answers are in and a token is set.
 */
package com.fendanex.acorn.page.init;

public interface LaunchCompletedListener {
    public void launchCompleted();
}

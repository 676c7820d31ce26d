/*
 * ImageView that plays the progress_anim resource in discrete steps, like a frame-by-frame
 * spinner. startLoading starts the animation and sets the loading flag, and loadingComplete clears
 * it. On success the current cycle plays out and the repeat listener cancels it at the next
 * repeat. On failure it is cancelled and cleared at once. The constructors set up 12 steps over
 * 1000 ms.
 */
package com.fendanex.acorn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.fendanex.acorn.tv.R;

public class ProgressView extends ImageView {

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public ProgressView(Context context) {
        super(context);
        initAnimation();
    }

    private Animation loadingAnimation;
    /**
     * Read by the repeat listener to decide whether another cycle runs.
     */
    private Boolean loading = false;

    private void initAnimation() {
        setAnimation(12, 1000);
    }

    public Boolean isLoading(){
        return this.loading;
    }

    public void loadingComplete(boolean fail){
        this.loading = false;
        if(fail){
            this.loadingAnimation.cancel();
            clearAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces loadingAnimation, which startLoading and loadingComplete(true) use, so this must
     * have run before either (the constructors ensure it).
     */
    public void setAnimation(final int frames, int duration){
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        loadingAnimation.setDuration(duration);
        loadingAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Cancelling only at a repeat boundary lets a successful load finish the cycle
                // already on screen.
                if(!loading){
                    loadingAnimation.cancel();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        loadingAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // Snaps time to frame steps: with 12 frames, input 0.49 gives floor(5.88)/12 =
                // 5/12, about 0.417, and input 0.5 gives 6/12; the output holds steady between
                // steps.
                return (float) Math.floor(frames * input) / (frames);
            }
        });
    }

    public void startLoading(){
        startAnimation(loadingAnimation);
        this.loading = true;
    }
}

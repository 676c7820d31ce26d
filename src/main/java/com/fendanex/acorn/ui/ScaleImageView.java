/*
 * Keeps its own drawable rather than ImageView's and fits it, centred, into the padded content
 * area through a matrix. While that drawable is a BitmapWorker.AsyncDrawable it instead paints a
 * grey pie on white. The pie's sweep comes from ProgressHandler, which steps a displayed
 * percentage toward the value stored by setProgress every 50 ms and invalidates the view.
 * onMeasure places the pie and sets the inSampleSize that setImageResource decodes with.
 */
package com.fendanex.acorn.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.elroren.bitmapworker.core.BitmapWorker;
import com.elroren.bitmapworker.common.DefaultBitmapProcessor;

import java.lang.ref.WeakReference;

/**
 * Draws its drawable scaled to fit and centred, or a pie progress indicator while the drawable is
 * a BitmapWorker.AsyncDrawable.
 */
public class ScaleImageView extends ImageView implements BitmapWorker.ProgressListener, RectLayout.RectChild{
    /**
     * Replaces ImageView's drawable: setImageDrawable never calls super, and getDrawable and
     * onDraw use this field.
     */
    private Drawable drawable;
    private Matrix baseMatrix = null;
    private Matrix drawMatrix = null;
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /**
     * Opacity from 0 to 1, applied to the drawable as 0 to 255 instead of to the view.
     */
    private float alpha;

    private RectF drawableRect = new RectF();
    private RectF viewRect = new RectF();

    /**
     * Intrinsic size captured in setImageDrawable; a drawable with no intrinsic size reports -1.
     */
    private int drawableWidth;
    private int drawableHeight;

    private RectF arcBounds;
    private float arcRadius;
    private Paint paint;
    private Paint fillPaint;

    private ProgressHandler handler;

    /**
     * Latest download percentage from setProgress, 0 to 100; ProgressHandler caps its displayed
     * value at this.
     */
    private int progress = 0;

    public ScaleImageView(Context context) {
        super(context);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Counts right shifts down to 1, which is floor(log2 x), then adds one: x = 6 shifts 6→3→1, so
     * n = 2, then 3, giving 8. Only called with values above 1.
     */
    private int roundUpToPowerOfTwo(int x) {
        if (!isPowerOfTwo(x)) {
            int n = 0;
            while (x != 1) {
                x = x >> 1;
                n++;
            }
            n++;
            x = (int) Math.pow(2.0, n);
        }
        return x;
    }

    private void init() {
        alpha = 1.0f;
        handler = new ProgressHandler(this);
        baseMatrix = new Matrix();
        arcBounds = new RectF();
        // Pie radius of 13 dp, converted to pixels for this display.
        arcRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                13, getResources().getDisplayMetrics());
        fillPaint = new Paint();
        paint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The DefaultBitmapProcessor result is rounded up to a power of two when above 1; for example,
     * 3 becomes 4.
     */
    private void calculateSampleSize(int width, int height){
        decodeOptions.inSampleSize = DefaultBitmapProcessor.calculateInSampleSize(500,
                500, width, height);
        if (decodeOptions.inSampleSize > 1) {
            decodeOptions.inSampleSize = roundUpToPowerOfTwo(decodeOptions.inSampleSize);
        }
    }

    /**
     * Does nothing until the view has a size and a drawable; runs again from onSizeChanged and
     * setImageDrawable.
     */
    private void updateDrawableBounds() {
        int w = getWidth();
        int h = getHeight();

        if (w == 0 || h == 0 || drawable == null) {
            return;
        }

        int intrinsicWidth = drawableWidth;
        int intrinsicHeight = drawableHeight;

        int dwidth = intrinsicWidth;
        int dheight = intrinsicHeight;

        int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int vheight = getHeight() - getPaddingTop() - getPaddingBottom();

        // Fits when each dimension is either unknown (negative) or exactly the content size; only
        // then is the drawable stretched to the bounds without a matrix.
        final boolean fits = (dwidth < 0 || vwidth == dwidth)
                && (dheight < 0 || vheight == dheight);

        if (fits) {
            drawMatrix = null;
            drawable.setBounds(0, 0, vwidth, vheight);
        } else {
            drawable.setBounds(0, 0, dwidth, dheight);

            drawableRect.set(0, 0, dwidth, dheight);
            viewRect.set(0, 0, vwidth, vheight);
            // Reuses baseMatrix to avoid allocating one per layout. Example: a 200x100 drawable in
            // 300x300 content scales by min(1.5, 3) = 1.5 to 300x150, offset 75 px down to centre
            // it.
            drawMatrix = baseMatrix;
            drawMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
        }
    }

    /**
     * x & (x - 1) clears the lowest set bit, so it is zero only with one bit set: 8 & 7 = 0, but 6
     * & 5 = 4.
     */
    private boolean isPowerOfTwo(int x) {
        return x > 0 && ((x - 1) & x) == 0;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            canvas.save();
            // Moves the origin into the padded content area, which the matrix and bounds are
            // computed against.
            canvas.translate(getPaddingLeft(), getPaddingTop());

            // Three cases: an AsyncDrawable draws the pie, a BitmapDrawable with a recycled bitmap
            // draws nothing (drawing a recycled bitmap throws), and anything else draws the
            // drawable.
            if (drawable instanceof BitmapWorker.AsyncDrawable) {
                canvas.drawColor(Color.WHITE);
                // For example, a progress of 25 gives 90 degrees; the wedge starts at 180 degrees
                // (the left side) and, with useCenter true, is drawn as a pie slice over the
                // lighter full circle.
                float sweepAngle = 360.0f * handler.getCurrentProgress() / 100.0f;
                fillPaint.setColor(0xffefefef);
                canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcRadius, fillPaint);
                fillPaint.setColor(0xffe2e2e2);
                canvas.drawArc(arcBounds, 180, sweepAngle, true, fillPaint);
            } else if (drawable instanceof BitmapDrawable &&
                    ((BitmapDrawable)drawable).getBitmap().isRecycled()) {

            } else {
                if (drawMatrix != null) {
                    canvas.concat(drawMatrix);
                    // Re-applies intrinsic bounds each frame so that the matrix, not the bounds,
                    // does the scaling.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                drawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Spec sizes are used as given, before padding, for the pie centre.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        float cx = width / 2.0f;
        float cy = height / 2.0f;

        arcBounds.top = cy - arcRadius;
        arcBounds.bottom = cy + arcRadius;
        arcBounds.left = cx - arcRadius;
        arcBounds.right = cx + arcRadius;

        // Recomputed on every measure; only later setImageResource calls pick it up.
        calculateSampleSize(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDrawableBounds();
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;

        // For example, 0.5 becomes 127.
        int newAlpha = (int) (alpha * 255);
        if (getDrawable() != null) {
            getDrawable().setAlpha(newAlpha);
        }

        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setImageDrawable(Drawable newDrawable) {
        if (handler == null) {
            // ImageView's constructor sets an android:src drawable before init has run.
            init();
        }
        // Setting the same drawable again is ignored, so it does not restart the progress
        // animation.
        if (drawable != newDrawable) {
            if (drawable != null) {
                // Detaches the old drawable so its invalidations and scheduled frames no longer
                // reach this view.
                drawable.setCallback(null);
                unscheduleDrawable(drawable);
            }

            drawable = newDrawable;
            if (drawable != null) {
                // Carries the current alpha over to the new drawable.
                drawable.setAlpha((int) (alpha * 255));
            }

            if (newDrawable != null) {
                drawableWidth = newDrawable.getIntrinsicWidth();
                drawableHeight = newDrawable.getIntrinsicHeight();
                newDrawable.setCallback(this);

                if (newDrawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }

                updateDrawableBounds();

                // An AsyncDrawable restarts the progress animation from 0 towards 100. Any other drawable
                // stops it.
                if (drawable instanceof BitmapWorker.AsyncDrawable) {
                    progress = 0;
                    handler.startProgress(0, 100);
                } else {
                    handler.stopProgress();
                    invalidate();
                }
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Decodes with the last measured inSampleSize; before the first measure it is still 0,
        // which BitmapFactory treats as 1.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, decodeOptions);
        setImageBitmap(bitmap);
    }

    @Override
    public void setProgress(int max, int progress) {
        // A max of 0 is treated as no progress, avoiding division by zero. Otherwise, for example,
        // 512 of 2048 gives 25.
        if (max == 0) {
            this.progress = 0;
        } else {
            this.progress = (int) (progress * 100 * 1.0f / max);
        }
    }

    /**
     * Drives the displayed pie percentage on the looper of the thread that built the view. It
     * holds the view weakly, so queued messages do not keep the view alive. Message 1 ends the
     * start delay and message 2 is each 50 ms tick.
     */
    private static final class ProgressHandler extends Handler {

        private float currentProgress;
        private float step;
        private int targetProgress;

        /**
         * 0 = stopped, 1 = waiting out the start delay, 2 = stepping.
         */
        private byte state = 0;

        private final WeakReference<ScaleImageView> viewRef;

        ProgressHandler(ScaleImageView view) {
            viewRef = new WeakReference<ScaleImageView>(view);
        }

        /**
         * Each tick adds step and then clamps: once the real progress reaches 80, the display
         * jumps to at least 80; otherwise it is capped at the real progress. With real progress at
         * 35, the ticks show 10, 20, 30, then 35, and it keeps polling at 35 until the real value
         * rises or reaches the target, which stops it.
         */
        void updateProgress() {
            if (state == 2) {
                // Drops any queued tick so that only one chain of ticks runs.
                removeMessages(2);
                ScaleImageView view = viewRef.get();
                if (view != null) {
                    currentProgress += step;
                    if (view.progress >= 80 && currentProgress < 80) {
                        currentProgress = 80;
                    } else if (currentProgress > view.progress) {
                        currentProgress = view.progress;
                    }
                    if (currentProgress < targetProgress) {
                        sendEmptyMessageDelayed(2, 50);
                    } else {
                        stopProgress();
                    }
                    view.invalidate();
                }
            }
        }

        void startProgress(int delay, int targetProgress) {
            ScaleImageView view = viewRef.get();
            if (view != null) {
                removeMessages(1);
                removeMessages(2);
                state = 1;
                this.targetProgress = targetProgress;
                // A target of 100 gives a step of 10, so at least ten ticks, about 500 ms, to
                // fill.
                this.step = this.targetProgress * 1.0f / 10;
                currentProgress = 0;
                view.invalidate();
                // After the delay, message 1 moves to state 2 and runs the first tick.
                sendEmptyMessageDelayed(1, delay);
            }
        }

        void stopProgress() {
            // Any message still being handled finds state not 2 and does nothing.
            state = 0;
            removeMessages(1);
            removeMessages(2);
        }

        float getCurrentProgress() {
            return currentProgress;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    state = 2;
                    updateProgress();
                    break;
                case 2:
                    updateProgress();
                    break;
                default:
                    break;
            }
        }
    }
}

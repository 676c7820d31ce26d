/*
 * ImageView subclass whose constructors and overrides only call through to ImageView, so it draws
 * and holds images as a plain ImageView does.
 */
package com.elroren.bitmapworker.common.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclingBitmapImageView extends ImageView 
{
	public RecyclingBitmapImageView(Context context) 
	{
		super(context);
	}

	public RecyclingBitmapImageView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public RecyclingBitmapImageView(Context context, AttributeSet attrs,
			int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
    @Override
    protected void onDraw(Canvas canvas) 
    {
    	super.onDraw(canvas);
    }
	
    @Override
    public void setImageBitmap(Bitmap bitmap) 
    {
        super.setImageBitmap(bitmap);
    }

    /**
     * Unlike RecyclingImageView.setImageDrawable, this never calls setIsDisplayed, so a
     * RecyclingBitmapDrawable's display count is neither raised nor lowered by this view.
     */
    @Override
    public void setImageDrawable(Drawable drawable) 
    {
        super.setImageDrawable(drawable);
    }
}

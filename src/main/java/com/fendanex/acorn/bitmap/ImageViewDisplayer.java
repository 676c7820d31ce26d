/*
 * Shows a loaded bitmap on the target view. If the view's tag under relative_pic_blur holds
 * another ImageView, the same bitmap goes there too. Drawables, such as the loading and failure
 * placeholders, go only through the default displayer, so the tagged view keeps its previous image
 * meanwhile.
 */
package com.fendanex.acorn.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.elroren.bitmapworker.common.DefaultDisplayer;
import com.elroren.bitmapworker.core.BitmapDisplayConfig;
import com.fendanex.acorn.tv.R;

/**
 * 显示图片时，同时设置到 tag 中关联的模糊背景 ImageView
 */

public class ImageViewDisplayer extends DefaultDisplayer {

    @Override
    public void show(ImageView view, Bitmap bitmap, BitmapDisplayConfig config) {
        // A null bitmap leaves both views as they were.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            Object pictureBlur = view.getTag(R.id.relative_pic_blur);
            if (pictureBlur != null && ImageView.class.isInstance(pictureBlur))
                ((ImageView) pictureBlur).setImageBitmap(bitmap);
        }
    }

    @Override
    public void show(ImageView view, Drawable drawable, BitmapDisplayConfig config) {
        super.show(view, drawable, config);
    }
}

/*
 * Decodes through the default processor, then reshapes the bitmap according to an
 * ImageDisplayConfig's flags; any other config gets the plain decoded result.
 */
package com.fendanex.acorn.bitmap;

import com.elroren.bitmapworker.common.DefaultBitmapProcessor;
import com.elroren.bitmapworker.core.BitmapCache;
import com.elroren.bitmapworker.core.BitmapDisplayConfig;
import com.elroren.bitmapworker.core.BitmapProcessor;

import java.io.FileDescriptor;

/**
 * 圆形、模糊图片处理器
 * <p/>
 */
public class CircularBlurProcessor extends DefaultBitmapProcessor {

    @Override
    public BitmapProcessor.Result process(FileDescriptor fd, BitmapDisplayConfig displayConfig, BitmapCache cache) {
        BitmapProcessor.Result result =  super.process(fd, displayConfig, cache);
        if (ImageDisplayConfig.class.isInstance(displayConfig)) {
            ImageDisplayConfig config = (ImageDisplayConfig)displayConfig;
            // Circular takes precedence: with both flags set only circular is applied, while
            // AppBitmapCache still appends both suffixes. The blur path passes reflection false,
            // so the decoded bitmap is recycled and replaced by a half-size blurred copy.
            if (config.isNeedCircular()) {
                result.bitmap = BitmapUtils.circular(result.bitmap);
            } else if (config.isNeedBlur()) {
                result.bitmap = BitmapUtils.blurBitmap(result.bitmap, config.getBlurLevel(), false);
            }
        }
        return result;
    }


}

/*
 * Adds flags that CircularBlurProcessor reads to reshape the decoded bitmap and that
 * AppBitmapCache reads to tell the cached variants apart.
 */
package com.fendanex.acorn.bitmap;

import com.elroren.bitmapworker.core.BitmapDisplayConfig;

/**
 * 带圆形、模糊处理选项的显示配置
 */
public class ImageDisplayConfig extends BitmapDisplayConfig {
    private boolean needCircular = false;
    private boolean needBlur = false;

    /**
     * Radius handed to blurBitmap; it defaults to 0, so set it whenever needBlur is on.
     */
    private float blurLevel;

    public float getBlurLevel() {
        return blurLevel;
    }

    public boolean isNeedBlur() {
        return needBlur;
    }

    public boolean isNeedCircular() {
        return needCircular;
    }

    public void setBlurLevel(float blurLevel) {
        this.blurLevel = blurLevel;
    }

    public void setNeedBlur(boolean needBlur) {
        this.needBlur = needBlur;
    }

    public void setNeedCircular(boolean needCircular) {
        this.needCircular = needCircular;
    }

}

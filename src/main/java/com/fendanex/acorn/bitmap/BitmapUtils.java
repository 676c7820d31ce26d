/*
 * Static helpers that reshape bitmaps: pixel-format copy, RenderScript blur, PNG encoding, centred
 * cropping, circular and rounded-corner masks, and plain scaling. The blur path keeps one
 * RenderScript context and one blur intrinsic in static fields, created on first use from the
 * application context and reused afterwards. The mask helpers draw an opaque white shape and then
 * draw the source with SRC_IN, so only pixels inside the shape remain. blurBitmap recycles its
 * input when it made a new bitmap, and bmpToByteArray does so on request; the caller must not
 * touch those inputs afterwards.
 */
package com.fendanex.acorn.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

import com.fendanex.acorn.MLApplication;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /** 模糊处理 以 renderScript和 blurScript的形式进行 */
    private static RenderScript renderScript;
    /**
     * Created together with renderScript; the null check on renderScript alone guards both, so the
     * two must stay paired.
     */
    private static ScriptIntrinsicBlur blurScript;

    /** to 888 */
    public static Bitmap RGB565toARGB888(Bitmap img) {
        // Every pixel goes through an int array, so peak memory is the source, plus width*height*4
        // bytes of array, plus the new bitmap; a 1000x1000 image needs a 4 MB array.
        int numPixels = img.getWidth() * img.getHeight();
        int[] pixels = new int[numPixels];
        //Get JPEG pixels.  Each int is the color values for one pixel.
        img.getPixels(pixels, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        //Create a Bitmap of the appropriate format.
        Bitmap result = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        //Set RGB pixels.
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }

    /**
     * Configs not listed here fall back to 1 byte.
     */
    private static int bytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565) {
            return 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        return 1;
    }

    /**
     * @param bitmap 需要模糊的图片
     * @param blurRadius 模糊程度， 值域为(0,25]
     */
    public static Bitmap blurBitmap(Bitmap bitmap, float blurRadius, boolean reflection) {
        // One-time setup; the U8_4 element matches the four-bytes-per-pixel layout the intrinsic
        // reads and writes.
        if (renderScript == null) {
            renderScript = RenderScript.create(MLApplication.getInstance().getApplicationContext());
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }
        final Bitmap mirrorBitmap;
        // With reflection, the matrix halves both sides and mirrors horizontally, and the 180
        // degree turn then leaves a half-size image flipped top to bottom. Without reflection the
        // image is only halved, so 800x600 becomes 400x300. Either way the blur works on a quarter
        // of the pixels.
        if (reflection) {
            Matrix matrix = new Matrix();
            matrix.postScale(-0.5f, 0.5f);
            matrix.postRotate(180);
            mirrorBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            mirrorBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
        }
        // The caller's bitmap is recycled once a distinct copy exists; the check keeps it alive if
        // the same object came back.
        if (bitmap != mirrorBitmap) {
            bitmap.recycle();
        }
        // The blur reads one allocation and writes a second of the same type, and the result is
        // then copied back into mirrorBitmap. Both allocations are destroyed to release their
        // native memory.
        Allocation blurInput = Allocation.createFromBitmap(renderScript, mirrorBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation blurOutput = Allocation.createTyped(renderScript, blurInput.getType());

        blurScript.setRadius(blurRadius);
        blurScript.setInput(blurInput);
        blurScript.forEach(blurOutput);
        blurOutput.copyTo(mirrorBitmap);
        blurInput.destroy();
        blurOutput.destroy();
        return mirrorBitmap;
    }

    /** 将bitmap转成byte数组 */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 70 does not change the output; recycling
        // afterwards is fine because the stream already holds the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 按目标比例居中裁剪 */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int width, int height, int targetWidth, int targetHeight) {
        // Keeps the source aspect ratio and crops a centred region inside a targetWidth by
        // targetHeight box taken from bitmap itself, which must be at least that large. Example: a
        // 400x300 source (ratio 1.33) with a 200x200 target (ratio 1.0) takes the second branch.
        // The height is 200/1.33 = 150 and y = (200-150)/2 = 25, giving a 200x150 crop at (0,25).
        // Equal ratios return the bitmap untouched.
        float sourceRatio = width * 1.0f / height;
        float targetRatio = targetWidth * 1.0f / targetHeight;
        if (sourceRatio < targetRatio) {
            int screenCropW = (int) (sourceRatio * targetHeight);
            int originX = (targetWidth - screenCropW) / 2;
            int originY = 0;
            bitmap = Bitmap.createBitmap(bitmap, originX, originY, screenCropW, targetHeight);

        } else if (sourceRatio > targetRatio) {
            int screenCropH = (int) (targetWidth / sourceRatio);
            int originX = 0;
            int originY = (targetHeight - screenCropH) / 2;
            bitmap = Bitmap.createBitmap(bitmap, originX, originY, targetWidth, screenCropH);
        }
        return bitmap;
    }


    public static Bitmap circular(Bitmap src) {
        // The shorter side becomes the diameter, and the square is centred on the source: 300x200
        // gives length 200 and offset (50,0).
        int length = Math.min(src.getWidth(), src.getHeight());
        Point off = new Point((src.getWidth() - length) / 2, (src.getHeight() - length) / 2);

        Bitmap result = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888); // must ARGB8888
        Canvas c = new Canvas(result);
        Paint p = new Paint();
        Rect destRect = new Rect(0, 0, length, length);
        Rect srcRect = new Rect(destRect);
        srcRect.offset(off.x, off.y);
        p.setAntiAlias(true);
        p.setColor(0xFFFFFFFF);
        // The white disc acts as the mask. SRC_IN then keeps source pixels only where the disc is,
        // leaving the corners transparent, which is why the result needs an alpha channel.
        c.drawCircle(destRect.centerX(), destRect.centerY(), destRect.width() / 2, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(src, srcRect, destRect, p);
        return result;
    }

    public static Bitmap createThumbBitmap(Bitmap bitmap, int width, int height, int maxSize) {
        int memory = width * height * bytesPerPixel(Bitmap.Config.ARGB_8888);
        // Scales to exactly width by height without filtering, so the aspect ratio is not
        // preserved.
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }



    /**
     * 圆角图片
     * */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // Same mask technique as circular, with a rounded rectangle of radius pixels covering the
        // whole bitmap; the output keeps the input's size.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xFFFFFFFF;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        paint.setColor(color);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}

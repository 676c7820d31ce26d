// Stand-in for the support library's RenderScript Allocation: hands on to the framework's.
package android.support.v8.renderscript;

import android.graphics.Bitmap;
import android.renderscript.Type;

public class Allocation {
    public static final int USAGE_SCRIPT = android.renderscript.Allocation.USAGE_SCRIPT;

    public enum MipmapControl {
        /**
         * Only MIPMAP_NONE here; the support library's MipmapControl also has MIPMAP_FULL and
         * MIPMAP_ON_SYNC_TO_TEXTURE.
         */
        MIPMAP_NONE
    }

    final android.renderscript.Allocation allocation;

    private Allocation(android.renderscript.Allocation allocation) {
        this.allocation = allocation;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        return new Allocation(android.renderscript.Allocation.createFromBitmap(rs.rs, bitmap,
                android.renderscript.Allocation.MipmapControl.valueOf(mips.name()), usage));
    }

    /**
     * This takes the framework's Type, and getType returns one, where the support library uses its
     * own Type class.
     */
    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(android.renderscript.Allocation.createTyped(rs.rs, type));
    }

    public Type getType() {
        return allocation.getType();
    }

    public void copyTo(Bitmap bitmap) {
        allocation.copyTo(bitmap);
    }

    public void destroy() {
        allocation.destroy();
    }
}

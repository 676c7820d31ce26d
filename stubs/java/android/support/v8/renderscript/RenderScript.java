// Stand-in for the support library's RenderScript (shipped with the SDK's build tools, not served
// by any registry): hands on to the framework's android.renderscript, which does the same work.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    final android.renderscript.RenderScript rs;

    private RenderScript(android.renderscript.RenderScript rs) {
        this.rs = rs;
    }

    /**
     * This always uses the framework's RenderScript, while the support library can fall back to
     * its own bundled runtime.
     */
    public static RenderScript create(Context context) {
        return new RenderScript(android.renderscript.RenderScript.create(context));
    }
}

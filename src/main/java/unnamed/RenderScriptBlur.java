/*
 * Blurs bitmaps with the RenderScript intrinsic blur, keeping the script context, blur script and
 * input and output allocations between calls. prepare must run before blur: it creates the context
 * once, sets the radius and rebuilds both allocations to the given bitmap's shape. blur then
 * copies a bitmap of that shape in, runs the script and copies the result out. release destroys
 * everything and nulls the fields, so a later prepare starts fresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur implements BlurEngine {
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation outputAllocation;
    public Allocation inputAllocation;
    public static Boolean isDebuggable;

    @Override
    public boolean prepare(Context context, Bitmap bitmap, float scale) {
        // If creating the context or script fails, a non-debuggable app releases what exists and
        // returns false so the caller can fall back; a debuggable app gets the exception.
        if (this.renderScript == null) {
            try {
                this.renderScript = RenderScript.create(context);
                this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
            } catch (RSRuntimeException e) {
                if (!isAppDebuggable(context)) {
                    this.release();
                    return false;
                }

                throw e;
            }
        }

        // The scale argument becomes the blur radius; the intrinsic accepts values above 0 up to
        // 25.
        this.blurScript.setRadius(scale);
        // Old allocations are destroyed before new ones are made, so a bitmap of a different size
        // gets matching buffers.
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = null;
        }

        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = null;
        }

        this.inputAllocation = Allocation.createFromBitmap(this.renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
        this.outputAllocation = Allocation.createTyped(this.renderScript, this.inputAllocation.getType());
        return true;
    }

    @Override
    public void blur(Bitmap inBitmap, Bitmap outBitmap) {
        this.inputAllocation.copyFrom(inBitmap);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(outBitmap);
    }

    @Override
    public void release() {
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = null;
        }

        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = null;
        }

        if (this.blurScript != null) {
            this.blurScript.destroy();
            this.blurScript = null;
        }

        if (this.renderScript != null) {
            this.renderScript.destroy();
            this.renderScript = null;
        }

    }

    public static boolean isAppDebuggable(Context context) {
        // Computed once from the first non-null context and kept in a static field; with no
        // context and no cached answer the result is false.
        if (isDebuggable == null && context != null) {
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
            isDebuggable = (context.getApplicationInfo().flags & 2) != 0;
        }

        return isDebuggable == Boolean.TRUE;
    }
}

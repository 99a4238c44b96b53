/*
 * Makes a blurred, optionally darkened ARGB_8888 copy of a bitmap with RenderScript's intrinsic
 * blur. The caller supplies the RenderScript context and owns it. The result is null only if the
 * copy fails. If a later step throws, the copy is returned in whatever state it reached.
 */
package com.cysario.tvleanback;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.handmark.debug.Diagnostics;

/**
 * This is a simple helper class for applying the blurring configuration to the background of the
 * application by rendering the provided bitmap.
 *
 */
public class RenderScriptHelper {

    /**
     * The radius goes straight to setRadius, which accepts values in (0, 25]. A value outside that
     * range throws, is caught below, and leaves an unblurred copy as the result.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap blurAndDarkenBitmap(final RenderScript renderScript,
        final Bitmap bitmapToBlur, final float backgroundBlurRadius, boolean darken) {
        Bitmap bitmapToReturn = null;
        
        // creating a copy of the bitmap
        try {
            Canvas canvas = null;
            // The copy must be mutable because both the blur result and the darkening are written
            // back into it.
            bitmapToReturn = bitmapToBlur.copy(Bitmap.Config.ARGB_8888, true); // mutable
            if (bitmapToReturn == null) {
                Diagnostics.w("BLUR", "Could n't convert to ARGB_8888!");
            }
            else {
                Allocation inputAllocation = null;
                Allocation outputAllocation = null;
                ScriptIntrinsicBlur scriptIntinsicBlur = null;
                try {
                // create allocation to execute blurring
                inputAllocation = Allocation.createFromBitmap(renderScript,
                        bitmapToReturn, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                // The output allocation has the same type and size as the input, because the blur
                // reads from one allocation and writes to another.
                outputAllocation = Allocation.createTyped(renderScript,
                    inputAllocation.getType());
                // using Blur script
                scriptIntinsicBlur = ScriptIntrinsicBlur.create(
                    renderScript, Element.U8_4(renderScript));
                scriptIntinsicBlur.setRadius(backgroundBlurRadius);
                scriptIntinsicBlur.setInput(inputAllocation);
                scriptIntinsicBlur.forEach(outputAllocation);
                outputAllocation.copyTo(bitmapToReturn); // to store the blurred image into bitmap
                } finally {
                    if (scriptIntinsicBlur != null) {
                        scriptIntinsicBlur.destroy();
                    }
                    if (outputAllocation != null) {
                        outputAllocation.destroy();
                    }
                    if (inputAllocation != null) {
                        inputAllocation.destroy();
                    }
                }
    
                if (darken) {
                    // darken filter
                    Paint paint = new Paint();
                    // Multiplies each color channel by 0x44/0xFF, about 27%, and adds nothing. For
                    // example, a channel value of 200 becomes 200*68/255, about 53.
                    ColorFilter filter = new LightingColorFilter(0xFF444444, 0x00000000);
                    paint.setColorFilter(filter);
                    
                    // draw blurred image onto canvas with darken filter
                    canvas = new Canvas(bitmapToReturn);
                    // The bitmap is drawn over itself through the filter, which darkens it in
                    // place.
                    canvas.drawBitmap(bitmapToReturn, 0, 0, paint);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Diagnostics.e("RenderScriptHelper", th);
        }
        
        return bitmapToReturn;
    }
}

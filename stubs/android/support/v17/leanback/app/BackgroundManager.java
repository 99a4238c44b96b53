// Stand-in for the leanback-v17 support library (android.support.v17.leanback), which no registry
// here serves.
package android.support.v17.leanback.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Shows an image behind an activity's content, as its window background. */
public class BackgroundManager {
    private final Activity activity;

    public BackgroundManager(Activity activity) {
        this.activity = activity;
    }

    public void setBitmap(Bitmap bitmap) {
        setDrawable(bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap));
    }

    public void setDrawable(Drawable drawable) {
        activity.getWindow().setBackgroundDrawable(drawable);
    }
}

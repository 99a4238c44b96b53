/*
 * Draws one bitmap, clipped to a rounded rectangle, with a scale-and-offset matrix, or a shared
 * placeholder when no bitmap is set. setImageBitmap stores the bitmap and drops the cached matrix
 * and clipped copy. onDraw then rebuilds them lazily, the matrix through configureBounds and the
 * copy through getRoundedRectBitmap, and reuses both until the next bitmap arrives. ImageCallback
 * hands loader results to the view and marks them non-recyclable. The placeholder bitmap and its
 * size are static, so every instance shares them once one instance has decoded them.
 */
package com.handmark.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.utils.Utils;

@SuppressLint("DrawAllocation")
public class ProfileBitmapView extends View {
	/**
	 * Decoded from mStubDrawableId on the first draw that has no bitmap, then never reloaded, so a
	 * later setStubDrawableId call does not replace it.
	 */
	private static Bitmap bmpstub = null;
	private static int mStubWidth;
	private static int mStubHeight;
	/**
	 * Zero means no placeholder, and a view with no bitmap then draws nothing.
	 */
	private static int mStubDrawableId = 0;
	
	private Matrix mStubMatrix = null;
	/**
	 * Read once per instance, and used only to pick the scale type: CENTER_INSIDE on tablets,
	 * CENTER_CROP otherwise.
	 */
	private boolean isTablet = Configuration.isTabletLayout();
	private Bitmap mBitmap = null;
	private Bitmap mResultBitmap;
	/**
	 * Covers only the bitmap currently held; it is reset to true whenever a non-null bitmap is
	 * replaced, so disableRecycle must be called after setImageBitmap.
	 */
	private boolean mAllowRecycle = true;
	private ImageView.ScaleType mScaleType;
	private Matrix mDrawMatrix = null;
    Paint mPaint;
    Paint bitmapPaint;
    ColorFilter colorFilter;
    /**
     * View size cached at the first draw where it is non-zero and not refreshed afterwards, so
     * later resizes do not recompute either matrix.
     */
    private int mW = 0;
    private int mH = 0;
	private int mDrawableWidth;
	private int mDrawableHeight;
	
	public ProfileBitmapView(Context context) {
		super(context,null);
		if(isTablet)
			mScaleType = ImageView.ScaleType.CENTER_INSIDE;
		else
			mScaleType = ImageView.ScaleType.CENTER_CROP;
	}

	public ProfileBitmapView(Context context, AttributeSet attrs) {
		super(context,attrs);
		if(isTablet)
			mScaleType = ImageView.ScaleType.CENTER_INSIDE;
		else
			mScaleType = ImageView.ScaleType.CENTER_CROP;
	}

	public static void setStubDrawableId(int id) {
		mStubDrawableId = id;
	}
	
	public void disableRecycle() {
		mAllowRecycle = false;
	}
	
	public void setImageBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap,true);
	}
	
	public void setImageBitmap(Bitmap bitmap,boolean bInvalidate) {
		if(mBitmap != null) {
			// Setting the same bitmap object again skips the recycle, so it stays usable.
			if(mAllowRecycle && mBitmap != bitmap)
				mBitmap.recycle();
			mResultBitmap = null;
			mAllowRecycle = true;
		}
		
		if(bitmap != null) {
			mDrawableWidth = bitmap.getWidth();
	        mDrawableHeight  = bitmap.getHeight();
		}
		
		// A null matrix forces configureBounds on the next draw, which picks up the new bitmap's
		// size.
		mDrawMatrix = null;
		mBitmap = bitmap;
		if(bInvalidate)
			invalidate();
	}
	
	/**
	 * Loader callback that routes both cached and freshly loaded bitmaps to the view passed in,
	 * which must be a ProfileBitmapView; a failed cast is caught and printed.
	 */
	public static class ImageCallback extends ImageLoader.AbsLoadImageCallback
	{
		String url;
		
		public ImageCallback(String url,View v) {
			super(null,v);
			this.url = url;
		}
		
		@Override
		protected void onExisting(Bitmap bitmap) {
			onReady(bitmap);
		}

		@Override
		public String getUrl() {
			return url;
		}

		@Override
		protected void onReady(Bitmap bitmap) {
			try {
				ProfileBitmapView iv = (ProfileBitmapView)view;
				iv.setImageBitmap(bitmap);
				// Called after setImageBitmap, so replacing this loaded bitmap later will not
				// recycle it.
				iv.disableRecycle();
				iv.setVisibility(View.VISIBLE);
			} catch(OutOfMemoryError e) {
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void stub() {
		}
	}

    private void configureBounds() {
        /* Compute the scale and offset of the bitmap to fit it. */
        int dwidth = mDrawableWidth;
        int dheight = mDrawableHeight;

        int vwidth = mW - getPaddingLeft() - getPaddingRight();
        int vheight = mH - getPaddingTop() - getPaddingBottom();

        // Exact-size bitmaps need no transform; the identity matrix created below is used as is.
        boolean fits = (dwidth < 0 || vwidth == dwidth)
                && (dheight < 0 || vheight == dheight);
        
        // A fresh identity matrix is created every time, so FIT_XY, an exact fit or a zero-size
        // bitmap all draw at 1:1 with no offset. Only the CENTER_CROP and CENTER_INSIDE branches
        // can be reached, because the constructors set no other type.
        mDrawMatrix = new Matrix();
        /* Draw the bitmap fits the ImageView */
        if (dwidth > 0 && dheight > 0
                && ImageView.ScaleType.FIT_XY != mScaleType
                && !fits) {
            if (ImageView.ScaleType.CENTER == mScaleType) {
                /* Center bitmap in view, no scaling. */
                mDrawMatrix.setTranslate((int) ((vwidth - dwidth) * 0.5f + 0.5f),
                                    (int) ((vheight - dheight) * 0.5f + 0.5f));
            } else if (ImageView.ScaleType.CENTER_CROP == mScaleType) {
            	float scale;
            	float dx = 0, dy = 0;

            	// Cross-multiplied aspect test: 200x100 into 100x100 gives 20000 > 10000, so scale
            	// = 1.0 and dx = -50, which centres the image and crops 50 px from each side.
            	if (dwidth * vheight > vwidth * dheight) {
            		scale = (float) vheight / (float) dheight;
            		dx = (vwidth - dwidth * scale) * 0.5f;
            	} else {
            		scale = (float) vwidth / (float) dwidth;
            		dy = (vheight - dheight * scale) * 0.5f;
            	}

            	mDrawMatrix.setScale(scale, scale);
            	mDrawMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            }
            else if (ImageView.ScaleType.CENTER_INSIDE == mScaleType) {
            	/* Bitmap with appropriate scale and center it */

            	float scale;
            	float dx;
            	float dy;

            	if (dwidth <= vwidth && dheight <= vheight) {
            		scale = 1.0f;
            	} else {
            		// Downscale only: 400x200 into 100x100 gives min(0.25, 0.5) = 0.25, so the
            		// image becomes 100x50, with dx = 0 and dy = (50*0.5 + 0.5) truncated to 25.
            		// Smaller bitmaps are never enlarged.
            		scale = Math.min((float) vwidth / (float) dwidth, (float) vheight / (float) dheight);
            	}

            	dx = (int) ((vwidth - dwidth * scale) * 0.5f + 0.5f);
            	dy = (int) ((vheight - dheight * scale) * 0.5f + 0.5f);

            	mDrawMatrix.setScale(scale, scale);
            	mDrawMatrix.postTranslate(dx, dy);
            }
        }
    }

	/**
	 * Copies the bitmap through a clamped shader into a new ARGB_8888 bitmap of the same size,
	 * painting only a rounded rectangle. A null input or an out-of-memory error is swallowed and
	 * the previous mResultBitmap is returned, which is null when onDraw calls it, so the next draw
	 * tries again.
	 */
	public Bitmap getRoundedRectBitmap(Bitmap bitmap)
	{
		try {
			mResultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	       	Canvas canvas = new Canvas(mResultBitmap);
	       	BitmapShader shader;
	       	shader = new BitmapShader(bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
	       	if(mPaint == null) {
	       		mPaint = new Paint();
	       		mPaint.setAntiAlias(true);
	       	}
	       
	       	mPaint.setShader(shader);
	       	RectF rect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
	       	// rect contains the bounds of the shape
	       	// radius is the radius in pixels of the rounded corners
	       	// paint contains the shader that will texture the shape
	       	float radius = bitmap.getWidth() / 2;
	       	canvas.drawRoundRect(rect, radius, radius, mPaint);


		} catch(NullPointerException e) {}
		catch(OutOfMemoryError oe) {}
		
		return mResultBitmap;
	}

	/**
	 * Dropping the paint makes onDraw build a new one with this filter on its next pass; a null
	 * filter draws with no paint.
	 */
	public void setColorFilter(ColorFilter cf) {
		colorFilter = cf;
		bitmapPaint = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mW == 0)
			mW = getWidth();
		if (mH == 0)
			mH = getHeight();

		if(mBitmap != null) {
			try {
				if (mDrawMatrix == null) {
					configureBounds();
				}

			    Bitmap bitmap = mBitmap;
			    // The clipped copy is built once per bitmap and reused until setImageBitmap clears
			    // it.
			    if (mResultBitmap != null)
			    	bitmap = mResultBitmap;
			    else
			    {
			    	bitmap = getRoundedRectBitmap(mBitmap);
			    }

			    if(colorFilter != null && bitmapPaint == null) {
			   		bitmapPaint = new Paint();
			   		bitmapPaint.setColorFilter(colorFilter);
			   	}
			    canvas.drawBitmap(bitmap, mDrawMatrix,bitmapPaint);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		} else if(mStubDrawableId != 0) {
			try {
				if (bmpstub == null) {
					Resources res = getContext().getResources();
					// A drawable that is not a BitmapDrawable throws on the cast, is caught, and
					// leaves the placeholder unset.
					bmpstub = ((BitmapDrawable) res.getDrawable(mStubDrawableId)).getBitmap();
					if(bmpstub != null) {
						mStubWidth = bmpstub.getWidth();
						mStubHeight = bmpstub.getHeight();
					}
				}
			} catch(OutOfMemoryError e) {
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch(Exception e) {
				e.printStackTrace();
			}
			if(bmpstub != null) {
				if(mStubMatrix == null) {
					int dwidth = mStubWidth;
					int dheight = mStubHeight;
					mStubMatrix = new Matrix();
					float scale;
					float dx;
					float dy;

					// Same centre-inside rule as configureBounds, but it uses the full view size
					// with no padding subtracted.
					if (dwidth <= mW && dheight <= mH) {
						scale = 1.0f;
					} else {
						scale = Math.min((float) mW / (float) dwidth, (float) mH / (float) dheight);
					}

					dx = (int) ((mW - dwidth * scale) * 0.5f + 0.5f);
					dy = (int) ((mH - dheight * scale) * 0.5f + 0.5f);

					if(mStubMatrix != null) {
						mStubMatrix.setScale(scale, scale);
						mStubMatrix.postTranslate(dx, dy);
					}
				}
				canvas.drawBitmap(bmpstub, mStubMatrix, null);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes regardless of mode, so WRAP_CONTENT fills all the space the parent
		// offers.
		int mw = MeasureSpec.getSize(widthMeasureSpec);
		int mh = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(mw, mh);
	} 
}

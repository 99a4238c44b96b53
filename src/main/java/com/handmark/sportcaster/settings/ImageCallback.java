/*
 * Gives ImageLoader a fixed URL and no scaled rect, then puts the loaded bitmap into the target
 * ImageView and makes it visible. An OutOfMemoryError at that step is printed and followed by
 * Utils.tryMemoryRecovery instead of being thrown.
 */
package com.handmark.sportcaster.settings;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.handmark.data.ImageLoader;
import com.handmark.utils.Utils;

class ImageCallback extends ImageLoader.AbsLoadImageCallback {

	private String url = null;

	public ImageCallback(String url, View v) {
		super(null, v);
		this.url = url;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public Rect getScaledRect() {
		return null;
	}

	@Override
	public void stub() {
	}

	@Override
	protected void onReady(Bitmap bitmap) {
		try {
			ImageView iv = (ImageView) view;
			iv.setImageBitmap(bitmap);
			iv.setVisibility(View.VISIBLE);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Utils.tryMemoryRecovery();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

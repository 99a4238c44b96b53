// Stands in for the in-house banner ad library's AdView (com.cysario.adlib; only AdsConfig is in the sources).
// Ad SDK stand-in: no ad is ever loaded. requestNewAd reports onAdRequested, then a failed request, to the
// listener on the main thread; environment, diagnostics and session settings record nothing.
package com.cysario.adlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;

public class AdView extends FrameLayout {

	public interface AdViewListener {
		void onSetTargetParams(AdView adView, HashMap<String, String> targetParams);
		void onAdRequested(AdView adView);
		void onAdReceived(AdView adView);
		void onAdRequestFailed(AdView adView, int errorCode, String errorMessage);
	}

	public static final int ERROR_NO_FILL = 3;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdViewListener listener;
	private String placementId;
	private String placementType;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static boolean isValidPlacementId(String placementId) {
		return !TextUtils.isEmpty(placementId);
	}

	public static boolean isValidPlacementId(Context context, String placementId) {
		return isValidPlacementId(placementId);
	}

	public static void setProductInfo(Context context, String productName) { }
	public static void setEnvProd(Context context) { }
	public static void setEnvQa(Context context) { }
	public static void setEnvDev(Context context) { }
	public static void setEnvStage(Context context) { }
	public static void setTwitterId(Context context, String twitterId) { }
	public static void enableDiagnostics() { }
	public static void disableDiagnostics() { }
	public static void setSessionValue() { }

	public void setListener(AdViewListener listener) { this.listener = listener; }
	public void setPlacementId(String placementId) { this.placementId = placementId; }
	public String getPlacementId() { return placementId; }
	public void setPlacementType(String placementType) { this.placementType = placementType; }
	public void setLineSeparatorColor(int color) { }

	/** Nothing is shown full screen: no ad is ever received. */
	public boolean isFullScreen() { return false; }

	public void requestNewAd() {
		if (destroyed || listener == null) return;
		final AdViewListener l = listener;
		handler.post(() -> {
			if (destroyed) return;
			l.onSetTargetParams(this, new HashMap<>());
			l.onAdRequested(this);
			l.onAdRequestFailed(this, ERROR_NO_FILL, "No ad available");
		});
	}

	public void pause() { }
	public void resume() { }

	public void destroy() {
		destroyed = true;
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}

/*
 * Declares what a configuration implementation must supply: default render settings, a fallback
 * bitmap and an i13n frequency in milliseconds.
 */
package com.yahoo.gemini.ads.components;

import android.graphics.Bitmap;

import java.util.Map;

public abstract class BaseConfigManager {
	abstract Map<String,Object> getDefaultRenderConfig();
	abstract Bitmap getFallBackImageBitmap();
	abstract long getI13nFrequencyMillis();
}

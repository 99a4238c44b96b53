// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// The WebView that shows ad markup (the stand-in renderer never loads any).
package com.valtator.render.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NimbusWebView extends WebView {
    public NimbusWebView(Context context) {
        super(context);
    }

    public NimbusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Binds the new_account layout, a LinearLayout root holding a WebView, a FrameLayout and a
 * TextView, all required. inflate builds the tree and calls bind, which looks up the three
 * children by ID in order and stops at the first missing one. That missing child's resource name
 * is reported in a NullPointerException, and no binding is returned.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NewAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches its resource ID, WebView01, exactly.
   */
  @NonNull
  public final WebView WebView01;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView progressText;

  private NewAccountBinding(@NonNull LinearLayout rootView, @NonNull WebView WebView01,
      @NonNull FrameLayout progress, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.WebView01 = WebView01;
    this.progress = progress;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView attaches afterwards only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.new_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.WebView01;
      // The order is WebView01, progress, progress_text. For example, if progress and
      // progress_text are both missing, only progress is named.
      WebView WebView01 = ViewBindings.findChildViewById(rootView, R.id.WebView01);
      if (WebView01 == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progress_text);
      if (progressText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new NewAccountBinding((LinearLayout) rootView, WebView01, progress, progressText);
    }
    // Resolves the ID recorded just before the failed lookup to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

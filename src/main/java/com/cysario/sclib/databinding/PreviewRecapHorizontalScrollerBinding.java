/*
 * Binds preview_recap_horizontal_scroller, a layout made of just one RecyclerView, so getRoot()
 * and videoScroller return the same object. inflate produces the view and bind casts it without
 * any child search.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PreviewRecapHorizontalScrollerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView videoScroller;

  private PreviewRecapHorizontalScrollerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView videoScroller) {
    this.rootView = rootView;
    this.videoScroller = videoScroller;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewRecapHorizontalScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewRecapHorizontalScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching happens in the
    // next step when requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.preview_recap_horizontal_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewRecapHorizontalScrollerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting rather than searching works because the root itself is the scroller; a root of
    // another type throws ClassCastException.
    RecyclerView videoScroller = (RecyclerView) rootView;

    return new PreviewRecapHorizontalScrollerBinding((RecyclerView) rootView, videoScroller);
  }
}

/*
 * Binds the views of the tent pole news header layout into typed fields. Both inflate methods
 * inflate the layout and pass its root to bind. bind finds the logo, title and header frame in
 * that order and wraps them with the root in a new instance. If any view is missing, bind throws
 * before an instance exists, so a binding always holds all four views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.tent_pole_news_header_viewholder, whose root must be a LinearLayout.
 */
public final class TentPoleNewsHeaderViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tentPoleHeaderLogo;

  @NonNull
  public final TextView tentPoleHeaderTitle;

  @NonNull
  public final FrameLayout tentPoleHeader;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private TentPoleNewsHeaderViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tentPoleHeaderLogo, @NonNull TextView tentPoleHeaderTitle,
      @NonNull FrameLayout tentPoleHeader) {
    this.rootView = rootView;
    this.tentPoleHeaderLogo = tentPoleHeaderLogo;
    this.tentPoleHeaderTitle = tentPoleHeaderTitle;
    this.tentPoleHeader = tentPoleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleNewsHeaderViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleNewsHeaderViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's layout params apply.
    // Attaching is done separately, so passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.tent_pole_news_header_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleNewsHeaderViewholderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.tent_pole_header_logo;
      // The result is cast to the assigned type, so a view with this id but another class throws
      // ClassCastException rather than breaking out.
      ImageView tentPoleHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (tentPoleHeaderLogo == null) {
        break missingId;
      }

      id = R.id.tent_pole_header_title;
      TextView tentPoleHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tentPoleHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tent_pole_header;
      FrameLayout tentPoleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tentPoleHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TentPoleNewsHeaderViewholderBinding((LinearLayout) rootView, tentPoleHeaderLogo,
          tentPoleHeaderTitle, tentPoleHeader);
    }
    // getResourceName gives a name in package:type/entry form, so the message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

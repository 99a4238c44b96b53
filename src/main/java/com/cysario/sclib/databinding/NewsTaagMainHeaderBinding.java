/*
 * Binds a header layout whose ConstraintLayout root holds a PrimeButton and a title text view.
 * Each inflate overload inflates the layout without letting the inflater attach it and passes the
 * root to bind, and bind can also take an existing view. bind looks up the button first and then
 * the title, and throws a NullPointerException with the resource name of the first ID it cannot
 * find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class NewsTaagMainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton newsTaagEditTeamsButton;

  @NonNull
  public final TextView newsTaagHeaderTitle;

  private NewsTaagMainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton newsTaagEditTeamsButton, @NonNull TextView newsTaagHeaderTitle) {
    this.rootView = rootView;
    this.newsTaagEditTeamsButton = newsTaagEditTeamsButton;
    this.newsTaagHeaderTitle = newsTaagHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTaagMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form gives no parent, so the root's layout_ attributes are ignored and the
    // view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_taag_main_header, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagMainHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // With the button missing, the break happens before the title is looked up, so the error names
    // news_taag_edit_teams_button even if the title is missing too.
    missingId: {
      id = R.id.news_taag_edit_teams_button;
      PrimeButton newsTaagEditTeamsButton = ViewBindings.findChildViewById(rootView, id);
      if (newsTaagEditTeamsButton == null) {
        break missingId;
      }

      id = R.id.news_taag_header_title;
      TextView newsTaagHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTaagHeaderTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new NewsTaagMainHeaderBinding((ConstraintLayout) rootView, newsTaagEditTeamsButton,
          newsTaagHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

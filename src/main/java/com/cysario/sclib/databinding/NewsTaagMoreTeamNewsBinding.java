/*
 * Binds a layout whose ConstraintLayout root contains one PrimeButton, exposed as moreNewsButton.
 * Either inflate overload inflates the layout and calls bind. bind finds the button by ID and
 * throws a NullPointerException naming more_news_button if it is not among the root's children or
 * their descendants.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class NewsTaagMoreTeamNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton moreNewsButton;

  private NewsTaagMoreTeamNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton moreNewsButton) {
    this.rootView = rootView;
    this.moreNewsButton = moreNewsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTaagMoreTeamNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagMoreTeamNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so here parent only shapes the root's layout params. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.news_taag_more_team_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagMoreTeamNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The labeled block holds a single lookup, so more_news_button is the only ID this method can
    // report.
    missingId: {
      id = R.id.more_news_button;
      PrimeButton moreNewsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsButton == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is not a ConstraintLayout.
      return new NewsTaagMoreTeamNewsBinding((ConstraintLayout) rootView, moreNewsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

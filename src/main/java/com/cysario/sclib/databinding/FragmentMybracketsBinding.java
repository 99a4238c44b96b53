/*
 * Inflates or wraps the fragment_mybrackets layout and gives typed, non-null access to its ad
 * view, refresh layout, list and one plain View. The FrameLayout root is reachable only through
 * getRoot. Both inflate overloads end in bind, which performs the four lookups in order and throws
 * a NullPointerException naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentMybracketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SportsAdView adView;

  /**
   * Typed as plain View. The binding only guarantees that a view with
   * brackets_lobby_snackbar_anchor exists, and nothing in this class uses it.
   */
  @NonNull
  public final View bracketsLobbySnackbarAnchor;

  @NonNull
  public final SwipeRefreshLayout bracketsRefresh;

  @NonNull
  public final RecyclerView mybracketsList;

  private FragmentMybracketsBinding(@NonNull FrameLayout rootView, @NonNull SportsAdView adView,
      @NonNull View bracketsLobbySnackbarAnchor, @NonNull SwipeRefreshLayout bracketsRefresh,
      @NonNull RecyclerView mybracketsList) {
    this.rootView = rootView;
    this.adView = adView;
    this.bracketsLobbySnackbarAnchor = bracketsLobbySnackbarAnchor;
    this.bracketsRefresh = bracketsRefresh;
    this.mybracketsList = mybracketsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMybracketsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMybracketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned. Attaching with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_mybrackets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMybracketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if brackets_refresh is missing, ad_view and the anchor are found first, then
    // the break skips mybrackets_list, and the message names brackets_refresh.
    missingId: {
      id = R.id.ad_view;
      SportsAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.brackets_lobby_snackbar_anchor;
      View bracketsLobbySnackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bracketsLobbySnackbarAnchor == null) {
        break missingId;
      }

      id = R.id.brackets_refresh;
      SwipeRefreshLayout bracketsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bracketsRefresh == null) {
        break missingId;
      }

      id = R.id.mybrackets_list;
      RecyclerView mybracketsList = ViewBindings.findChildViewById(rootView, id);
      if (mybracketsList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups pass, so a wrong root class
      // surfaces here as ClassCastException.
      return new FragmentMybracketsBinding((FrameLayout) rootView, adView,
          bracketsLobbySnackbarAnchor, bracketsRefresh, mybracketsList);
    }
    // Builds the message from the resource name of whichever lookup failed last, which is the
    // first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

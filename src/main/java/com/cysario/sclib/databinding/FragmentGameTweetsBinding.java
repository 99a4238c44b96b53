/*
 * Binds the fragment_game_tweets layout, whose root is a FragmentContainerView that also serves as
 * the tweets container, so both fields hold the same view. inflate creates the view and passes it
 * to bind, which checks it for null and casts it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * View binding whose root is the fragment container for a game's tweets
 */
public final class FragmentGameTweetsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView tweetsContainer;

  private FragmentGameTweetsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView tweetsContainer) {
    this.rootView = rootView;
    this.tweetsContainer = tweetsContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the root is added
    // afterward, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_game_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameTweetsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the container is the root; a root of any other type fails
    // this cast with a ClassCastException.
    FragmentContainerView tweetsContainer = (FragmentContainerView) rootView;

    return new FragmentGameTweetsBinding((FragmentContainerView) rootView, tweetsContainer);
  }
}

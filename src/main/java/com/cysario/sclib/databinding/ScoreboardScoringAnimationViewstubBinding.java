/*
 * Wraps the scoreboard_scoring_animation_viewstub layout, whose only view is a ViewStub at the
 * root, so bind has no children to look up.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ScoreboardScoringAnimationViewstubBinding implements ViewBinding {
    @NonNull
    private final ViewStub rootView;

    /**
     * Holds the same ViewStub as rootView; bind passes one view for both.
     */
    @NonNull
    public final ViewStub scoreboardScoringAnimationsViewStub;

    private ScoreboardScoringAnimationViewstubBinding(@NonNull ViewStub rootView,
                                                      @NonNull ViewStub scoreboardScoringAnimationsViewStub) {
        this.rootView = rootView;
        this.scoreboardScoringAnimationsViewStub = scoreboardScoringAnimationsViewStub;
    }

    @Override
    @NonNull
    public ViewStub getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardScoringAnimationViewstubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardScoringAnimationViewstubBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the ViewStub itself rather than the parent,
        // and bind depends on getting that view.
        View root = inflater.inflate(R.layout.scoreboard_scoring_animation_viewstub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardScoringAnimationViewstubBinding bind(@NonNull View rootView) {
        // This explicit check is needed because bind does no child lookup that would otherwise
        // fail on a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ViewStub throws ClassCastException here.
        ViewStub view = (ViewStub) rootView;
        return new ScoreboardScoringAnimationViewstubBinding(view, view);
    }
}

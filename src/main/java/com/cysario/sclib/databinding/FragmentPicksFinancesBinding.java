/*
 * Binds the fragment_picks_finances layout, a FrameLayout root with a progress bar and a
 * RecyclerView, to typed fields. inflate creates the tree and defers to bind, which finds both
 * children by id, progress bar first, and throws NullPointerException naming the first one
 * missing. The root cast runs only after both lookups succeed.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPicksFinancesBinding implements ViewBinding {
    /**
     * No public field refers to the root; only getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar financesProgress;

    @NonNull
    public final RecyclerView financesRecyclerView;

    private FragmentPicksFinancesBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar financesProgress, @NonNull RecyclerView financesRecyclerView) {
        this.rootView = rootView;
        this.financesProgress = financesProgress;
        this.financesRecyclerView = financesRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPicksFinancesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it unchecked.
     */
    @NonNull
    public static FragmentPicksFinancesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, which bind requires,
        // while parent still shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_picks_finances, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPicksFinancesBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // If both views are missing, id was last set to finances_progress, so that name is
        // reported.
        missingId: {
            id = R.id.finances_progress;
            ProgressBar financesProgress = ViewBindings.findChildViewById(rootView, id);
            if (financesProgress == null) {
                break missingId;
            }

            id = R.id.finances_recycler_view;
            RecyclerView financesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (financesRecyclerView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, only after both
            // lookups pass.
            return new FragmentPicksFinancesBinding((FrameLayout) rootView, financesProgress,
                    financesRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

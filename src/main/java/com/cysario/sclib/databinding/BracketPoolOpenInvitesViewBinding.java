/*
 * Binds a layout with four required views (two TextViews, a Material switch and a
 * ConstraintLayout) that is inflated straight into a caller's container. inflate attaches the
 * layout's views to parent and then binds parent itself, so getRoot returns that container rather
 * than a view declared in this layout. bind looks up each view by ID in a fixed order and stops at
 * the first absent one, so no binding is built with a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class BracketPoolOpenInvitesViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView bracketPoolOpenInvitesSubtitle;
    @NonNull
    public final SwitchMaterial bracketPoolOpenInvitesSwitch;
    @NonNull
    public final TextView bracketPoolOpenInvitesTitle;
    @NonNull
    public final ConstraintLayout bracketPoolOpenInvitesView;

    private BracketPoolOpenInvitesViewBinding(@NonNull View rootView,
            @NonNull TextView bracketPoolOpenInvitesSubtitle,
            @NonNull SwitchMaterial bracketPoolOpenInvitesSwitch,
            @NonNull TextView bracketPoolOpenInvitesTitle,
            @NonNull ConstraintLayout bracketPoolOpenInvitesView) {
        this.rootView = rootView;
        this.bracketPoolOpenInvitesSubtitle = bracketPoolOpenInvitesSubtitle;
        this.bracketPoolOpenInvitesSwitch = bracketPoolOpenInvitesSwitch;
        this.bracketPoolOpenInvitesTitle = bracketPoolOpenInvitesTitle;
        this.bracketPoolOpenInvitesView = bracketPoolOpenInvitesView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BracketPoolOpenInvitesViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent must exist because it is both the attach target and the root passed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why parent, not
        // a returned view, is bound next.
        inflater.inflate(R.layout.bracket_pool_open_invites_view, parent);
        return bind(parent);
    }

    @NonNull
    public static BracketPoolOpenInvitesViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that was not
        // found, skipping the return below.
        missingId: {
            id = R.id.bracket_pool_open_invites_subtitle;
            TextView bracketPoolOpenInvitesSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (bracketPoolOpenInvitesSubtitle == null) {
                break missingId;
            }
            id = R.id.bracket_pool_open_invites_switch;
            SwitchMaterial bracketPoolOpenInvitesSwitch = ViewBindings.findChildViewById(rootView, id);
            if (bracketPoolOpenInvitesSwitch == null) {
                break missingId;
            }
            id = R.id.bracket_pool_open_invites_title;
            TextView bracketPoolOpenInvitesTitle = ViewBindings.findChildViewById(rootView, id);
            if (bracketPoolOpenInvitesTitle == null) {
                break missingId;
            }
            id = R.id.bracket_pool_open_invites_view;
            ConstraintLayout bracketPoolOpenInvitesView = ViewBindings.findChildViewById(rootView, id);
            if (bracketPoolOpenInvitesView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded.
            return new BracketPoolOpenInvitesViewBinding(rootView, bracketPoolOpenInvitesSubtitle,
                    bracketPoolOpenInvitesSwitch, bracketPoolOpenInvitesTitle,
                    bracketPoolOpenInvitesView);
        }
        // Turns the numeric id into its resource name for the message, so a missing switch reports
        // the full name of bracket_pool_open_invites_switch rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

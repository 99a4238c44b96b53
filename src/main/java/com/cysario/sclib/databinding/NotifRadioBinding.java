/*
 * Binds the notif_radio layout: a RelativeLayout root holding a cancel icon, an icon, an icon bar,
 * iconCbsradio, a play/pause icon and a title. The inflate overloads inflate the layout and pass
 * it to bind, which finds each child by ID in a fixed order. It throws a NullPointerException
 * naming the first ID that is absent. The root field is the same RelativeLayout as rootView, so
 * getRoot() and root return one object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class NotifRadioBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout iconBar;

    @NonNull
    public final ImageView iconCbsradio;

    @NonNull
    public final ImageView playPauseIcon;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView title;

    private NotifRadioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelIcon,
            @NonNull ImageView icon, @NonNull LinearLayout iconBar,
            @NonNull ImageView iconCbsradio, @NonNull ImageView playPauseIcon,
            @NonNull RelativeLayout root, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelIcon = cancelIcon;
        this.icon = icon;
        this.iconBar = iconBar;
        this.iconCbsradio = iconCbsradio;
        this.playPauseIcon = playPauseIcon;
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is attached by the addView call below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.notif_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifRadioBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is reassigned before each lookup, so a break leaves the ID that failed.
        // The lookups run from cancel_icon down to title, so if both play_pause_icon and title are
        // missing, the message names play_pause_icon.
        missingId: {
            id = R.id.cancel_icon;
            ImageView cancelIcon = rootView.findViewById(id);
            if (cancelIcon == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_bar;
            LinearLayout iconBar = rootView.findViewById(id);
            if (iconBar == null) {
                break missingId;
            }

            id = R.id.icon_cbsradio;
            ImageView iconCbsradio = rootView.findViewById(id);
            if (iconCbsradio == null) {
                break missingId;
            }

            id = R.id.play_pause_icon;
            ImageView playPauseIcon = rootView.findViewById(id);
            if (playPauseIcon == null) {
                break missingId;
            }

            // This cast comes before the title lookup and is not checked, so a root that is not a
            // RelativeLayout throws ClassCastException rather than the missing-view error.
            RelativeLayout root = (RelativeLayout) rootView;

            // The title ID comes from tv.belsario, unlike the other IDs here; the layout's TextView
            // must carry that ID.
            id = tv.belsario.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // rootView is passed twice in effect: once as the binding root and once, through the
            // root local, as the public root field.
            return new NotifRadioBinding((RelativeLayout) rootView, cancelIcon, icon, iconBar, iconCbsradio, playPauseIcon, root, title);
        }
        // Reached only through a break, so id is always the first missing view's ID and
        // getResourceName gives its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

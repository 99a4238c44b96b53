/*
 * Binds a small bar that shows the saved TV provider name and hands taps on its edit label to a
 * listener supplied by the caller. The static methods create the row view and its ViewHolder,
 * which looks up the child views and applies theme colours once. bindToHolder then fills the
 * holder each time the row is shown.
 */
package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.sportcaster.R;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.widget.MyTextView;

public class ProviderInfoBarRV {

    View.OnClickListener editClickListener;

    public ProviderInfoBarRV(View.OnClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }


    public void bindToHolder(ViewHolder holder) {
        // With nothing saved, the default empty string leaves the title blank.
        String providerName = Preferences.getSimplePref(
                "tv-provider-name2", "");
        holder.title.setText(providerName);
        holder.edit_label.setOnClickListener(editClickListener);

        // This repeats the choice made in the ViewHolder constructor, so a holder created under
        // one theme follows the current theme whenever it is rebound.
        holder.container.setBackgroundResource(ThemeHelper.isDarkTheme() ?
                R.drawable.bg_tv_provider_settings_dark :
                R.drawable.bg_tv_provider_settings);
    }

    public static View createViewForHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the layout params resolve against the
        // parent without attaching the view; the list attaches it later.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.provider_info_bar, parent, false);
    }

    /**
     * Declared to return Object, so callers must cast the result back to ViewHolder before passing
     * it to bindToHolder.
     */
    public static Object generateHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public static class ViewHolder {
        View container;
        View root;
        MyTextView title;
        MyTextView edit_label;

        ViewHolder(View itemView) {
            this.root = itemView;
            container = itemView.findViewById(R.id.container);
            title = (MyTextView) itemView.findViewById(R.id.title);
            edit_label = (MyTextView) itemView.findViewById(R.id.edit_label);

            ThemeHelper.setTertiaryTextColor(title);
            ThemeHelper.setLeagueTextColor(edit_label);

            container.setBackgroundResource(ThemeHelper.isDarkTheme() ?
                    R.drawable.bg_tv_provider_settings_dark :
                    R.drawable.bg_tv_provider_settings);
        }

    }

}

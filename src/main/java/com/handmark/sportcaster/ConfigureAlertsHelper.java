/*
 * Builds alert rows whose checked state comes from preferences, and keeps draft favorites and the
 * team cache in step when a team's notifications are turned on or off. createScCodeWithChecked
 * reconciles a code's default with the stored per-item value and writes the result back.
 * manageTeamNotification and removeTeamNotification both run the incoming scope through
 * normalizeScope before touching draft favorites. When the scope is not one of the two draft
 * values, normalizeScope derives it from substrings of the item id.
 */
package com.handmark.sportcaster;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.handmark.data.MyTeamsCache;
import com.handmark.data.ScCode;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;

public class ConfigureAlertsHelper {
	private final ConfigureAlerts mParent;

	public ConfigureAlertsHelper(ConfigureAlerts parent) {
		mParent = parent;
	}

	/**
	 * Starts from the default stored under "notif-" plus the code, then takes the per-item value
	 * under itemId-code when that key exists. The result is written back, so the key always exists
	 * afterwards. Example: itemId "nba-1" with code "draft" reads and writes "nba-1-draft".
	 */
	static ScCode createScCodeWithChecked(String itemId, String name,
			String code) {
		ScCode outCode = new ScCode(name, code);
		boolean prefDefault = Preferences.getPrefDefault("notif-" + code);
		String alertkey = itemId + "-" + code;
		if (Preferences.doesPrefKeyExist(alertkey)) {
			boolean valueFromPrefs = Preferences
					.getSimplePref(alertkey, false);
			if (valueFromPrefs != prefDefault) {
				prefDefault = valueFromPrefs;
			}
		}
		outCode.setProperty("checked", String.valueOf(prefDefault));
		Preferences.setSimplePref(alertkey, prefDefault);
		return outCode;
	}

	void manageTeamNotification(FragmentActivity context,
			ConfigureAlerts.SelectionAdapter adapter, String scope, OmnitureData omnitureData) {

		scope = normalizeScope(adapter.getItemId(), scope);
		String itemId = adapter.getItemId();

		boolean addToDraft = false;

		// Only ids containing nba, nfl, cbk or cfb take part; any checked row whose code contains
		// "draft" makes the team a draft favorite.
		if (adapter.getCount() > 0 && (itemId.contains("nba") || itemId.contains("nfl") || itemId.contains("cbk") || itemId.contains("cfb"))) {
			for (int i = 0; i < adapter.getCount(); i++) {
				if (adapter.getItem(i) instanceof ScCode) {
					ScCode code = (ScCode) adapter.getItem(i);
					if (code.getCode().contains("draft") && code.getPropertyValue("checked").equals("true")) {
						addToDraft = true;
					}
				}
			}
		}

		// Without a checked draft row the team is removed from draft favorites for the normalized
		// scope.
		if (!addToDraft) {
			Preferences.removeDraftFavoriteItem(context, itemId, scope);
		} else {
			Preferences.addDraftFavoriteItem(context, itemId, scope, false);
		}

		// The team is added to the cache whether or not it became a draft favorite.
		MyTeamsCache.getInstance().addTeam(itemId, omnitureData);

	}



	/**
	 * Removes the team from the cache, drops its draft favorite under the normalized scope if
	 * present, then reports a cancel on the parent's dialog.
	 */
	void removeTeamNotification(Context context, String itemId, String scope,
			OmnitureData omnitureData, DialogInterface.OnCancelListener cancelListener) {
		MyTeamsCache.getInstance().removeTeam(itemId, omnitureData);
		String newScope = normalizeScope(itemId, scope);
		if (Preferences.isDraftFavoriteItem(context, itemId, newScope)) {
			Preferences.removeDraftFavoriteItem(context, itemId, newScope);
		}
		if(cancelListener != null) {
			cancelListener.onCancel(mParent.getDialog());
		}
	}


	@NonNull
	private String normalizeScope(String itemId, @Nullable String scope) {
		// An existing "nbadraft" or "nfldraft" is kept whatever the id. Otherwise "nba" or "cbk"
		// wins over "nfl" or "cfb", and anything else gives "". Example: scope null with itemId
		// "cfb-12" gives "nfldraft".
		if (TextUtils.isEmpty(scope) || (!scope.equals("nbadraft") && !scope.equals("nfldraft"))) {
			if (itemId.contains("nba") || itemId.contains("cbk")) {
				scope = "nbadraft";
			} else if (itemId.contains("nfl") || itemId.contains("cfb")) {
				scope = "nfldraft";
			} else {
				scope = "";
			}
		}
		return scope;
	}
}

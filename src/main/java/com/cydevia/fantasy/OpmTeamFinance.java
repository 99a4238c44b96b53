/*
 * Parses per-team finance entries; parse reads one object and parseTeamFinances applies it to each
 * object element of an array.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmTeamFinance {
	public String teamId;
	public String teamName;
	public String paid;
	public String adjustments;
	public String balance;
	public String entryFee;
	public String winnings;

	public static OpmTeamFinance parse(JSONObject obj) throws JSONException {
		OpmTeamFinance f = new OpmTeamFinance();

		// All seven keys are required: one missing key throws JSONException, which aborts
		// parseTeamFinances for the whole array, not just that entry. Amounts stay as strings.
		f.teamId = obj.getString("team_id");
		f.teamName = obj.getString("team_name");
		f.paid = obj.getString("paid");
		f.adjustments = obj.getString("adjustments");
		f.balance = obj.getString("balance");
		f.entryFee = obj.getString("entry_fee");
		f.winnings = obj.getString("winnings");

		return f;
	}

	public static ArrayList<OpmTeamFinance> parseTeamFinances(JSONArray jsonArray) throws JSONException {
		ArrayList<OpmTeamFinance> list = null;

		if (jsonArray != null) {
			list = new ArrayList<OpmTeamFinance>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Object obj = jsonArray.get(i);
				// Non-object elements are skipped; a null array returns null.
				if (obj != null && obj instanceof JSONObject) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					OpmTeamFinance item = parse(jsonObj);
					if (item != null) {
						list.add(item);
					}
				}
			}
		}

		return list;
	}
}

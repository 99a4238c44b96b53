/*
 * Hosts a player's profile page. The league code from the intent sets mLeague and its numeric form
 * mLeagueInt before the layout and base setup, and a ProfileController fills the content frame.
 * The ad placement is the league description. The ADUNITID target is the site prefix plus
 * mAdUnitId when one is set, or otherwise a league segment plus /playerpage.
 */
package com.handmark.sportcaster;

import android.os.Bundle;
import android.widget.ImageView;

import com.handmark.data.Constants;
import com.handmark.sportcaster.viewcontroller.ProfileController;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureData.OmnitureDataProvider;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;

import java.util.HashMap;

public class PlayerProfile extends BaseViewContollerContainer {

	@Override
	public OmnitureData getOmnitureData() {
		return (mViewController instanceof OmnitureDataProvider) ? ((OmnitureDataProvider)mViewController).getOmnitureData() : null;
	}	
	
	@Override
	protected String TAG() {
		return "PlayerProfile";
	}
	
    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
		// mLeague and mLeagueInt are set before base setup, and the ad methods and icon here read
		// them.
		mLeague = getIntent().getStringExtra("league");
		mLeagueInt = Constants.leagueFromCode(mLeague);

    	setContentView(R.layout.player_profile);
        super.onCreateBefore(savedInstanceState);
        mViewController = new ProfileController(this);
        mViewController.setRootView(findViewById(R.id.view_frame));
        mViewController.onCreateBefore(savedInstanceState);
	}
    
    @Override
    protected String onSetAdPlacementId() {
	    return Constants.leagueDescFromId(mLeagueInt);
	}

	@Override
	public void onSetTargetParams(AdView adView, HashMap<String, String> params) {
		StringBuilder sb = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
		// Example with no mAdUnitId: a soccer league with id 32 gives prefix, natl and
		// /playerpage; other soccer leagues give soccer/playerpage; id 5 gives cbb/playerpage;
		// every other league uses its description.
		if (mAdUnitId != null && mAdUnitId.length() > 0) {
			sb.append(mAdUnitId);
		} else {
			if (Constants.isSoccerLeague(mLeagueInt)) {
				if (mLeagueInt == 32) {
					sb.append("natl");
				} else {
					sb.append("soccer");
				}
			} else if (mLeagueInt == 5) {
				sb.append("cbb");
			} else {
				sb.append(Constants.leagueDescFromId(mLeagueInt));
			}
			sb.append("/playerpage");
	    }
		// The key is stored before the base call, which then receives the filled map.
		params.put("ADUNITID", sb.toString());
		super.onSetTargetParams(adView, params);
	}
	
	@Override
	protected void onSetLeagueIcon(ImageView iv) {
		iv.setImageResource(Constants.leagueOverviewIconFromCode(mLeague));
	}
}

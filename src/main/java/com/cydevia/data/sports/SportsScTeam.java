/*
 * Generic team for leagues without a sport-specific team class; it reports participant type 99,
 * which createParticipant maps back to this class.
 */
package com.cydevia.data.sports;

import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

public class SportsScTeam extends ScTeam {

	@Override
	public int getParticipantType() {
		return 99;
	}

	/**
	 * The generic team has no player type, so this returns null.
	 */
	@Override
	protected Player createPlayer() {
		return null;
	}

	public SportsScTeam( int league ) {
		super( league );
	}
	
	public SportsScTeam(Parcel source) {
		super( source );
	}
	
	public SportsScTeam( int league, Attributes attrs ) {
		super( league, attrs );
	}
	
	/**
	 * Lets Android rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<SportsScTeam> CREATOR = new Parcelable.Creator<SportsScTeam>() {
        @Override
        public SportsScTeam createFromParcel(Parcel source) {
            return new SportsScTeam( source );
        }

        @Override
        public SportsScTeam[] newArray(int size) {
            return new SportsScTeam[size];
        }
	};
}

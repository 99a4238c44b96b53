/*
 * Extends a sports event with a list of lap leaders. The list is built from race-lap elements and
 * written to and read from a Parcel after the parent's data.
 */
package com.handmark.data.sports.racing;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class MotorRacingEvent extends SportsEvent {
	protected ArrayList<SportsObject> lap_leaders = null;
	public MotorRacingEvent(int sportcode) {
		super(sportcode);
	}
	public MotorRacingEvent(int sportcode,Attributes atts) {
		super(sportcode,atts);
	}
	public MotorRacingEvent(Parcel in) {
		super(in);
		// The count is read after the parent's data; zero leaves the list null, so an empty list
		// round-trips as null.
		int count = in.readInt();
		if (count > 0) {
			lap_leaders = new ArrayList<SportsObject>(count);
			for (int i = 0; i < count; i++) {
				lap_leaders.add(new SportsObject(in));
			}
		}
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// A null list is written as count 0, which the Parcel constructor reads as no leaders.
		if (lap_leaders != null) {
			dest.writeInt(lap_leaders.size());
			for (SportsObject leader : lap_leaders) {
				leader.writeToParcel(dest, flags);
			}
		} else
			dest.writeInt(0);
	}
	
	@Override
	public void parseRaceLap(Attributes atts) {
		if (lap_leaders == null)
			lap_leaders = new ArrayList<SportsObject>();
		// Leaders are appended in arrival order with no duplicate check.
		lap_leaders.add(new SportsObject(atts));
	}
	
	public int getLapLeaderCount() {
		return (lap_leaders != null)?lap_leaders.size():0;
	}
	
	public SportsObject getLapLeader(int position) {
		// A negative or out-of-range index returns null instead of throwing.
		return (lap_leaders != null && position >= 0 && position < lap_leaders.size())?lap_leaders.get(position):null;
	}
	
	/**
	 * Android uses this creator to rebuild events from a parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<MotorRacingEvent> CREATOR = new Parcelable.Creator<MotorRacingEvent>() {
		@Override
		public MotorRacingEvent createFromParcel(Parcel in) {
			return new MotorRacingEvent(in);
		}

		@Override
		public MotorRacingEvent[] newArray(int size) {
			return new MotorRacingEvent[size];
		}
	};
}

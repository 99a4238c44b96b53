/*
 * Builds the list of sortable hitting stat choices by appending colon-separated entries to the
 * inherited mItems list, one per add call, in the order written. Each entry holds an abbreviation,
 * a description and an ontology ID, with an optional fourth field as the format note describes;
 * the first entry sorts by last name with ID 0.
 */
package com.handmark.sportcaster.adapters;

public class HittingStatsAdapter extends SortStatsAdapter {

    public HittingStatsAdapter() {
        // name
        mItems.add("NAME:Sort by Last Name:0");
        
        // Abbr.:Text Desc:Ontology ID Normal Direction:[l,r]
        
        
        mItems.add("AB:At Bats:18");
        // Entries from here on follow the Abbr.:Text Desc:Ontology ID layout, so "R:Runs
        // Scored:19" splits into abbreviation R, description Runs Scored and ID 19.
        mItems.add("R:Runs Scored:19");
        mItems.add("H:Hits:17");
        mItems.add("HR:Home Runs:9");
        mItems.add("RBI:Runs Batted In:16");
        mItems.add("BA:Batting Average:20");
        mItems.add("OBP:On-Base Percentage:5");
        mItems.add("SLG:Slugging Percentage:14");	
    	mItems.add("OPS:On-Base Plus Slugging Percentage:82");
        mItems.add("SB:Stolen Bases:4");
        mItems.add("CS:Caught Stealing:3");

        
        mItems.add("SO:Strikeouts:12");
        mItems.add("BB:Walks:13");

        mItems.add("1B:Singles:88");
        mItems.add("2B:Doubles:11");
        mItems.add("3B:Triples:10");
        mItems.add("HR:Home Runs:9");
        // The only entry with a fourth field, R, which sits in the direction slot of the format
        // noted above; every other entry leaves that field out.
        mItems.add("AB/HR:At Bats Per Home Run:87:R");
        
        
        mItems.add("TB:Total Bases:15");
        mItems.add("XBH:Extra Base Hits:81");
        
        mItems.add("RC:Runs Created:83");

        mItems.add("IBB:Intentional Base on Balls:60");
        mItems.add("HBP:Hit by Pitch:2");
        mItems.add("BB/K:Walks Per Strikeout:73");
        mItems.add("BNT:Bunts for Hits:86");
        mItems.add("SH:Sacrifice Hits:7");
        mItems.add("SF:Sacrifice Flies:8");
        mItems.add("GIDP:Grounded Into Double Play:6");

        mItems.add("PA:Plate Appearances:1");
        mItems.add("P/PA:Pitches Per Plate Appearance:75");
        mItems.add("BB/PA:Walks Per Plate Appearance:74");
        
        mItems.add("GB:Ground Balls:78");
        mItems.add("GB%:Ground Ball Percentage:77");
        
        mItems.add("FB:Fly Balls:79");
        mItems.add("FB%:Fly Ball Percentage:80");
        
        mItems.add("G/F:Ground Ball to Fly Ball Ratio:76");

        mItems.add("GP:Games Played:65");
    }
}

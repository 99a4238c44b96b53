/*
 * Loads an analytics tagging table from the bundled CSV asset into memory and serves it by key.
 * getInstance lazily creates one shared instance, and its instance initializer runs init() before
 * the constructor returns, so the table is filled by the time the instance is handed out. Each
 * accepted data row becomes a map of eight named context fields, stored under the row's first
 * column. Callers then query it through tagExists and get.
 */
package com.handmark.utils;

import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class OmnitureOntology {

	public static final String PROJECT = "Project";
	public static final String CHANNEL = "Channel";
	public static final String PRODUCT_LINE = "Product Line";
	public static final String FEATURE = "Feature";
	public static final String SERVICE_LEVEL = "Service Level";
	public static final String PAGE_TYPE = "Page Type";
	public static final String NODE_NAME = "Node Name";
	public static final String SUB_FEATURE = "Sub Feature";
	public static final String SCREEN_NAME = "screenName";
	
	/**
	 * Maps each row key to its context fields. Rows are read in file order, so a later row with
	 * the same key replaces an earlier one.
	 */
	final Map<String, Map<String, String>> omnitureMap = new HashMap<String, Map<String, String>>();
	{
		init();
	}
	
	static OmnitureOntology omnitureOntology;
	
	private OmnitureOntology(){}
	
	public static OmnitureOntology getInstance(){
		if( omnitureOntology == null ) {
			omnitureOntology = new OmnitureOntology();
		}
		return omnitureOntology;
	}
	
	public boolean tagExists(String keyName) {
		return omnitureMap.containsKey(keyName);
	}
	
	public void init() {
		try {
			final InputStream in = SportcasterApp.getAppContext().getAssets().open(
					"omniture_ontology.csv");
			final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			// first line is the header row
			String line = reader.readLine();
			// Reads until readLine returns null at end of stream.
			for (;;) {
				line = reader.readLine();
				if (line == null) {
					break;
				}
				// split(",") drops trailing empty strings, so a row whose last field is empty
				// yields fewer than nine parts and is skipped. A row with an extra comma yields
				// more than nine and is also skipped.
				final String[] fields = line.split(",");
				if (fields.length == 9) {
					final Map<String, String> contextData = new HashMap<String, String>();
					// Column 0 is the key; columns 1 to 8 map in order onto the eight constants.
					contextData.put(PROJECT, fields[1]);
					contextData.put(CHANNEL, fields[2]);
					contextData.put(PRODUCT_LINE, fields[3]);
					contextData.put(SERVICE_LEVEL, fields[4]);
					contextData.put(FEATURE, fields[5]);
					contextData.put(SUB_FEATURE, fields[6]);
					contextData.put(PAGE_TYPE, fields[7]);
					contextData.put(SCREEN_NAME, fields[8]);
					omnitureMap.put(fields[0], contextData);
				}
			}
			reader.close();
		} catch (final Exception e) {
			Diagnostics.e("OmnitureOntology", e);
		}
	}

	/**
	 * Returns null for a key that no row supplied.
	 */
	public Map<String, String> get(String keyName) {
		return omnitureMap.get(keyName);
	}

}

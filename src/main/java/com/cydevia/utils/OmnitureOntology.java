/*
 * Reads a CSV asset into a shared, lazily created instance and serves a map of tracking attributes
 * for each key. Each data line must split into exactly nine comma-separated fields: the first is
 * the lookup key and the other eight are stored under the attribute constants. Lines with any
 * other field count are dropped.
 */
package com.cydevia.utils;

import com.cydevia.debug.Diagnostics;
import com.cydevia.sportcaster.SportCaster;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class OmnitureOntology {
    public static final String PROJECT      = "Project";
    public static final String CHANNEL      = "Channel";
    public static final String PRODUCT_LINE = "Product Line";
    public static final String SERVICE_LEVEL= "Service Level";
    public static final String FEATURE      = "Feature";
    public static final String SUB_FEATURE  = "Sub Feature";
    public static final String PAGE_TYPE    = "Page Type";
    public static final String NODE_NAME    = "Node Name";
    public static final String PAGE_NAME    = "pageName";

    /**
     * Maps each key to its attribute map. A later line with the same key replaces the earlier one.
     */
    final Map<String, Map<String, String>> omnitureMap = new HashMap<String, Map<String, String>>();

    static OmnitureOntology omnitureOntology;

    private OmnitureOntology() {
    	init();
    }

    public static OmnitureOntology getInstance() {
    	if (omnitureOntology == null) {
			omnitureOntology = new OmnitureOntology();
    	}
		return omnitureOntology;
    }

    public boolean tagExists(String key) {
    	return omnitureMap.containsKey(key);
    }

    /**
     * Public, so a second call re-reads the file and overwrites entries that share a key.
     */
    public void init() {
		try {
			InputStream inputStream = SportCaster.getInstance().getAssets().open("omniture_ontology.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			String[] vals;
			reader.readLine();	// skip header line
			while ((line = reader.readLine()) != null) {
				vals = line.split(",");
				// split drops trailing empty strings, so a line like "a,b,c,d,e,f,g,h," yields 8
				// fields and is skipped.
				if (vals.length != 9) {
					continue;
				}

				Map<String, String> elem = new HashMap<String, String>();
				elem.put(PROJECT, vals[1]);
				elem.put(CHANNEL, vals[2]);
				elem.put(PRODUCT_LINE, vals[3]);
				elem.put(SERVICE_LEVEL, vals[4]);
				elem.put(FEATURE, vals[5]);
				elem.put(SUB_FEATURE, vals[6]);
				elem.put(PAGE_TYPE, vals[7]);
				elem.put(PAGE_NAME, vals[8]);
				omnitureMap.put(vals[0], elem);
			}
			reader.close();
		} catch (Exception e) {
			Diagnostics.e("OmnitureOntology", e);
		}
    }

    /**
     * Returns null for an unknown key. tagExists can check for the key first.
     */
    public Map<String, String> get(String key) {
    	return omnitureMap.get(key);
    }

}

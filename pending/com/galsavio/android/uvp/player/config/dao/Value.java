package com.galsavio.android.uvp.player.config.dao;

import com.galsavio.android.uvp.player.core.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents Values held in parameters contained within the Module.
 *
 */
public final class Value {

	public static final String MULTI_VALUE_SEPARATOR = "|";
	/**
	 * split takes a regex, and a bare "|" means alternation there, so the pipe must be escaped.
	 */
	public static final String MULTI_VALUE_SEPARATOR_REGEX = "\\|";
	/**
	 * ":=" must be tested before "=", which it contains. The other order would turn "a:=b" into
	 * key "a:" with value "b".
	 */
	public static final String MAPPED_VALUE_SEPARATOR_1 = ":=";
	public static final String MAPPED_VALUE_SEPARATOR_2 = "=";
	public static final int VALUE_STRING = 100;
	public static final int VALUE_LIST = 101;
	public static final int VALUE_MAP = 102;
	public static final int VALUE_OBJECT = 103;
	public static final int VALUE_INTEGER = 104;
	public static final int VALUE_FLOAT = 105;
	public static final int VALUE_BOOLEAN = 106;
	
	
	private final int type;
	private Object value;
	
	/**
	 * Constructor for Value instance.
	 * 
	 * @param value
	 */
	public Value(String value) {
		this.type = VALUE_STRING;
		this.value = value;
	}
	
	/**
	 * Constructor for Value instance.
	 * 
	 * @param value
	 */
	public Value(Integer value) {
		this.type = VALUE_INTEGER;
		this.value = value;
	}
	
	/**
	 * Constructor for Value instance.
	 * 
	 * @param value
	 */
	public Value(Float value) {
		this.type = VALUE_FLOAT;
		this.value = value;
	}

	
	/**
	 * Constructor for Value instance.
	 * 
	 * @param value
	 */
	public Value(Boolean value) {
		this.type = VALUE_BOOLEAN;
		this.value = value;
	}
	
	/**
	 * Constructor for Value instance.
	 * 
	 * @param value
	 */
	public Value(Map value) {
		this.type = VALUE_MAP;
		this.value = value;
	}
	
	/**
	 * Constructor for Value instance.
	 * 
	 * @param value
	 */
	public Value(List value) {
		this.type = VALUE_LIST;
		this.value = value;
	}		

	/**
	 * Constructor for Value instance.
	 * 
	 * @param value
	 */
	public Value(Object value) {
		// Overloads are chosen by static type, so a String passed as Object is typed VALUE_OBJECT.
		this.type = VALUE_OBJECT;
		this.value = value;
	}	
	
	/**
	 * Constructor for Value instance.
	 * 
	 * @param type
	 * @param value
	 */
	public Value(int type, Object value) {

		this.type = type;
		
		// Only STRING, LIST and MAP assign the value here. Any other code leaves it null while
		// getType still reports that code.
		switch(type) {
		case VALUE_STRING:
			this.value = value;
			break;
		case VALUE_LIST:
			// The value must be a String or the cast throws. split drops trailing empty items but
			// keeps inner ones: "a||b|" gives [a, "", b].
			String[] split = ((String)value).split(MULTI_VALUE_SEPARATOR_REGEX);
			List<String> list = new ArrayList<String>();
			Collections.addAll(list, split);
			this.value = list;
			break;
		case VALUE_MAP:
			// Each item splits at the first separator, untrimmed. Items with no separator are
			// skipped, and a repeated key keeps its last value: "k:=1|x=y=z|c" gives {k=1, x=y=z}.
			split = ((String)value).split(MULTI_VALUE_SEPARATOR_REGEX);
			Map<String, String> map = new HashMap<String, String>();
			for (String item : split) {
				if (item.contains(MAPPED_VALUE_SEPARATOR_1)) {
					String propertyKey = item.substring(0, item.indexOf(MAPPED_VALUE_SEPARATOR_1));
					String propertyValue = item.substring(item.indexOf(MAPPED_VALUE_SEPARATOR_1)+2);
					map.put(propertyKey, propertyValue);
				} else if (item.contains(MAPPED_VALUE_SEPARATOR_2)) {
					String propertyKey = item.substring(0, item.indexOf(MAPPED_VALUE_SEPARATOR_2));
					String propertyValue = item.substring(item.indexOf(MAPPED_VALUE_SEPARATOR_2)+1);
					map.put(propertyKey, propertyValue);
				}
			}
			this.value = map;
			break;
		}			
	}
	
	@Override
	public String toString() {
		return Util.concatenate("", value);
	}

	/**
	 * @return the value's type.
	 */
	public int getType() {
		return type;
	}

	/**
	 * Returns the held Object (String, List, Map, ...)
	 * @return Object
	 */
	public Object getValue() {
		return value;
	}
}

package com.galsavio.android.uvp.player.config.dao;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a Module within the VideoData configuration.
 *
 */
public final class Module {
	
	private final String name;
	private final String category;
	private boolean enabledFlag;
	//map of parameter name/value pairs
	private final Map<String, Value> parameterMap;
	
	/**
	 * Constructor of Module
	 * 
	 * @param name
	 * @param category
	 */
	public Module(String name, String category) {

		this.name = name;
		this.category = category;
		this.parameterMap = new HashMap<String, Value>();
	}

	/**
	 * Sets the parameter value within the Module
	 * 
	 * @param name
	 * @param type
	 * @param value
	 */
	public void setParameter(String name, int type, String value) {

		// A null value removes the entry. A non-null value with an unsupported type leaves any
		// existing entry unchanged.
		if (value != null) {
			Value val = null;
			
			switch(type) {
			case Value.VALUE_STRING:
				val = new Value(Value.VALUE_STRING, value);
				break;
			case Value.VALUE_MAP:
			case Value.VALUE_LIST:
				// The declared type is not kept; the content decides. A VALUE_LIST of "a" is
				// stored as a string, and a VALUE_MAP of "a|b" as a list.
				val = parseValue(value);
				break;
			default:
				//type not supported at this time
			}
			
			if (val != null) {
				parameterMap.put(name, val);
			}		
		}
		else {
			parameterMap.remove(name);
		}
	}
	
	/**
	 * Sets Value vs. name.
	 * 
	 * @param name
	 * @param value
	 */
	public void setParameter(String name, String value) {
		// Unlike the typed setter, a null value is wrapped and stored rather than removing the
		// entry.
		Value val = new Value(value);
		parameterMap.put(name, val);
	}	
	
	/**
	 * Sets the parameter value within the Module
	 * 
	 * @param name
	 * @param value
	 */
	public void setParameter(String name, Value value) {
		parameterMap.put(name, value);
	}
	
	/**
	 * Returns the Value instance associated with the key name
	 * 
	 * @param name
	 * @return Value
	 */
	public Value getParameter(String name) {
		return parameterMap.get(name);
	}

	/**
	 * Determines what produces a Value instance given the input String
	 * 
	 * @param value
	 * @return Value
	 * 
	 */
	public Value parseValue(String value) {
		
		// Only the first non-blank segment picks the kind, so "a=1|b" is a map and "b|a=1" a list.
		// If every segment is blank, as in "|", the value stays a string.
		if (value.contains(Value.MULTI_VALUE_SEPARATOR)) {
			//multi value string, determine if map or list
			String[] split = value.split(Value.MULTI_VALUE_SEPARATOR_REGEX);
			for (String item : split) {
				if (item.trim().length() > 0) {
					if (item.contains(Value.MAPPED_VALUE_SEPARATOR_1)) {
						return new Value(Value.VALUE_MAP, value);
					} else if (item.contains(Value.MAPPED_VALUE_SEPARATOR_2)) {
						return new Value(Value.VALUE_MAP, value);						
					} else {
						return new Value(Value.VALUE_LIST, value);
					}
				}
			}
		} else if (value.contains(Value.MAPPED_VALUE_SEPARATOR_1)) {
			return new Value(Value.VALUE_MAP, value);
		} else if (value.contains(Value.MAPPED_VALUE_SEPARATOR_2)) {
			return new Value(Value.VALUE_MAP, value);			
		}
				
		return new Value(Value.VALUE_STRING, value);
	}
	
	/**
	 * @return the Category for this Module
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @return the name of the Module
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @return a Map of parameter Name vs. Value Object 
	 */
	public Map<String, Value> getParameters() {
		// This is the live map, so changes made through it alter the module.
		return parameterMap;
	}
	
	/**
	 * Determines if the Module is enabled.
	 * @return boolean
	 */
	public boolean isEnabledFlag() {
		return enabledFlag;
	}

	/**
	 * Sets the enable Flag
	 * @param enabledFlag
	 */
	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
}

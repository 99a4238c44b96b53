/*
 * Stores a content code's type and name as two hyphenated-key properties, copied from XML
 * attributes or restored from a parcel by the base class. getType and getValue read them back, and
 * null attributes leave both unset.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import org.xml.sax.Attributes;

public class SportsContentCode extends SportsObject {

    protected static final String code_name = "code-name";
    protected static final String code_type = "code-type";

    public SportsContentCode(Attributes attributes) {
        super();

        if (attributes != null) {
            setProperty(code_type, attributes.getValue(code_type));
            setProperty(code_name, attributes.getValue(code_name));
        }
    }

    public SportsContentCode(Parcel parcel) {
        super(parcel);
    }

    public String getType() {
        return getPropertyValue(code_type);
    }
    public String getValue() {
        return getPropertyValue(code_name);
    }
}

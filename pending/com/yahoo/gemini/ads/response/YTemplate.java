/*
 * Holds the styling fields of an ad template and maps its string fields onto YAd enums. The ad
 * type comes from the upper-cased prefix of type, and the image position is then read from the
 * suffix of type. The auto-analyze and description-optional modes are case-insensitive matches on
 * auto and descOptional, each with its own fallback. isValidToRender only checks that type and
 * auto are non-empty, while isValidTemplate requires the styling fields only when auto-analyze
 * mode is OFF.
 */
package com.yahoo.gemini.ads.response;

import com.yahoo.gemini.ads.YAd;

import java.util.Locale;

public class YTemplate {

    public String type;

    public String titleFontName;

    public String descOptional;

    public String fontName;

    public int descFontSize;

    public String fontColor;

    public String titleFontColor;

    public int borderWidth;

    public String borderColor;

    public String bgColor;

    public String buttonText;

    public String buttonFontColor;

    public String buttonFontName;

    public int buttonFontSize;

    public int minFontSize;

    public int maxFontSize;

    public int sponsorFontSize;

    public int titleFontSize;

    public int minCellHeight;

    public int maxCellHeight;

    public float imgLPad;

    public float imgPPad;

    public String auto;

    private static String AUTO_ANALYZE_MODE_ON = "ON";

    private static String AUTO_ANALYZE_MODE_OFF = "OFF";

    private static String MODE_ON = "ON";

    private static String MODE_OFF = "OFF";


    /**
     * type must be non-null, or toUpperCase throws. A prefix of "BASIC" or "CARD" in any case
     * selects that type, and anything else falls back to BASIC, e.g. "card_top" gives CARD and
     * "list" gives BASIC.
     */
    public YAd.ADType getADTypeFromTemplate() {
        if (type.toUpperCase(Locale.US).startsWith("BASIC")) {
            return YAd.ADType.BASIC;
        } else if (type.toUpperCase(Locale.US).startsWith("CARD")) {
            return YAd.ADType.CARD;
        }

        return YAd.ADType.BASIC;
    }

    /**
     * Unlike the prefix test, the suffix test is case-sensitive. "BASIC_RI" gives RIGHT, but
     * "basic_ri" matches no suffix and falls through to LEFT. Every CARD type gives TOP.
     */
    public YAd.ADImagePosition getADImagePositionFromTemplate() {
        if (getADTypeFromTemplate() == YAd.ADType.BASIC) {
            if (type.endsWith("LI")) {
                return YAd.ADImagePosition.LEFT;
            } else if (type.endsWith("RI")) {
                return YAd.ADImagePosition.RIGHT;
            } else if (type.endsWith("N")) {
                return YAd.ADImagePosition.NONE;
            }
        } else if (getADTypeFromTemplate() == YAd.ADType.CARD) {
            return YAd.ADImagePosition.TOP;
        }
        return YAd.ADImagePosition.LEFT;
    }

    /**
     * auto must be non-null. "on" or "ON" gives ON, and any other value, including an empty
     * string, gives OFF.
     */
    public YAd.AutoAnalyzeMode getAutoAnalyzeMode() {

        if (auto.equalsIgnoreCase(AUTO_ANALYZE_MODE_ON)) {
            return YAd.AutoAnalyzeMode.ON;
        } else if (auto.equalsIgnoreCase(AUTO_ANALYZE_MODE_OFF)) {
            return YAd.AutoAnalyzeMode.OFF;
        }

        return YAd.AutoAnalyzeMode.OFF;
    }

    /**
     * descOptional must be non-null. Unrecognised values default to ON, the opposite of the
     * auto-analyze fallback.
     */
    public YAd.DescriptionOptionalMode getDescriptionOptionalMode() {

        if (descOptional.equalsIgnoreCase(MODE_ON)) {
            return YAd.DescriptionOptionalMode.ON;
        } else if (descOptional.equalsIgnoreCase(MODE_OFF)) {
            return YAd.DescriptionOptionalMode.OFF;
        }

        return YAd.DescriptionOptionalMode.ON;
    }

    public boolean isValidToRender() {

        if (type != null && auto != null && !type.isEmpty() && !auto.isEmpty()) {
            return true;
        }
        return false;

    }

    /**
     * Calls getAutoAnalyzeMode, so auto must be non-null. When the mode is OFF, the five string
     * fields must also be non-null, because isEmpty is called on them. A zero in any of the five
     * font sizes makes the template invalid.
     */
    public boolean isValidTemplate() {

        //When auto analyze mode is ON the template fields below need not be checked
        if (getAutoAnalyzeMode() == YAd.AutoAnalyzeMode.OFF) {
            if (bgColor.isEmpty() || titleFontName.isEmpty() || fontName.isEmpty()
                    || fontColor.isEmpty() || titleFontColor.isEmpty() || sponsorFontSize == 0
                    || titleFontSize == 0 || descFontSize == 0 || minFontSize == 0 || maxFontSize == 0) {
                return false;
            }
        }
        return true;
    }
}

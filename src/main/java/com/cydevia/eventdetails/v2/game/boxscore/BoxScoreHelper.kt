package com.cydevia.eventdetails.v2.game.boxscore

/**
 * Stateless formatters for box score cells, called through the companion as BoxScoreHelper.name.
 */
class BoxScoreHelper {
    companion object {
        /**
         * The empty placeholder and the dash separator are both "-", so "-" alone means the data
         * is missing.
         */
        const val BOXSCORE_EMPTY_DATA_DASH = "-"
        const val BOXSCORE_EMPTY_DATA_ZERO = "0"
        const val BOXSCORE_SEPARATOR_DASH = "-"
        const val BOXSCORE_SEPARATOR_SLASH = "/"

        /**
         * Returns a formatted boxscore string of numerator / denominator
         *
         * @param numerator numerator value
         * @param denominator denominator value
         * @param separator between numerator and denominator, default "/"
         * @param empty empty string value, default "-"
         *
         * @return formatted string, e.g. "5/10"
         */
        fun buildDisplayFraction(numerator: String?, denominator: String?, separator: String = BOXSCORE_SEPARATOR_SLASH, empty: String = BOXSCORE_EMPTY_DATA_DASH): String {
            // Only a fully missing pair collapses to the placeholder. A null side becomes the
            // placeholder, but an empty side stays empty: (null, "10") gives "-/10", while ("",
            // "10") gives "/10".
            return if (numerator.isNullOrEmpty() && denominator.isNullOrEmpty()) {
                // If numerator and denominator are null or empty, return empty string
                empty
            } else {
                "${numerator ?: empty}${separator}${denominator ?: empty}"
            }
        }

        /**
         * Takes the numerator and denominator ints to return a string formatted
         * to data percent values, e.g. "1.0"
         *
         * @param numerator numerator value
         * @param denominator denominator value
         * @param empty empty string value, default "-"
         * @return a percent string, e.g. "100.0%"
         */
        fun buildPercentage(numerator: Int?, denominator: Int?, empty: String = BOXSCORE_EMPTY_DATA_DASH): String {
            return if (numerator != null && denominator != null && denominator != 0) {
                // String.format uses the default locale, so the decimal mark may be a comma. For
                // example, 1/3 gives "33.3%". A zero denominator returns the placeholder instead
                // of dividing.
                String.format("%.1f", (numerator.toFloat() / denominator) * 100) + "%"
            } else {
                empty
            }
        }

        /**
         * Function to prevent null and empty string values, and return "-" if either null or empty
         *
         * @param statValue string value to check
         * @return unchanged value, or "-" if null or empty
         */
        fun dashIfNullOrEmpty(statValue: String?): String {
            return if (statValue.isNullOrEmpty()) BOXSCORE_EMPTY_DATA_DASH else statValue
        }
    
        /**
         * Function that adds "%" and returns if string value exists, else returns default value
         *
         * @param statValue string value to check
         * @return value with "%" appended, or the default value if null or blank
         */
        fun addPercentage(statValue: String?, empty: String = BOXSCORE_EMPTY_DATA_DASH): String {
            // Using isBlank instead of isEmpty to ensure that data cannot be a whitespace
            return if (statValue.isNullOrBlank()) {
                // If null or blank, return default value
                empty
            } else {
                "$statValue%"
            }
        }
    }
}

package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * Object to contain info for a featured game
 *
 * @param buttonAction String for what happens when you click the featured game (ex. "xmlstream://option")
 * @param thumb String for URL of thumbnail image
 * @param league String of what league this featured game takes place in (ex. "ncaab")
 * @param gameId List of gameIds associated with this featured game
 * @param actionLocale String of what/where featured game is associated with (ex. "tourn_bracket")
 * @param startTime timestamp of when we should start showing this featured game
 * @param endTime timestamp of when we should stop showing this featured game
 */
class FeaturedGame(val actionLocale: String?,
                   val button : String?,
                   val buttonAction : String?,
                   val endTime: String?,
                   val gameId : List<Int>?,
                   val iconDark : String?,
                   val iconLight : String?,
                   val thumb : String?,
                   val hero: String?,
                   val league : String?,
                   val maxVersion: Int?,
                   val minVersion: Int?,
                   val scoreboardDate : String?,
                   val startTime: String?,
                   val title : String?,
                       val leagueEnabled: Boolean,
                   private val suppressLivePromo: Boolean?) {

    /**
     * Triple-quoted raw strings keep the backslashes, so as regexes these match the literal
     * placeholders such as {CBS} rather than treating the braces as quantifiers.
     */
    companion object {
        const val CBS_LOGO_PATTERN = """\{CBS\}"""
        const val CBSSN_LOGO_PATTERN = """\{CBSSN\}"""
        const val PARAMOUNT_PLUS_LOGO_PATTERN = """\{CBSAA\}"""
    }

    /**
     * A missing suppressLivePromo value is read as false, so callers never see null.
     */
    val isSuppressLivePromo: Boolean
        get() = suppressLivePromo ?: false
}

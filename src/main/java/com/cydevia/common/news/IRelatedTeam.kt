package com.cydevia.common.news

interface IRelatedTeam {
    /**
     * @param teamId the ID of a CBS team
     *
     * @return true if this headline relates to the specified team,
     * and false in all other cases
     */
    fun isRelatedToTeam(teamId: String?): Boolean
    /**
     * Some implementations return an empty list and others null when no teams relate.
     */
    fun getRelatedTeamsIds(): List<String>?
}

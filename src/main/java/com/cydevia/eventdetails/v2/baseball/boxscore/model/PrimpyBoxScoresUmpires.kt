/*
 * Holds the umpire names for the six field positions and merges partial updates into them in
 * place.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.model

class PrimpyBoxScoresUmpires(var first: String?,
                             var second: String?,
                             var third: String?,
                             var home: String?,
                             var left: String?,
                             var right: String?) {

    /**
     * Each non-null field of the update overwrites the matching position, and a null means no
     * change, so this method can never set a name back to null.
     */
    fun onTorqUpdate(umpires: PrimpyBoxScoresUmpires) {
        umpires.let {
            if (it.first != null) {
                first = it.first
            }
            if (it.second != null) {
                second = it.second
            }
            if (it.third != null) {
                third = it.third
            }
            if (it.home != null) {
                home = it.home
            }
            if (it.left != null) {
                left = it.left
            }
            if (it.right != null) {
                right = it.right
            }
        }
    }
}

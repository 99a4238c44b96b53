/*
 * Mutable per-hole record of par, score and hole number, all of them nullable.
 */
package com.cydevia.common.golf.golfer

class PrimpyGolferHole (var par: Int?, var score: Int?, var number: Int?)

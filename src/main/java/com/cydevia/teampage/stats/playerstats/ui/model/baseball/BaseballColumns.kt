/*
 * Assigns each baseball stat column a fixed integer id from 0 through 74, with no gaps or repeats,
 * so one Int identifies every column. The constants sit in the companion of an annotation class
 * nested in an outer class of the same name, so callers write BaseballColumns.BaseballColumns.X.
 * BaseballPlayerFielding's compareTo matches a SortState's sortedColumn against these ids to
 * choose which field to compare, and any id it does not handle makes two players compare as equal.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.baseball

import kotlin.annotation.AnnotationRetention

class BaseballColumns {

    /**
     * SOURCE retention keeps the annotation out of the class file and out of reflection, so only
     * the constants in its companion are used at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class BaseballColumns {
        companion object {
            const val GS = 0

            const val INN = 1

            const val TC = 2

            const val PO = 3

            const val A = 4

            const val E = 5

            const val PERCENT = 6

            const val DP = 7

            const val TP = 8

            const val CS = 9

            const val PB = 10

            const val CERA = 11

            const val CPK = 12

            const val PPK = 13

            const val IP = 14

            const val W = 15

            const val L = 16

            const val SV = 17

            const val ERA = 18

            const val WHIP = 19

            const val SO = 20

            const val BB = 21

            const val H = 22

            const val R = 23

            const val ER = 24

            const val GP = 25

            const val QS = 26

            const val CG = 27

            const val SHO = 28

            const val SV2 = 29

            const val BS = 30

            const val SVO = 31

            const val HLD = 32

            const val IR = 33

            const val IRS = 34

            const val AVG = 35

            const val OBP = 36

            const val SLG = 37

            const val TWOB = 38

            const val THREEB = 39

            const val HR = 40

            const val HR9 = 41

            const val IBB = 42

            const val GIDP = 43

            const val SB = 44

            const val PK = 45

            const val BK = 46

            const val WP = 47

            const val PIT = 48

            const val PGS = 49

            const val PIP = 50

            const val K9 = 51

            const val GB = 52

            const val FB = 53

            const val GF = 54

            const val SUP = 55

            const val AB = 56

            const val RBI = 57

            const val OPS = 58

            const val ONEB = 59

            const val ABHR = 60

            const val TB = 61

            const val XBH = 62

            const val RC = 63

            const val HBP = 64

            const val BBK = 65

            const val BNT = 66

            const val SH = 67

            const val SF = 68

            const val PA = 69

            const val PPA = 70

            const val BBPA = 71

            const val GBRATIO = 72

            const val FBRATIO = 73

            /**
             * NAME is the last id, and fielding sorting maps it to the trimmed last-plus-first
             * sort name.
             */
            const val NAME = 74
        }
    }
}

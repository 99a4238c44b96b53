/*
 * Overloads of safeLet take two, three, four, five, six or nine nullable arguments, each with a
 * block of the same arity, and the caller picks one by how many values it has. Being inline, each
 * overload places the block's body at the call site, so a plain return inside the block returns
 * from the calling function.
 */
package com.cydevia.utils

/**
 * Runs a block only when every argument is non-null, handing the block the non-null values.
 * Returns the block's result, or null when any argument is null.
 */
class SafeLet {
    companion object {
        /**
         * The block may itself return null, so a null result does not show whether the block ran;
         * e.g. safeLet(a, null) { x, _ -> x } gives null without calling the block.
         */
        inline fun <T1 : Any, T2 : Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
            if (p1 != null && p2 != null) block(p1, p2) else null

        inline fun <T1 : Any, T2 : Any, T3 : Any, R> safeLet(
            p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?
        ): R? = if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

        inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> safeLet(
            p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?
        ): R? = if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null

        inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R> safeLet(
            p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R?
        ): R? = if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) {
            block(p1, p2, p3, p4, p5)
        } else {
            null
        }

        inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, R> safeLet(
            p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?,
            block: (T1, T2, T3, T4, T5, T6) -> R?
        ): R? = if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null && p6 != null) {
            block(p1, p2, p3, p4, p5, p6)
        } else {
            null
        }

        /**
         * Every argument is evaluated at the call before any check. The && chain then stops at the
         * first null, and smart casts let each pN reach the block as its non-null type.
         */
        inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, T9 : Any, R> safeLet(
            p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?, p7: T7?, p8: T8?, p9: T9?,
            block: (T1, T2, T3, T4, T5, T6, T7, T8, T9) -> R?
        ): R? = if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null &&
            p6 != null && p7 != null && p8 != null && p9 != null
        ) {
            block(p1, p2, p3, p4, p5, p6, p7, p8, p9)
        } else {
            null
        }
    }
}

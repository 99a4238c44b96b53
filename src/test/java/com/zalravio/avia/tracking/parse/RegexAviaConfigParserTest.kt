/*
 * Evaluates tracking expressions against one map source named v. It checks how references,
 * defaults, typed results, conditions, selectors and function calls resolve.
 */
package com.zalravio.avia.tracking.parse

import com.zalravio.avia.tracking.data.DataType
import com.zalravio.avia.tracking.data.MapDataSource
import com.zalravio.avia.tracking.functions.BoolOps
import com.zalravio.avia.tracking.functions.Counter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules of tracking expressions: references, defaults, conditions, selectors and functions. */
class RegexAviaConfigParserTest {
    private val video = MapDataSource(mapOf("title" to "Final", "ad" to false, "live" to "TRUE", "tags" to "a"))
    private val sources = mapOf("v" to video)

    /**
     * Wraps the suspending eval in runBlocking; the type defaults to STRING and the default value
     * to none.
     */
    private fun eval(expression: String, type: DataType = DataType.STRING, default: String? = null) =
        runBlocking { RegexAviaConfigParser.eval(expression, sources, type, default) }

    @Test
    fun referencesAndDefaults() {
        // A reference to the unknown source w stays as written, while {v.title} is replaced.
        assertEquals("Final at {w.x}", eval("{v.title} at {w.x}"))
        assertEquals("undefined-x", eval("{v.none}-x", default = "undefined"))
        // A missing key with no default makes the whole result null rather than text.
        assertNull(eval("{v.none}"))
        assertEquals(listOf("a"), eval("{v.tags}", DataType.ARRAY))
        assertEquals(mapOf("title" to "Final"), eval("{v.title}", DataType.MAP))
        // MAP accepts only a bare reference, which becomes a key-to-value map; extra text gives
        // null.
        assertNull(eval("x {v.title}", DataType.MAP))
    }

    @Test
    fun conditionsGroupToTheRightAndSelectorsFallBack() {
        // Grouped to the right, this is false && (TRUE || true) = false, giving 'no'; grouped to
        // the left it would be true.
        assertEquals("no", eval("{v.ad} && {v.live} || true ? yes : no"))
        // 'TRUE' in the source counts as true despite its case.
        assertEquals("yes", eval("{v.live} ? yes : no"))
        assertEquals(false, eval("{v.live} && {v.ad}", DataType.BOOLEAN))
        // The missing left side falls back to the right side, whose own reference is still
        // resolved.
        assertEquals("fallback Final", eval("{v.none} | fallback {v.title}"))
        assertEquals("Final", eval("{v.title} || other"))
    }

    @Test
    fun aSelectorsValueTakesTheRequestedType() {
        assertEquals(true, eval("{v.live} | false", DataType.BOOLEAN))
        assertEquals(listOf("a"), eval("{v.tags} | none", DataType.ARRAY))
    }

    @Test
    fun functionsRunOncePerDistinctCallWithTrackerKeyedCounters() = runBlocking {
        val tracker = MapDataSource(mapOf("trackerName" to "mux", "keyLeaf" to "play"))
        val withTracker = sources + (RegexAviaConfigParser.DATA_SOURCE_NAME to tracker)
        val counter = Counter()
        val functions = mapOf("Counter" to counter, "Boolean" to BoolOps())
        // The same call text twice in one expression yields the same value, 1-1. The next eval
        // moves the counter to 2, stored under trackerName_keyLeaf, that is mux_play.
        assertEquals("1-1", RegexAviaConfigParser.eval("<% Counter.next() %>-<% Counter.next() %>", withTracker, functions = functions))
        assertEquals("2", RegexAviaConfigParser.eval("<% Counter.next() %>", withTracker, functions = functions))
        assertEquals(2L, counter.counters["mux_play"])
        assertEquals("true", RegexAviaConfigParser.eval("<% Boolean.not({v.ad}) %>", sources, functions = functions))
        try {
            RegexAviaConfigParser.eval("<% Nope.x() %>", sources, functions = functions)
            throw AssertionError("unknown function accepted")
        } catch (e: AviaConfigParserException) {
            assertEquals("unknown function: 'Nope.x()'", e.message)
        }
    }
}

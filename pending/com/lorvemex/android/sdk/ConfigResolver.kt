/*
 * Builds one Config by layering named config entries over the defaults, choosing those entries
 * through weighted random rules that are gated by the environment. resolve first checks that every
 * key a rule names exists in the config map. It then draws one rule per group using a single
 * random value and keeps that rule's key only if its filter accepts the environment. Finally it
 * merges the kept entries in group order, so each non-null field overrides what came before.
 */
package com.lorvemex.android.sdk

import java.net.URL

@PublishedApi
internal class ConfigResolver(
    private val defaults: Config,
    private val rules: List<List<WeightedRule>>?,
    private val configs: Map<String, ConfigEntry>?,
) {

    /**
     * One choice within a rule group: weight is its share of the group's total, condition names
     * the config to apply, and filter can gate it on the environment.
     */
    class WeightedRule(val condition: LoadState?, val weight: Double, val filter: RuleFilter?)

    class Match(val selector: LoadState? = null, val options: MatchOptions? = null) {
        companion object
    }

    class MatchOptions(
        val primary: LoadState? = null,
        val secondary: LoadState? = null,
        val tertiary: LoadState? = null,
        val quaternary: LoadState? = null,
        val range: IntOption? = null,
        val fallback: LoadState? = null,
        val extra: LoadState? = null,
        val extraTwo: LoadState? = null,
        val extraThree: LoadState? = null,
        val extraFour: LoadState? = null
    )

    /**
     * Both sides are optional: a missing include admits every environment, and a missing exclude
     * rejects none.
     */
    class RuleFilter(val include: Match? = null, val exclude: Match? = null)

    /**
     * Every field is nullable because null means unset at this layer; merging in resolve takes a
     * field from an entry only when it is non-null.
     */
    @PublishedApi
    internal class Config(
        val endpoint: URL?,
        val enabled: Boolean?,
        val policy: MergePolicy?,
        val mode: Limit?,
        val sampleRate: Double?,
        val maxRate: Double?,
        val blockedErrors: Set<Error.ErrorCode>?,
        val timeout: Double?,
        val retryDelay: Double?,
        val verbose: Boolean?,
        val threshold: Double?,
        val strict: Boolean?,
        val primaryPolicy: PatternList?,
        val secondaryPolicy: PatternList?,
        val level: DomainMode?,
        val debug: Boolean?,
        val cache: Boolean?,
        val logging: Boolean?,
        val reporting: Boolean?,
        val sandbox: Boolean?,
        val codes: IntArray?,
        val delay: Double?,
        val compress: Boolean?,
        val headers: DoubleOption?,
        val fallbackHeaders: DoubleOption?,
        val fallbackEndpoint: URL?,
        val probeA: JsonValue?,
        val probeB: JsonValue?,
        val probeC: JsonValue?,
        val probeD: JsonValue?,
        val probeE: JsonValue?,
        val probeF: JsonValue?,
        val probeG: JsonValue?,
        val probeH: JsonValue?,
        val probeI: JsonValue?,
        val probeJ: JsonValue?,
        val probeK: JsonValue?,
        val probeL: JsonValue?,
        val probeM: JsonValue?,
    ) {
        companion object
    }

    class ConfigEntry(val meta: PropertyId?, val config: Config)

    /**
     * The result of resolve; keys lists the applied config keys in group order, at most one per
     * group.
     */
    class ResolvedConfig(
        val meta: PropertyId?,
        val config: Config,
        val keys: Array<String>
    )

    // The config key named by a rule condition, or null when it names none.
    private fun LoadState?.key(): String? = when (this) {
        /**
         * A null condition and Empty both yield no key, so a group whose drawn rule has one adds
         * nothing.
         */
        null, LoadState.Empty -> null
        is LoadState.Value -> value
    }

    internal fun resolve(rand: Double, environment: Environment): Result<ResolvedConfig, Error> {
        // Null rule and config lists act as empty; with no rules the result is the defaults, a
        // null meta and no keys.
        val rules = rules.orEmpty()
        val configs = configs.orEmpty()
        val configKeys = configs.keys
        // Every rule's key is checked before any draw, so a missing key fails whatever rand is,
        // reporting the first one in flattened order.
        rules.flatten().firstNotNullOfOrNull { rule ->
            rule.condition.key()?.takeIf { it !in configKeys }
        }?.let {
            return Result.Failure(
                Error.ConfigCDNResolutionMissingAdditionalConfig1.of(
                    missingKey = it
                )
            )
        }
        // Each group yields at most one key, and every group uses the same rand.
        val matchedKeys = rules.mapNotNull { weightedRules ->
            val total = weightedRules.sumOf { it.weight }
            // Scaling rand by the group's total places it on the cumulative weight line, so
            // weights need not sum to one.
            val random = total * rand
            var index = 0.0
            // If no bound exceeds the point, as when all weights are zero or rand is at least 1,
            // the last rule is taken; an empty group matches nothing.
            val matched = weightedRules.firstNotNullOfOrNull { rule ->
                index += rule.weight
                // Weights 1 and 3 with rand 0.5 give the point 2.0, which passes 1.0 and stops at
                // 4.0, so the second rule is chosen; rand 0.2 gives 0.8, which chooses the first.
                if (random < index) {
                    rule.condition to rule.filter
                } else {
                    null
                }
            } ?: weightedRules.lastOrNull()?.let { rule ->
                rule.condition to rule.filter
            }
            // A drawn rule without a key drops the group rather than falling back to another rule.
            matched?.let { (condition, filter) ->
                condition.key()?.let { it to filter }
            }?.takeIf { (_, filter) ->
                val included = filter?.include?.let { environment.matches(it) } ?: true
                val excluded = filter?.exclude?.let { environment.matches(it) } ?: false
                // The key survives only if the include match holds or is absent, and the exclude
                // match does not hold.
                included && !excluded
            }?.first
        }
        // Merging starts from the defaults, so later keys override earlier ones field by field;
        // meta is the latest non-null entry meta and stays null if no entry has one.
        val (meta, config) = matchedKeys.fold((null as PropertyId?) to defaults) { (lastMeta, acc), key ->
            val truncated = acc
            configs[key]?.let { entry ->
                val payload = entry.config
                (entry.meta ?: lastMeta) to Config(
                    endpoint = payload.endpoint ?: truncated.endpoint,
                    enabled = payload.enabled ?: truncated.enabled,
                    policy = payload.policy ?: truncated.policy,
                    mode = payload.mode ?: truncated.mode,
                    sampleRate = payload.sampleRate ?: truncated.sampleRate,
                    maxRate = payload.maxRate ?: truncated.maxRate,
                    blockedErrors = payload.blockedErrors ?: truncated.blockedErrors,
                    timeout = payload.timeout ?: truncated.timeout,
                    retryDelay = payload.retryDelay ?: truncated.retryDelay,
                    verbose = payload.verbose ?: truncated.verbose,
                    threshold = payload.threshold ?: truncated.threshold,
                    strict = payload.strict ?: truncated.strict,
                    primaryPolicy = payload.primaryPolicy ?: truncated.primaryPolicy,
                    secondaryPolicy = payload.secondaryPolicy ?: truncated.secondaryPolicy,
                    level = payload.level ?: truncated.level,
                    debug = payload.debug ?: truncated.debug,
                    cache = payload.cache ?: truncated.cache,
                    logging = payload.logging ?: truncated.logging,
                    reporting = payload.reporting ?: truncated.reporting,
                    sandbox = payload.sandbox ?: truncated.sandbox,
                    codes = payload.codes ?: truncated.codes,
                    delay = payload.delay ?: truncated.delay,
                    compress = payload.compress ?: truncated.compress,
                    headers = payload.headers ?: truncated.headers,
                    fallbackHeaders = payload.fallbackHeaders ?: truncated.fallbackHeaders,
                    fallbackEndpoint = payload.fallbackEndpoint ?: truncated.fallbackEndpoint,
                    probeA = payload.probeA ?: truncated.probeA,
                    probeB = payload.probeB ?: truncated.probeB,
                    probeC = payload.probeC ?: truncated.probeC,
                    probeD = payload.probeD ?: truncated.probeD,
                    probeE = payload.probeE ?: truncated.probeE,
                    probeF = payload.probeF ?: truncated.probeF,
                    probeG = payload.probeG ?: truncated.probeG,
                    probeH = payload.probeH ?: truncated.probeH,
                    probeI = payload.probeI ?: truncated.probeI,
                    probeJ = payload.probeJ ?: truncated.probeJ,
                    probeK = payload.probeK ?: truncated.probeK,
                    probeL = payload.probeL ?: truncated.probeL,
                    probeM = payload.probeM ?: truncated.probeM,
                )
            } ?: return Result.Failure(
                Error.ConfigCDNResolutionMissingAdditionalConfig2.of(
                    missingKey = key
                )
            )
        }
        return Result.Success(
            ResolvedConfig(
                meta = meta,
                config = config,
                keys = matchedKeys.toTypedArray()
            )
        )
    }

    internal companion object
}

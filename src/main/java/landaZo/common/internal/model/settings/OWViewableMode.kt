/*
 * Says whether a view is part of a flow or independent.
 */
package landaZo.common.internal.model.settings

enum class OWViewableMode {
    PART_OF_FLOW,
    INDEPENDENT;

    val isIndependent
        get() = this == INDEPENDENT
}

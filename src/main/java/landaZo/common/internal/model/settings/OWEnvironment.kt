/*
 * Lists three selectable environments: production, staging and custom.
 */
package landaZo.common.internal.model.settings

enum class OWEnvironment {
    Production,
    Staging,
    Custom
}

// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.internal.model.customizations

enum class OWThemeMode { LIGHT, DARK }

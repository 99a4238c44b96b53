// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.analytics

/** Whether the host app set its own font. */
enum class AnalyticsFontFamily { DEFAULT, CUSTOM }

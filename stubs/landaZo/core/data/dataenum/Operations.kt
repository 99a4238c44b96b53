// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.dataenum

/** A change to a counter. */
enum class Operations { PLUS, MINUS }

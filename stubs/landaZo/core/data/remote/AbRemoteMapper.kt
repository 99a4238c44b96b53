// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote

import landaZo.core.domain.model.AbTestData

/** Maps the A/B test groups the server assigned (test name to group). */
internal object AbRemoteMapper {
    object AbDataMapper {
        fun toDomain(groups: Map<String, String>): List<AbTestData> =
            groups.map { (testName, group) -> AbTestData(testName = testName, group = group) }
    }
}

// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.base

/** A use case that takes its input and returns one result. */
abstract class BaseUseCase<in IN, out OUT> {
    abstract suspend fun execute(params: IN): OUT
}

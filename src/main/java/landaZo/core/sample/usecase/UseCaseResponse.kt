/*
 * Returns the result of a successful response, and null for failure or loading.
 */
package landaZo.core.sample.usecase

fun <T> UseCaseResponse<T>.getData(): T? {
    return when (this) {
        is UseCaseResponse.Success -> result
        is UseCaseResponse.Failure -> null
        UseCaseResponse.Loading -> null
    }
}

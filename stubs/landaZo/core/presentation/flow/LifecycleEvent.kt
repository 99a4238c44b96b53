// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow

/** Lifecycle steps of a screen that its view model hears about. */
enum class LifecycleEvent { OnResume, OnPause, OnStop, OnDestroyView }

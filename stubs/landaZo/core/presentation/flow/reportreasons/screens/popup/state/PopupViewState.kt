// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.reportreasons.screens.popup.state

/** The popup shown over the reasons screen: thanks after a report, or asking to cancel it. */
enum class PopupViewState { THANK_YOU, CANCEL }

package app.rx2

/**
 * A screen driven by a presenter: it renders each view state and receives the presenter's results.
 */
interface BaseView<S> {
    fun renderViewState(viewState: S)

    fun setResult(result: Any)
}

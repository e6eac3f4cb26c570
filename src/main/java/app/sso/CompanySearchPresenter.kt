/*
 * Drives a company search screen in an MVI style. View intents become partial state changes,
 * connectStates merges them, and reduce folds each one into a single SSOFullViewState. Search text
 * is echoed into the state and, once it has three or more characters, also triggers a prediction
 * request whose result becomes a header followed by company rows. Selecting a company stores it,
 * and the next intent reads that stored selection to build a redirect URL. Navigation for the URL
 * and back intents waits until the view reports attached, then runs on the main thread.
 */
package app.sso

import android.content.Context
import app.factory.CompanyPredictionsDataSource
import app.injection.StringIds2
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.ui.DataItem
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.entity.company.SsoCompanyEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class CompanySearchPresenter(
    private val navigator: ProjectActions,
    private val context: Context,
    private val companyPredictionsDataSource: CompanyPredictionsDataSource
) : BaseMviPresenter<SsoViewModel, SSOFullViewState, Any>() {

    override fun createDefaultState(): SSOFullViewState = SSOFullViewState()

    override fun initialize() {
        // share() lets textState and longSearchRequest use one upstream subscription to the text
        // intent instead of subscribing to it twice.
        val searchTextChanges = intent(SsoViewModel::searchTextChanged).map { it as String }.share()

        val loginResult = intent(SsoViewModel::onNext)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { Observable.just(it) }
                        .map<SsoViewState> {
                            // This reads the reduced state at the moment onNext fires, so a
                            // CompanySelectedState must already have been reduced. With no
                            // selection, the !! throws and onErrorReturn turns that into a
                            // Failure.
                            val redirectUri = getState().selectedItem!!.redirectUri
                            UrlState(redirectUri)
                        }
                        .onErrorReturn(::Failure)
                }
            }
            .flatMap { change ->
                // Navigates once the view is attached again
                if (change is UrlState) {
                    // The navigation subscription is held in viewDisposables, so if that is null
                    // nothing is subscribed and the URL is not opened. firstElement takes only the
                    // first true emission of attachedSubject, so navigation runs once for each
                    // UrlState.
                    viewDisposables?.add(
                        Observable.just(change)
                            .flatMap { value ->
                                attachedSubject
                                    .filter(IsTruePredicate)
                                    .firstElement()
                                    .map { value }
                                    .toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ navigator.setTitle(it.url) }, ErrorLoggingConsumer)
                    )
                }
                // The change is passed on unchanged so that reduce still receives it after the
                // side effect is scheduled.
                Observable.just(change)
            }

        val companySelectedState = intent(SsoViewModel::onItemSelectedIntent)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { Observable.just(it) }
                        .map<SsoViewState> { CompanySelectedState(it as SsoCompanyEntity) }
                        .onErrorReturn(::Failure)
                }
            }

        // Shorter text still updates TextState but sends no request. For example, "ab" is dropped
        // here while "abc" is queried.
        val longSearchRequest = searchTextChanges.filter { text: String -> text.length >= 3 }

        // switchMap drops a pending request when newer text arrives, so only the latest query's
        // items reach the state.
        val itemsState = longSearchRequest
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { companyPredictionsDataSource.getPredictions(it) }
                        .map<SsoViewState> { data ->

                            if (!data.isSuccessful) {
                                // A non-success response is thrown here and turned into a Failure
                                // by onErrorReturn, carrying the error body text, which may be
                                // null.
                                throw SelmetecException(data.errorBody()?.string())
                            }

                            // A null body or an empty list gives no header and no rows. Three
                            // companies give four items, with the header first.
                            val items: List<DataItem> = data.body()?.let { companies ->
                                if (companies.isNotEmpty()) {
                                    listOf<DataItem>(DataItem.Header(context.getString(StringIds2.companyListHeader))) +
                                        companies.map { DataItem.Item(it) }
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()

                            ItemsState(items)
                        }
                        .onErrorReturn(::Failure)
                }
            }

        val logoutState = intent(SsoViewModel::onBackToLogin)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { Observable.just(it) }
                        .map<SsoViewState> { Idle }
                        .onErrorReturn(::Failure)
                }
            }
            .flatMap { change ->
                // Navigates back once the view is attached again
                if (change is Idle) {
                    // This uses the same attach-gated pattern as the URL branch, but calls
                    // navigator.onStop once the view is attached.
                    viewDisposables?.add(
                        Observable.just(change)
                            .flatMap { value ->
                                attachedSubject
                                    .filter(IsTruePredicate)
                                    .firstElement()
                                    .map { value }
                                    .toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ navigator.onStop() }, ErrorLoggingConsumer)
                    )
                }
                Observable.just(change)
            }

        val textState = searchTextChanges
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { Observable.just(it) }
                        .map<SsoViewState> { TextState(it) }
                        .onErrorReturn(::Failure)
                }
            }

        connectStates(
            logoutState,
            textState,
            itemsState,
            companySelectedState,
            loginResult
        )
    }

    /**
     * Each change replaces one field of the previous state. The error field is written only by
     * Failure, so the other changes keep any earlier error.
     */
    override fun reduce(
        previousState: SSOFullViewState,
        changes: Any): SSOFullViewState =
        when(changes as SsoViewState) {
            is Failure -> previousState.copy(error = (changes as Failure).error)
            is CompanySelectedState -> previousState.copy(selectedItem = (changes as CompanySelectedState).selectedItem)
            is TextState -> previousState.copy(searchText = (changes as TextState).text)
            is ItemsState -> previousState.copy(items = (changes as ItemsState).items.filterIsInstance<android.os.Parcelable>())
            is UrlState -> previousState.copy()
            // UrlState and Idle leave the state as it is, because their effect is the navigation
            // scheduled in initialize.
            Idle -> previousState.copy()
        }
}

package app.approvals

import android.os.Parcelable

/**
 * Carries a list of parcelable user entries as one ViewState case.
 */
class UsersState(val users : List<Parcelable>) : ViewState()

/*
 * View contract over UsersFullViewState exposing untyped Observables for creation, user list and
 * selections.
 */
package app.collaboration;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

public interface UsersViewModel extends BaseView<UsersFullViewState> {

	Observable onCreated();

	Observable getUserList();

	Observable getUserSelections();
}

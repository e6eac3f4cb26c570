package app.invite;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * The invite screen's view: it renders InviteViewState and exposes raw-typed Observables of user
 * events.
 */
public interface InviteView extends BaseView<InviteViewState> {
  Observable inviteEvents();

  Observable cancelEvents();

  Observable backClicks();

  Observable searchQueries();

  Observable sendClicks();

  Observable onCreated();
}

/*
 * Trim screen contract: six untyped Observable streams of user input and lifecycle events, plus
 * rendering of TrimFullViewState through BaseView.
 */
package app.trim;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface TrimViewEvents extends BaseView<TrimFullViewState>
    {

        Observable trimChanges();

        Observable seekRequests();

        Observable backClicks();

        Observable onCreated();

        Observable playClicks();

        Observable cutClicks();
    }

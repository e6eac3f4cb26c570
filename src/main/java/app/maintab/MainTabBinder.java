/*
 * Static setters that write collaborators straight into MainTabFragment fields: setTabNavigator
 * stores the EventLogger in eventLogger, setEventSubject stores the PublishSubject in
 * fragmentResult, and setViewModelListener stores the MainTabPresenter in presenter.
 */
package app.maintab;

import blog.selmetec.android.features.main.maintab.MainTabFragment;

import analytics.EventLogger;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class MainTabBinder {
    public static void setTabNavigator(MainTabFragment fragment, EventLogger eventLogger) {
        fragment.eventLogger = eventLogger;
    }

    public static void setEventSubject(MainTabFragment fragment, PublishSubject subject) {
        fragment.fragmentResult = subject;
    }

    public static void setViewModelListener(MainTabFragment fragment, MainTabPresenter presenter) {
        fragment.presenter = presenter;
    }
}

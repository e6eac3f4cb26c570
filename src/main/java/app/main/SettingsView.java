package app.main;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * The settings screen's streams: its creation, the three preference switches, logout and the
 * new-template check.
 */
public interface SettingsView extends BaseView<SettingsFullViewState> {

    Observable onCreated();

    Observable cloudChanges();

    Observable mobileDataChanges();

    Observable pushNotifsChanges();

    Observable logoutClicks();

    Observable checkNewTemplatesClicks();
}

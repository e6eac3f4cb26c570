/*
 * Extends BaseView for RequestApprovalFullViewState and exposes three untyped Observable event
 * streams.
 */
package app.approval.state;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface RequestApprovalViewModel extends BaseView<RequestApprovalFullViewState> {

    Observable onCreated();

    Observable getRequestEvents();

    Observable getApprovalEvents();

}

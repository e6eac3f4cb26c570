/*
 * Renders AddApproversFullViewState through BaseView and exposes selections, navigation actions,
 * submission and creation as untyped Observable streams.
 */
package app.approvals;

import app.rx2.BaseView;
import io.reactivex.rxjava3.core.Observable;

public interface AddApproversView extends BaseView<AddApproversFullViewState>
{
    Observable approverSelections();

    Observable backEvents();

    Observable cancelEvents();

    Observable dismissEvents();

    Observable onCreated();

    Observable submitEvents();
}

/*
 * Raw-typed view contract listing the preview screen's event streams: creation, URL, fragment
 * result, render, share, retry, options, input and back.
 */
package app.preview;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

public interface RenderPreviewViewModel2 extends BaseView {

  Observable onCreated();

  Observable getPreviewUrl();

  Observable getFragmentResult();

  Observable getRenderEvents();

  Observable getShareEvents();

  Observable getRetryEvents();

  Observable getOptionSelections();

  Observable getInputResults();

  Observable getBackEvents();
}

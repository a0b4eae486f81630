/*
 * Base presenter that collects Rx subscriptions to release on unsubscribe, and turns request
 * errors into toasts on a view.
 */
package anda.travel.passenger.common;

import anda.travel.network.RequestError;
import anda.travel.passenger.common.base.BasePresenter;
import anda.travel.passenger.common.base.BaseView;
import anda.travel.utils.AppSchedulers;

import rx.subscriptions.CompositeSubscription;

public class BasePresenterImpl implements BasePresenter {
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    protected AppSchedulers appSchedulers;

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every held subscription but leaves the composite usable, so the
        // presenter can subscribe again later.
        subscriptions.clear();
    }

    /**
     * A server error shows the server's message, anything else the given text.
     */
    protected void handleError(Throwable throwable, int defaultMsgRes, BaseView view) {
        // RequestError comes from the envelope converter; network and parse failures fall through
        // to the default text.
        if (throwable instanceof RequestError) {
            view.toast(((RequestError) throwable).getMsg());
        } else {
            view.toast(defaultMsgRes);
        }
    }
}

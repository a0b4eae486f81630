package anda.travel.passenger.common.base;

public interface BaseView<T> {
    void toast(int resId);

    void toast(String msg);

    /**
     * Shows the loading view; cancelable lets the user close it.
     */
    void showLoadingView(boolean cancelable);

    void hideLoadingView();
}

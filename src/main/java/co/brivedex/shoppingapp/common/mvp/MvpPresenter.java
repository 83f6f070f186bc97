package co.brivedex.shoppingapp.common.mvp;

public interface MvpPresenter {

    void onStop();

    /** Cancels the requests still running. */
    void unsubscribe();
}

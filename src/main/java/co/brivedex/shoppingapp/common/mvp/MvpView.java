/*
 * A screen that is handed its presenter through setPresenter.
 */
package co.brivedex.shoppingapp.common.mvp;

public interface MvpView<P extends MvpPresenter> {

    void setPresenter(P presenter);
}

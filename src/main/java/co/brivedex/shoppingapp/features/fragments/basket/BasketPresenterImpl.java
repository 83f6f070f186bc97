/*
 * Loads basket pages from CartRepository and reports progress and results to the BasketView. Each
 * loadProducts call subscribes on the io scheduler and delivers its callbacks on the main thread.
 * Every subscription goes into one shared CompositeDisposable, which unsubscribe clears. A
 * response with success 1 goes to onCartLoaded; any other value goes to showMessage with the
 * server's user message.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import co.brivedex.shoppingapp.Models.BaseModel.Cart;
import co.brivedex.shoppingapp.Models.product.ProductsRequest;
import co.brivedex.shoppingapp.common.mvp.ResultObserver;

public class BasketPresenterImpl implements BasketPresenter {

    private final BasketView view;
    private final CompositeDisposable disposables;
    private final CartRepository repository;

    public BasketPresenterImpl(BasketView view, CartRepository repository) {
        this.view = view;
        disposables = new CompositeDisposable();
        this.repository = repository;
        // Registers itself on the view, so the view holds this presenter as soon as it is
        // constructed.
        this.view.setPresenter(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every running load so no more view callbacks arrive, and the container
        // still accepts later loads.
        disposables.clear();
    }

    @Override
    public void loadProducts(ProductsRequest request) {
        repository.getCart(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Cart>() {
                    @Override
                    protected void onFinished() {
                        view.onLoadFinished();
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        view.onLoadFailed();
                        Log.d("onError", ": " + throwable.getMessage());
                    }

                    @Override
                    protected void onStarted() {
                        view.onLoadStarted();
                    }

                    @Override
                    protected void onSuccess(Cart cart) {
                        // Concatenating "" turns a null user message into text, so showMessage
                        // always receives a string.
                        if (cart.getSuccess() == 1) {
                            view.onCartLoaded(cart);
                        } else
                            view.showMessage(cart.getUser_message() + "");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                });
    }
}

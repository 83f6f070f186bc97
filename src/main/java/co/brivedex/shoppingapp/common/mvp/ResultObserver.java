package co.brivedex.shoppingapp.common.mvp;

import io.reactivex.Observer;

/**
 * An Observer of one request: onStarted as the request is made, then onSuccess for each result or
 * onFailure for an error, and onFinished once it has ended either way.
 */
public abstract class ResultObserver<T> implements Observer<T> {

    /**
     * A new observer stands for a request about to be made, so it reports the start here:
     * subclasses override onSubscribe to keep the disposable.
     */
    protected ResultObserver() {
        onStarted();
    }

    protected abstract void onStarted();

    protected abstract void onSuccess(T result);

    protected abstract void onFailure(Throwable throwable);

    protected abstract void onFinished();

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onError(Throwable throwable) {
        onFailure(throwable);
        onFinished();
    }

    @Override
    public void onComplete() {
        onFinished();
    }
}

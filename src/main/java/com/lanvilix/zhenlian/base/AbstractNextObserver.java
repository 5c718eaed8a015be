package com.lanvilix.zhenlian.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that only cares for the values: subscription, error and completion are ignored.
 */
public abstract class AbstractNextObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * A value came; an observer that only needs the call made leaves it.
     */
    @Override
    public void onNext(T t) {
    }
}

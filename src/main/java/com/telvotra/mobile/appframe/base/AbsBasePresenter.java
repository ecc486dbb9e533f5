package com.telvotra.mobile.appframe.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the subscriptions a presenter started. BaseActivity attaches the
 * view in onCreate and detaches it in onDestroy, which also disposes every registered
 * subscription.
 */
public abstract class AbsBasePresenter<V extends BaseView> implements BasePresenter {

    protected V mView;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mCompositeDisposable.dispose();
        mView = null;
    }

    /**
     * 保存订阅，界面销毁时统一取消
     */
    protected void registerRx(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}

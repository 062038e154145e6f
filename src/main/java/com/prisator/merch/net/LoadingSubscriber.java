/*
 * Subscriber that shows the LoadingView before a request starts and hides it on completion or
 * error. With no view assigned, both steps do nothing.
 */
package com.prisator.merch.net;

/**
 * 带加载中提示的请求
 */
public abstract class LoadingSubscriber<T> extends BaseSubscriber<T> {

    LoadingView loadingView;

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        hideLoading();
    }

    @Override
    public void onStart() {
        // The indicator is shown before super.onStart, so on the no-network path, where
        // super.onStart calls onCompleted, it is hidden again at once.
        showLoading();
        super.onStart();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        hideLoading();
    }

    private void showLoading(){
        if(loadingView!=null){

            loadingView.showLoading("加载中");
        }
    }

    private void hideLoading(){
        if(loadingView!=null){
            loadingView.hideLoading();
        }
    }
}

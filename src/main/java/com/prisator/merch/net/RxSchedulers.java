/*
 * Reusable Observable transformer that moves subscription and unsubscription to the IO scheduler
 * and delivers results on the Android main thread. Network calls therefore run off the UI thread,
 * while subscriber callbacks can update views.
 */
package com.prisator.merch.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {
    public static Observable.Transformer applySchedulers(){
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable)observable)
                        .subscribeOn( Schedulers.io())
                        .unsubscribeOn( Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

package com.prisator.merch.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {
    public static Observable.Transformer ioToMainTransformer(){
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable)observable)
                        .b( Schedulers.io())
                        .c( Schedulers.io())
                        .a(AndroidSchedulers.mainThread());
            }
        };
    }
}

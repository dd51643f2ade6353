package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo (an HTTP library that can't be had here): the answer body.
 */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}

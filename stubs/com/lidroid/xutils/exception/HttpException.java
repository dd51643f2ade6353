package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException (an HTTP library that can't be had here).
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}

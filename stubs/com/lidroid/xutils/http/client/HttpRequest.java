package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2's HttpRequest (an HTTP library that can't be had here): only its methods.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}

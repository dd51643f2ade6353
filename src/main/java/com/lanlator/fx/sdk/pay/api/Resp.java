/*
 * Generic envelope for every endpoint. ret and msg hold the service's status and message, and
 * content holds the endpoint bean. ret is boxed, so it stays null when absent. The setters return
 * this, so calls can be chained.
 */
package com.lanlator.fx.sdk.pay.api;

public class Resp<T> {

    private Integer ret;

    private String msg;

    private T content;

    public T getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getRet() {
        return ret;
    }

    public Resp<T> setContent(T content) {
        this.content = content;
        return this;
    }

    public Resp<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public Resp<T> setRet(Integer ret) {
        this.ret = ret;
        return this;
    }
}

/*
 * Declares two no-argument presenter calls, a user-agent request and start.
 */
package com.GaldeRio.kekemeish.interfaces;

/**
 * Presenter层
 */
public interface IPresenter {

    //请求获取user_agent
    void BaseRequestUserAgent();

    void start();
}

// Plain stand-in for the Gensee live/VOD SDK (not served here): the answer to one asynchronous request.
package com.gensee.taskret;

/**
 * The answer to one asynchronous request.
 */
public interface OnTaskRet {
    void onTaskRet(boolean success, int id, String desc);
}

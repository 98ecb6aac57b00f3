// Plain stand-in for the Gensee live/VOD SDK (not served here): question and answer events of a live broadcast.
package com.gensee.callback;

import com.gensee.qa.QaQuestion;

/**
 * Question and answer events of a live broadcast.
 */
public interface IQACallback {
    void onQaJoinConfirm(int result);
    void onQaSettingUpdate(boolean questionEnable, boolean autoDispatch, boolean userPublish);
    void onQaQuestion(QaQuestion question, int state);
}

// Plain stand-in for the Gensee live/VOD SDK (not served here): an answer to a live question.
package com.gensee.qa;

/**
 * An answer to a live question.
 */
public class QaAnswer {
    private final String strAnswerContent;
    private final String strAnswerOwnerName;

    public QaAnswer(String strAnswerContent, String strAnswerOwnerName) {
        this.strAnswerContent = strAnswerContent;
        this.strAnswerOwnerName = strAnswerOwnerName;
    }

    public String getStrAnswerContent() { return strAnswerContent; }
    public String getStrAnswerOwnerName() { return strAnswerOwnerName; }
}

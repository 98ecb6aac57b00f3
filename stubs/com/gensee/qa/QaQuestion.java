// Plain stand-in for the Gensee live/VOD SDK (not served here): a question asked in a live broadcast.
package com.gensee.qa;

import java.util.ArrayList;
import java.util.List;

/**
 * A question asked in a live broadcast and the answers it got.
 */
public class QaQuestion {
    private final String strQuestionContent;
    private final String strQuestionOwnerName;
    private final List<QaAnswer> qaAnswerList = new ArrayList<>();

    public QaQuestion(String strQuestionContent, String strQuestionOwnerName) {
        this.strQuestionContent = strQuestionContent;
        this.strQuestionOwnerName = strQuestionOwnerName;
    }

    public String getStrQuestionContent() { return strQuestionContent; }
    public String getStrQuestionOwnerName() { return strQuestionOwnerName; }
    public List<QaAnswer> getQaAnswerList() { return qaAnswerList; }
}

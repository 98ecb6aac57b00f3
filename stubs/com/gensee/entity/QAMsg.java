// Plain stand-in for the Gensee live/VOD SDK (not served here): one question of a recording's Q&A history.
package com.gensee.entity;

/**
 * One question of a recording's Q&A history, with its answer if any.
 */
public class QAMsg {
    private final String question;
    private final String questOwnerName;
    private final String answer;
    private final String answerOwner;

    public QAMsg(String question, String questOwnerName, String answer, String answerOwner) {
        this.question = question;
        this.questOwnerName = questOwnerName;
        this.answer = answer;
        this.answerOwner = answerOwner;
    }

    public String getQuestion() { return question; }
    public String getQuestOwnerName() { return questOwnerName; }
    public String getAnswer() { return answer; }
    public String getAnswerOwner() { return answerOwner; }
}

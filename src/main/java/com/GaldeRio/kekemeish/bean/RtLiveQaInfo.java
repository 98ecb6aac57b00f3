/*
 * Holds one question-and-answer record as four strings: the question text with its asker's name
 * and the answer text with its answerer's name. It has plain accessors and is Serializable, so
 * instances can go through Java serialization.
 */
package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;

public class RtLiveQaInfo implements Serializable {

    private String answerContent;
    private String answerName;
    private String questerName;

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerName() {
        return answerName;
    }

    public void setAnswerName(String answerName) {
        this.answerName = answerName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuesterName() {
        return questerName;
    }

    public void setQuesterName(String questerName) {
        this.questerName = questerName;
    }

    /**
     * Declared after the accessors but still the field behind getQuestionContent and
     * setQuestionContent; where it sits in the class makes no difference.
     */
    private String questionContent;

}

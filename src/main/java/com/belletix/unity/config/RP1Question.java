/*
 * One quiz question as a JSON object holding a question, two answers and the correct answer. Each
 * setter overwrites its key, and a key that was never set is absent from the object.
 */
package com.belletix.unity.config;

import org.json.JSONException;
import org.json.JSONObject;

public class RP1Question extends JSONObject {
    public void setQuestion(String question) throws JSONException {
        put("question", question);
    }

    public void setAnswerA(String answerA) throws JSONException {
        put("answerA", answerA);
    }

    public void setAnswerB(String answerB) throws JSONException {
        put("answerB", answerB);
    }

    public void setCorrectAnswer(String correctAnswer) throws JSONException {
        put("correctAnswer", correctAnswer);
    }
}

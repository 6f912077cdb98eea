/*
 * Holds one score row as five strings, each with a paired getter and setter that store and return
 * the value unchanged; nothing here encrypts or decrypts.
 */
package com.cyvaren.zalnovio.Rest;

/**
 * One score entry. Score, date key and coin hold the encrypted text; date is plain.
 */
public class ScoreBean {
    /**
     * A String rather than a number because it holds encrypted text.
     */
    private String score;
    private String date;
    private String dateKey;
    private String comment;
    private String coin;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateKey() {
        return dateKey;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}

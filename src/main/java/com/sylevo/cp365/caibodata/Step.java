package com.sylevo.cp365.caibodata;

/**
 * One row of the table step: a user's step count on one day (date as "yyyyMMdd").
 */
public class Step {
    private int id;
    private int number;
    /**
     * Eight digits, year first, so comparing the text sorts the rows by date.
     */
    private String date;
    /**
     * Rows are kept per user, so read them by userId together with date.
     */
    private String userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

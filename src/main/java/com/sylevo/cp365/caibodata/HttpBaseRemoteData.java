package com.sylevo.cp365.caibodata;

/**
 * Reply of the feedback call: its result is in status.
 */
public class HttpBaseRemoteData {
    /**
     * This reply has no top-level code or message. Both are read from status, whose code is an
     * int.
     */
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}

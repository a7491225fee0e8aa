package com.sylevo.cp365.caibodata;

/**
 * Reply of getRongToken: the token that connects to the IM server.
 */
public class RongTokenData extends BaseData {
    /**
     * Read only when code is "0000". Otherwise the token may be absent.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

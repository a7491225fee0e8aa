package com.sylevo.cp365.network;

public class NetContract {
    /**
     * A public, non-final static client name that any code can read or reassign.
     */
    public static String clientName = "androidhealth102";
}

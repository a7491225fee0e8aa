package com.sylevo.cp365.caibodata;

/**
 * Reply of getRongCloudToken; the same reply as RongTokenData, parsed by the client.
 */
public class RongCloud extends RongTokenData {
}

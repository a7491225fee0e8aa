// Stand-in for the Baidu map SDK's MKOfflineMap (the SDK is not served). There are no offline maps
// here: init only keeps the listener, which never hears a download.
package com.baidu.mapapi.map.offline;

public class MKOfflineMap {
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }
}

// Stand-in for the Baidu map SDK's MKOfflineMapListener (the SDK is not served): hears offline map
// download states.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}

// Stand-in for AMap's OfflineMapManager: only its download listener type is used.
package com.amap.api.maps.offlinemap;

public class OfflineMapManager {
    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }
}

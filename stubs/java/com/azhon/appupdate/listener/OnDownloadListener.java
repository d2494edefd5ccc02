// Stand-in for AppUpdate (com.azhon.appupdate, not served by the registry): hears how an apk download goes, on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** max is the file size in bytes (-1 if the server gives none), progress the bytes so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}

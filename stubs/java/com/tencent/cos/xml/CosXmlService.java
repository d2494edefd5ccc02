// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): the storage service; here the app's own files directory ("cos" under Context.getFilesDir()) holds the objects.
package com.tencent.cos.xml;

import android.content.Context;

import java.io.File;

public class CosXmlService {

    private final File root;

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        root = new File(context.getFilesDir(), "cos");
    }

    /** The local file that stands for the object at cosPath. */
    public File objectFile(String cosPath) {
        return new File(root, cosPath);
    }
}

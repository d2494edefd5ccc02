// Stand-in for LoadSir (com.kingja.loadsir, not served by the registry): changes a state page's view in place.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}

// Stand-in for the app-wall ad service: fetches no apps and gives an empty strip.
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.app.Activity;
import android.widget.LinearLayout;

public class MobMatrixAppWall {

    public void MobMatrixStartAppWall(Activity activity, String packageName) {
    }

    public LinearLayout layout_recycle(Activity activity) {
        return new LinearLayout(activity);
    }
}

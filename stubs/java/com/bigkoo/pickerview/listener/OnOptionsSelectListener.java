// Stand-in for Android-PickerView (not served by any registry): told the indexes chosen in an
// options picker (see OptionsPickerView).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}

// Stand-in for Android-PickerView 4.1.x (OnOptionsSelectListener), which is not served by Maven
// Central. Called on confirm with the selected index of each options wheel.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}

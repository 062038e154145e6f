// Stand-in for Android-PickerView 4.1.x (OnTimeSelectListener), which is not served by Maven
// Central. Called on confirm with the date and time the wheels show.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}

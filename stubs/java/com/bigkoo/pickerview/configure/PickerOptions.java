// Stand-in for Android-PickerView 4.1.x (PickerOptions), which is not served by Maven Central.
// The settings a builder collects and a picker view reads; defaults as in the library.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    private static final int PICKER_VIEW_BTN_COLOR_NORMAL = 0xFF057DFF;
    private static final int PICKER_VIEW_BG_COLOR_TITLE = 0xFFF5F5F5;
    private static final int PICKER_VIEW_COLOR_TITLE = 0xFF000000;
    private static final int PICKER_VIEW_BG_COLOR_DEFAULT = 0xFFFFFFFF;

    public final int buildType;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    // options picker
    public String label1, label2, label3;
    public int option1, option2, option3;
    public boolean cyclic1 = false, cyclic2 = false, cyclic3 = false;
    public boolean isRestoreItem = false;

    // time picker: year, month, day, hour, minute, second
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear;
    public int endYear;
    public boolean cyclic = false;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;

    // common
    public Context context;
    public ViewGroup decorView;
    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm = PICKER_VIEW_BTN_COLOR_NORMAL;
    public int textColorCancel = PICKER_VIEW_BTN_COLOR_NORMAL;
    public int textColorTitle = PICKER_VIEW_COLOR_TITLE;
    public int bgColorWheel = PICKER_VIEW_BG_COLOR_DEFAULT;
    public int bgColorTitle = PICKER_VIEW_BG_COLOR_TITLE;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int outSideColor = 0x60000000;
    public boolean cancelable = true;
    public boolean isCenterLabel = true;
    public boolean isDialog;

    public PickerOptions(int buildType) {
        // Only the build type is recorded here; the library's constructor also chooses the options
        // or time layout resource from it, while this stub builds its views in code.
        this.buildType = buildType;
    }
}

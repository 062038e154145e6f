// Stand-in for Android-PickerView 4.1.x (TimePickerView), which is not served by Maven Central.
// Six wheels (year, month, day, hour, minute, second; setType picks the shown ones). With a range,
// the year wheel spans the range's years and month and day are bounded at its ends, and the
// default selection is the range's start, as in the library. Submit reports the wheels' date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMinutes;
    private final WheelView wvSeconds;
    private int startYear;
    private int endYear;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        LinearLayout timePicker = new LinearLayout(pickerOptions.context);
        timePicker.setOrientation(LinearLayout.HORIZONTAL);
        boolean[] type = pickerOptions.type;
        wvYear = addWheel(timePicker, label(pickerOptions.label_year, "年"), type[0]);
        wvMonth = addWheel(timePicker, label(pickerOptions.label_month, "月"), type[1]);
        wvDay = addWheel(timePicker, label(pickerOptions.label_day, "日"), type[2]);
        wvHours = addWheel(timePicker, label(pickerOptions.label_hours, "时"), type[3]);
        wvMinutes = addWheel(timePicker, label(pickerOptions.label_minutes, "分"), type[4]);
        wvSeconds = addWheel(timePicker, label(pickerOptions.label_seconds, "秒"), type[5]);
        OnItemSelectedListener dateChanged = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                setMonthAndDay(value(wvMonth), value(wvDay));
            }
        };
        wvYear.setOnItemSelectedListener(dateChanged);
        wvMonth.setOnItemSelectedListener(dateChanged);

        Calendar start = pickerOptions.startDate;
        Calendar end = pickerOptions.endDate;
        startYear = start != null ? start.get(Calendar.YEAR)
                : (pickerOptions.startYear != 0 ? pickerOptions.startYear : DEFAULT_START_YEAR);
        endYear = end != null ? end.get(Calendar.YEAR)
                : (pickerOptions.endYear != 0 ? pickerOptions.endYear : DEFAULT_END_YEAR);
        if (start != null && end != null) {
            if (pickerOptions.date == null || pickerOptions.date.before(start) || pickerOptions.date.after(end)) {
                pickerOptions.date = start;
            }
        } else if (start != null) {
            pickerOptions.date = start;
        } else if (end != null) {
            pickerOptions.date = end;
        }
        setDate(pickerOptions.date);
        initViews(timePicker, this);
    }

    private static String label(String label, String defaultLabel) {
        return label != null ? label : defaultLabel;
    }

    /**
     * Unlike the library, which also applies the options' text colours, divider colour, line
     * spacing and gravity to every wheel, this stub takes only the text size, label, label
     * placement and cyclic flag from the options.
     */
    private WheelView addWheel(LinearLayout parent, String label, boolean shown) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setLabel(label);
        wheel.isCenterLabel(mPickerOptions.isCenterLabel);
        wheel.setCyclic(mPickerOptions.cyclic);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        return wheel;
    }

    /** Selects the given date (now when null), kept inside the range. */
    public void setDate(Calendar date) {
        Calendar calendar = date != null ? date : Calendar.getInstance();
        mPickerOptions.date = calendar;
        setWheel(wvYear, startYear, endYear, calendar.get(Calendar.YEAR));
        setMonthAndDay(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        setWheel(wvHours, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        setWheel(wvMinutes, 0, 59, calendar.get(Calendar.MINUTE));
        setWheel(wvSeconds, 0, 59, calendar.get(Calendar.SECOND));
    }

    private void setMonthAndDay(int month, int day) {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        int year = value(wvYear);
        int minMonth = 1;
        int maxMonth = 12;
        if (start != null && year == start.get(Calendar.YEAR)) {
            minMonth = start.get(Calendar.MONTH) + 1;
        }
        if (end != null && year == end.get(Calendar.YEAR)) {
            maxMonth = end.get(Calendar.MONTH) + 1;
        }
        setWheel(wvMonth, minMonth, maxMonth, month);
        month = value(wvMonth);

        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        int minDay = 1;
        int maxDay = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (start != null && year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            minDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null && year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            maxDay = Math.min(maxDay, end.get(Calendar.DAY_OF_MONTH));
        }
        setWheel(wvDay, minDay, maxDay, day);
    }

    private static void setWheel(WheelView wheel, int min, int max, int value) {
        wheel.setAdapter(new NumericWheelAdapter(min, max));
        wheel.setCurrentItem(Math.max(min, Math.min(value, max)) - min);
    }

    private static int value(WheelView wheel) {
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (TAG_SUBMIT.equals(tag)) {
            returnData();
        }
        dismiss();
    }

    /** Reports the date the wheels show (seconds precision) to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(value(wvYear), value(wvMonth) - 1, value(wvDay),
                    value(wvHours), value(wvMinutes), value(wvSeconds));
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }
}

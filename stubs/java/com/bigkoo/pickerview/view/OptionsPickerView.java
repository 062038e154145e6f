// Stand-in for Android-PickerView 4.1.x (OptionsPickerView), which is not served by Maven Central.
// Up to three linked wheels (the second lists options2Items.get(option1), the third
// options3Items.get(option1).get(option2)); submit reports the three selected indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        LinearLayout optionsPicker = new LinearLayout(pickerOptions.context);
        optionsPicker.setOrientation(LinearLayout.HORIZONTAL);
        wvOption1 = addWheel(optionsPicker, pickerOptions.label1, pickerOptions.cyclic1);
        wvOption2 = addWheel(optionsPicker, pickerOptions.label2, pickerOptions.cyclic2);
        wvOption3 = addWheel(optionsPicker, pickerOptions.label3, pickerOptions.cyclic3);
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int option2 = mPickerOptions.isRestoreItem ? 0 : wvOption2.getCurrentItem();
                int option3 = mPickerOptions.isRestoreItem ? 0 : wvOption3.getCurrentItem();
                fillLinked(index, option2, option3);
            }
        });
        wvOption2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int option3 = mPickerOptions.isRestoreItem ? 0 : wvOption3.getCurrentItem();
                fillLinked(wvOption1.getCurrentItem(), index, option3);
            }
        });
        initViews(optionsPicker, this);
    }

    private WheelView addWheel(LinearLayout parent, String label, boolean cyclic) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setLabel(label);
        wheel.isCenterLabel(mPickerOptions.isCenterLabel);
        wheel.setCyclic(cyclic);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        return wheel;
    }

    public void setPicker(List<T> optionsItems) {
        this.setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillLinked(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    private void fillLinked(int option1, int option2, int option3) {
        if (mOptions1Items == null) {
            return;
        }
        option1 = clamp(option1, mOptions1Items.size());
        wvOption1.setCurrentItem(option1);
        if (mOptions2Items != null && option1 < mOptions2Items.size()) {
            List<T> items2 = mOptions2Items.get(option1);
            wvOption2.setAdapter(new ArrayWheelAdapter<>(items2));
            option2 = clamp(option2, items2.size());
            wvOption2.setCurrentItem(option2);
            if (mOptions3Items != null && option1 < mOptions3Items.size()
                    && option2 < mOptions3Items.get(option1).size()) {
                List<T> items3 = mOptions3Items.get(option1).get(option2);
                wvOption3.setAdapter(new ArrayWheelAdapter<>(items3));
                wvOption3.setCurrentItem(clamp(option3, items3.size()));
            }
        }
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        fillLinked(option1, option2, option3);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (TAG_SUBMIT.equals(tag)) {
            returnData();
        }
        // Every click on either button closes the picker; the library also calls a cancel listener
        // on the cancel tag, which this stub's options do not hold.
        dismiss();
    }

    /** Reports the selected indexes to the OnOptionsSelectListener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int option2 = mOptions2Items == null ? 0 : wvOption2.getCurrentItem();
            int option3 = mOptions3Items == null ? 0 : wvOption3.getCurrentItem();
            mPickerOptions.optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), option2, option3, clickView);
        }
    }
}

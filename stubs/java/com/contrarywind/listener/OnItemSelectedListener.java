// Stand-in for com.contrarywind:wheelview 4.1.x (OnItemSelectedListener), part of
// Android-PickerView, which is not served by Maven Central. Told when a wheel settles on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}

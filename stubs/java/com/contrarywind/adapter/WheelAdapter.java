// Stand-in for com.contrarywind:wheelview 4.1.x (WheelAdapter), part of Android-PickerView, which
// is not served by Maven Central. Supplies a WheelView's items.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}

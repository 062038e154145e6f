/*
 * Contract between the device-selection view and its presenter: the presenter loads a DeviceList
 * or posts switch changes, and the view shows the list or is told that an update has finished.
 */
package com.prisator.merch.ui.main.mine.voice;

import com.prisator.merch.bean.DeviceList;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

import org.json.JSONArray;

public interface VoiceDeviceContract {

    interface DeviceView extends BaseView<DevicePresenter> {

        void showDevices(DeviceList body);

        /**
         * In DevicePresenterImpl, only a successful box-bind update calls this.
         */
        void onSwitchUpdated();
    }

    interface DevicePresenter extends BasePresenter {

        void loadDevices();

        /**
         * array holds the devices to change. isall matters only for the box-bind entry type.
         */
        void updateSwitches(JSONArray array,boolean ischecked,boolean isall);

    }
}

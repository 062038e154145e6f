/*
 * Lists terminals with a check box each and sends switch changes through the presenter. The type
 * and box serial, read in createPresenter, fix how isOn and setOn read and write a Device and how
 * entry builds each item of the JSON array. Every change is applied to the local Device objects
 * first and then sent. A single box sends one entry, and the all switch sends one entry per listed
 * terminal. loadDevices fills the list in initData and again after onSwitchUpdated.
 */
package com.prisator.merch.ui.main.mine.voice;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisator.merch.R;
import com.prisator.merch.bean.Device;
import com.prisator.merch.bean.DeviceList;
import com.prisator.merch.ui.base.BaseTitleActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Terminals with one notice switch each, plus a switch for all of them. The entry type picks what
 * the switch means: WeChat official-account notices (TYPE_PUSH), voice announcements in this app
 * (TYPE_BIND) or the terminals bound to one voice box (TYPE_NOTICE, with the box's serial).
 */
public class SelectDeviceActivity extends BaseTitleActivity<VoiceDeviceContract.DevicePresenter> implements VoiceDeviceContract.DeviceView {

    /**
     * Type codes passed as the "type" extra; an unknown value falls to the TYPE_PUSH branch in
     * every switch in this class.
     */
    public static final int TYPE_PUSH = 1;
    public static final int TYPE_BIND = 2;
    public static final int TYPE_NOTICE = 3;

    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;

    private int type;
    /**
     * Used only by TYPE_NOTICE entries; it may be null for the other types.
     */
    private String boxSn;
    private DeviceAdapter adapter;

    public static void start(Context context, int type, String boxSn) {
        Intent intent = new Intent(context, SelectDeviceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("box_sn", boxSn);
        context.startActivity(intent);
    }

    @Override
    protected VoiceDeviceContract.DevicePresenter createPresenter() {
        // The fields are set here, as the presenter is built, and isOn, setOn and entry read them
        // afterwards.
        type = getIntent().getIntExtra("type", TYPE_PUSH);
        boxSn = getIntent().getStringExtra("box_sn");
        return new DevicePresenterImpl(this, type, boxSn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_device;
    }

    @Override
    public int getTitleRes() {
        // Reads the intent rather than the type field, so the title does not depend on
        // createPresenter having run.
        switch (getIntent().getIntExtra("type", TYPE_PUSH)) {
            case TYPE_BIND:
                return R.string.select_device_bind;
            case TYPE_NOTICE:
                return R.string.select_device_notice;
            default:
                return R.string.select_device_push;
        }
    }

    @Override
    public void initViews() {
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceAdapter();
        rvDevice.setAdapter(adapter);
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box when this runs, so isChecked gives the
                // wanted new state for every terminal.
                switchAll(cbAll.isChecked());
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadDevices();
    }

    @Override
    public void showDevices(DeviceList body) {
        // A null body or null rows gives an empty list, so the adapter shows nothing and
        // showAllSwitch leaves the all box off.
        List<Device> devices = body == null || body.getRows() == null ? new ArrayList<Device>() : body.getRows();
        adapter.setNewData(devices);
        showAllSwitch();
    }

    /**
     * Only the box update reports back; the list is read again so it shows what the server kept.
     */
    @Override
    public void onSwitchUpdated() {
        presenter.loadDevices();
    }

    /**
     * The three types keep their state in different fields, and TYPE_NOTICE is inverted: "0" means
     * on. Any other value, including null, counts as off.
     */
    private boolean isOn(Device device) {
        switch (type) {
            case TYPE_BIND:
                return "1".equals(device.getBindStatus());
            case TYPE_NOTICE:
                return "0".equals(device.getNotice_status());
            default:
                return "1".equals(device.getIs_push_msg());
        }
    }

    private void setOn(Device device, boolean on) {
        switch (type) {
            case TYPE_BIND:
                device.setBindStatus(on ? "1" : "0");
                break;
            case TYPE_NOTICE:
                // Inverted to match isOn: turning on writes "0" and turning off writes "1".
                device.setNotice_status(on ? "0" : "1");
                break;
            default:
                device.setIs_push_msg(on ? "1" : "0");
                break;
        }
    }

    /**
     * One entry of the array sent: the terminal number (TYPE_PUSH), the terminal with its new state
     * (TYPE_BIND, whose request carries no switch state of its own) or the box and the terminal
     * (TYPE_NOTICE).
     */
    private Object entry(Device device, boolean on) throws JSONException {
        switch (type) {
            case TYPE_BIND:
                // For example, turning terminal T on gives {"term_no": T, "bind_status": "1"}.
                return new JSONObject().put("term_no", device.getF41()).put("bind_status", on ? "1" : "0");
            case TYPE_NOTICE:
                return new JSONObject().put("box_sn", boxSn).put("term_no", device.getF41());
            default:
                // Bare terminal numbers, so the on or off state travels only in the boolean passed
                // to updateSwitches.
                return device.getF41();
        }
    }

    private void switchDevice(Device device, boolean on) {
        JSONArray array = new JSONArray();
        try {
            array.put(entry(device, on));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Local state changes before the request, so the row keeps the user's choice while the
        // request is in flight. showAllSwitch then updates the all box; for example, turning on
        // the last off terminal of three checks it.
        setOn(device, on);
        showAllSwitch();
        // false marks a single-terminal change; switchAll passes true.
        presenter.updateSwitches(array, on, false);
    }

    private void switchAll(boolean on) {
        List<Device> devices = adapter.getData();
        // With no terminals, the tap is undone: the all box is unchecked and nothing is sent.
        if (devices.isEmpty()) {
            cbAll.setChecked(false);
            return;
        }
        JSONArray array = new JSONArray();
        try {
            // Each terminal's entry is built with the new state and its Device is updated in the
            // same pass. Three terminals give an array of three entries, and for TYPE_NOTICE each
            // entry repeats boxSn.
            for (Device device : devices) {
                array.put(entry(device, on));
                setOn(device, on);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One full redraw refreshes every row's box from the updated Devices; the all box was
        // already toggled by the click.
        adapter.notifyDataSetChanged();
        presenter.updateSwitches(array, on, true);
    }

    /**
     * The switch for all is on while every listed terminal is on.
     */
    private void showAllSwitch() {
        // Starts false for an empty list, so an empty list never checks the all box. Two terminals
        // on and one off also give false.
        boolean all = !adapter.getData().isEmpty();
        for (Device device : adapter.getData()) {
            // Once all is false, && skips the remaining isOn calls.
            all = all && isOn(device);
        }
        cbAll.setChecked(all);
    }

    /**
     * An inner class, so that convert can reach the activity's isOn and switchDevice.
     */
    private class DeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

        DeviceAdapter() {
            super(R.layout.item_select_device, new ArrayList<Device>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final Device item) {
            // The model is shown when getFp43 is null or empty.
            helper.setText(R.id.tv_device_name, TextUtils.isEmpty(item.getFp43()) ? item.getModel() : item.getFp43());
            // A fixed label followed by the terminal number, the same getF41 value that entry
            // sends as term_no.
            helper.setText(R.id.tv_device_no, "终端号：" + item.getF41());
            final CheckBox checkBox = helper.getView(R.id.cb_device);
            // The box is set from the Device on every bind, so a recycled row does not keep a
            // previous terminal's tick.
            checkBox.setChecked(isOn(item));
            // A click listener rather than a checked-change listener, so the setChecked call above
            // does not send a request during binding.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchDevice(item, checkBox.isChecked());
                }
            });
        }
    }
}

/*
 * Lets the user pick and bind a nearby watch. initialize asks the presenter for the watch models,
 * and renderBleDevice keeps that list and starts a BLE search by model names. onCompleteScan then
 * fills the list with the watches found. A tap matches the found watch back to a model to choose
 * the SDK type, stores the choice, starts the SDK connection and opens BindDeviceActivity.
 * mBleDevices and mDevices link these steps, and the search is stopped both on a tap and on
 * destroy.
 */
package com.lw.module_device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.entities.BleDeviceEntity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches for the watch models that the server names, lists the watches found and binds the one
 * tapped: its model's adapter number gives the sdk type, the SDK connects, and BindDeviceActivity
 * waits for the confirmation on the watch.
 */
public class DeviceListActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View, Callback, OnItemClickListener {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_state)
    TextView mTvState;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Rows in this adapter are in the same order as mDevices, so a row position indexes straight
     * into mDevices.
     */
    private final PublicAdapter mPublicAdapter = new PublicAdapter();
    /**
     * Models passed to renderBleDevice, kept so that a tapped watch can be matched back to its
     * adapter number.
     */
    private List<BleDeviceEntity> mBleDevices = new ArrayList<>();
    private List<DeviceModel> mDevices = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_device_list;
    }

    @Override
    protected RequestContract.View createRequestView() {
        // Also stores the layout in the inherited mNetworkStateLayout field before wrapping it for
        // request status display.
        mNetworkStateLayout = (StateLayout) findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_connect_device);
        mTvState.setText(R.string.public_searching);
        mRecyclerView.setAdapter(mPublicAdapter);
        mPublicAdapter.setOnItemClickListener(this);
        mRequestPresenter.getBleDevice();
    }

    @Override
    public void renderBleDevice(List<BleDeviceEntity> devices) {
        mBleDevices = devices;
        List<String> names = new ArrayList<>();
        for (BleDeviceEntity device : devices) {
            names.add(device.getName());
        }
        // The scan takes model names, not full device names; found watches come back through
        // onCompleteScan, since this activity is the Callback.
        SdkManager.getInstance().searchDevice(names, LinWearApplication.getRxBleClient(this), this);
    }

    @Override
    public void onCompleteScan(List<DeviceModel> devices) {
        // The list is copied and the adapter replaced on the main thread, whatever thread the scan
        // reports on.
        runOnUiThread(() -> {
            mDevices = new ArrayList<>(devices);
            List<PublicEntity> rows = new ArrayList<>();
            for (DeviceModel device : mDevices) {
                rows.add(new PublicEntity(0, device.getName(), device.getMacAddress(), 0, false, 0));
            }
            mPublicAdapter.setList(rows);
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DeviceModel device = mDevices.get(position);
        String adapterNum = null;
        for (BleDeviceEntity model : mBleDevices) {
            // This is a substring match: a watch named "W7-ABCD" matches the model "W7". With no
            // break, the last matching model wins; with no match at all, adapterNum stays null.
            if (device.getName().contains(model.getName())) {
                adapterNum = model.getAdapterNum();
            }
        }
        int sdkType = SdkManager.getInstance().getSdkType(adapterNum);
        // The search stops before the SDK is set up for the chosen type and told to connect; the
        // stored type, address and name are written between those steps.
        SdkManager.getInstance().stopSearch();
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        util.setSdkType(sdkType);
        util.setBluetoothAddress(device.getMacAddress());
        util.setConnectName(device.getName());
        util.setUnbind(false);
        SdkManager.getInstance().init(getApplication(), sdkType);
        SdkManager.getInstance().connectDevice(device.getMacAddress(), true);
        startActivity(new Intent(this, BindDeviceActivity.class).putExtra("watch_name", device.getName()));
    }

    @Override
    protected void onDestroy() {
        SdkManager.getInstance().stopSearch();
        super.onDestroy();
    }
}

/*
 * List adapter for stored alarms: each row shows the alarm time in DateUtil style 4, the stored
 * weekday text, and a switch that mirrors the open flag.
 */
package com.lw.module_device.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_device.R;

/**
 * One alarm: its time, its weekdays and its on/off switch (a child click).
 */
public class AlarmAdapter extends BaseQuickAdapter<AlarmEntity, BaseViewHolder> {

    public AlarmAdapter() {
        super(R.layout.device_item_alarm);
        // Only registers the switch for child clicks; toggles reach whoever sets the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.sw_switch);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlarmEntity item) {
        // The switch is set on every bind, so a recycled row never keeps the previous alarm's
        // checked state.
        holder.setText(R.id.tv_time, DateUtil.format(item.getTime(), 4))
                .setText(R.id.tv_week, item.getWeek());
        ((Switch) holder.getView(R.id.sw_switch)).setChecked(item.getOpen());
    }
}

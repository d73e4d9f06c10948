/*
 * Adapter for the watch settings list: each DeviceEntity row takes its title from TITLES by its id
 * and shows its notes text. Depending on isSwitch it shows a switch or a next arrow, and switch
 * taps go to the adapter's child-click listener rather than being handled here.
 */
package com.lw.module_device.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.module_device.R;

/**
 * The watch's feature rows, titled by row id (1 to 14). A row with isSwitch 1 shows a switch (a
 * child click) in place of the arrow; row 10 shows the firmware version in its notes.
 */
public class DeviceAdapter extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {
    /**
     * Indexed by row id minus one, so reordering these entries changes which title each id gets.
     */
    private static final int[] TITLES = {
            R.string.public_call_reminder,
            R.string.public_take_picture,
            R.string.public_notification_reminder,
            R.string.public_long_sit_reminder,
            R.string.public_drink_water_reminder,
            R.string.public_not_disturb,
            R.string.public_health_monitor,
            R.string.public_wrist_light,
            R.string.public_restore_default_settings,
            R.string.public_firmware_version,
            R.string.public_hand_washing_reminder,
            R.string.public_screen_time,
            R.string.public_take_medicine_reminder,
            R.string.public_meeting_reminder,
    };

    public DeviceAdapter() {
        super(R.layout.public_item_list);
        addChildClickViewIds(R.id.sw_switch);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceEntity item) {
        // An id of 1 reads TITLES[0]; an id of 0 or above 14 throws
        // ArrayIndexOutOfBoundsException. The icon is always hidden, and exactly one of switch and
        // arrow is visible: isSwitch 1 shows the switch, any other value the arrow.
        holder.setText(R.id.tv_title, TITLES[item.getId().intValue() - 1])
                .setText(R.id.tv_notes, item.getNotesStr())
                .setGone(R.id.iv_icon, true)
                .setGone(R.id.sw_switch, item.getIsSwitch() != 1)
                .setGone(R.id.iv_next, item.getIsSwitch() == 1);
        ((Switch) holder.getView(R.id.sw_switch)).setChecked(item.getIsOpen());
    }
}

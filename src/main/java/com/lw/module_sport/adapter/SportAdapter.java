/*
 * Turns each SportModel into a list row. The sport type picks an icon and a title from two
 * parallel tables, and the distance, duration and date are formatted into text. Both tables have
 * 21 entries in the same order, so entry i belongs to sport type i + 1.
 */
package com.lw.module_sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_sport.R;

import java.util.Locale;

/**
 * One row per sport type (C.SPORT_* 1..21): its icon and name, distance and time.
 */
public class SportAdapter extends BaseQuickAdapter<SportModel, BaseViewHolder> {
    /**
     * Some types share an entry: types 14 and 15 use one icon, types 16 and 17 another, and types
     * 19 and 21 both use the rowing icon. TITLES pairs the same types the same way.
     */
    static final int[] ICONS = {R.mipmap.ic_track_runing, R.mipmap.ic_track_riding, R.mipmap.ic_track_walking,
            R.mipmap.ic_track_hiking, R.mipmap.ic_track_basketball, R.mipmap.ic_track_swimming, R.mipmap.ic_track_elliptical,
            R.mipmap.ic_track_yoga, R.mipmap.ic_track_rope, R.mipmap.ic_track_football, R.mipmap.ic_track_pingpong,
            R.mipmap.ic_track_cricket, R.mipmap.ic_track_badminton, R.mipmap.ic_track_treadmill, R.mipmap.ic_track_treadmill,
            R.mipmap.ic_track_spoken, R.mipmap.ic_track_spoken, R.mipmap.ic_track_free, R.mipmap.ic_track_rowing,
            R.mipmap.ic_track_baseball, R.mipmap.ic_track_rowing};
    static final int[] TITLES = {R.string.public_motion, R.string.public_riding, R.string.public_walk, R.string.public_mountain,
            R.string.public_basketball, R.string.public_swim, R.string.public_elliptical_trainer, R.string.public_yoga,
            R.string.public_rope, R.string.public_football, R.string.public_ping_pong, R.string.public_cricket,
            R.string.public_badminton, R.string.public_treadmill, R.string.public_treadmill, R.string.public_motor_bike,
            R.string.public_motor_bike, R.string.public_free, R.string.public_rowing_machine, R.string.public_baseball,
            R.string.public_rowing_machine};

    public SportAdapter() {
        super(R.layout.sport_item_sport);
    }

    @Override
    protected void convert(BaseViewHolder holder, SportModel item) {
        // Clamps into the table range so no type can index out of bounds: type 0 or below gives
        // index 0, and type 30 gives index 20. TITLES is read with the same index, so it must be
        // no shorter than ICONS.
        int index = Math.max(0, Math.min(ICONS.length - 1, item.getSportType() - 1));
        // Locale.US keeps a dot as the decimal separator on any device. A distance of 3.456 with
        // the label km becomes 3.46km, with no space. The label is read from preferences for every
        // row.
        holder.setImageResource(R.id.iv_icon, ICONS[index])
                .setText(R.id.tv_title, TITLES[index])
                .setText(R.id.tv_distance, String.format(Locale.US, "%.2f%s", item.getDistance(), SharedPreferencesUtil.getInstance().getLabelDistance()))
                .setText(R.id.tv_time, DateUtil.getHourMinuteSecond(item.getDuration()))
                .setText(R.id.tv_date, DateUtil.format(item.getTime(), 6));
    }
}

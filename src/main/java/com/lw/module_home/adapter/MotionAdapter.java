/*
 * Fills a list of sport records with two row types: type 1 shows an activity row and type 2 an
 * empty-state placeholder. For type 1 the sport type picks an icon and title, the row shows either
 * distance with pace or calories with average heart rate, and numbers are cut (not rounded) to two
 * decimals.
 */
package com.lw.module_home.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MotionAdapter extends BaseMultiItemQuickAdapter<SportModel, BaseViewHolder> {

    /**
     * icon and title are parallel, indexed by sport type minus 1, so sport types 1 to 21 are
     * valid; some neighbouring entries repeat the same resource.
     */
    private int[] icon = {
            R.mipmap.ic_track_runing,
            R.mipmap.ic_track_riding,
            R.mipmap.ic_track_walking,
            R.mipmap.ic_track_hiking,
            R.mipmap.ic_track_basketball,
            R.mipmap.ic_track_swimming,
            R.mipmap.ic_track_elliptical,
            R.mipmap.ic_track_yoga,
            R.mipmap.ic_track_rope,
            R.mipmap.ic_track_football,
            R.mipmap.ic_track_pingpong,
            R.mipmap.ic_track_cricket,
            R.mipmap.ic_track_badminton,
            R.mipmap.ic_track_treadmill,
            R.mipmap.ic_track_treadmill,
            R.mipmap.ic_track_spoken,
            R.mipmap.ic_track_spoken,
            R.mipmap.ic_track_free,
            R.mipmap.ic_track_rowing,
            R.mipmap.ic_track_baseball,
            R.mipmap.ic_track_baseball,
    };
    private int[] title = {R.string.public_motion,
            R.string.public_riding,
            R.string.public_walk,
            R.string.public_mountain,
            R.string.public_basketball,
            R.string.public_swim,
            R.string.public_elliptical_trainer,
            R.string.public_yoga,
            R.string.public_rope,
            R.string.public_football,
            R.string.public_ping_pong,
            R.string.public_cricket,
            R.string.public_badminton,
            R.string.public_treadmill,
            R.string.public_treadmill,
            R.string.public_motor_bike,
            R.string.public_motor_bike,
            R.string.public_free,
            R.string.public_rowing_machine,
            R.string.public_baseball,
            R.string.public_baseball,
    };
    private DecimalFormat mDecimalFormat;

    public MotionAdapter() {
        addItemType(1, R.layout.home_motion_item);
        addItemType(2, R.layout.public_state_layout_empty);

        // At most two decimals with FLOOR rounding, e.g. 3.456 formats as "3.45"; a grouping size
        // of 0 leaves out thousands separators, so 1234.5 stays "1234.5".
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    @Override
    protected void convert(BaseViewHolder holder, SportModel item) {
        String distance = SharedPreferencesUtil.getInstance().getLabelDistance();
        int heart = 0;
        // Integer average of the heart-rate samples, e.g. 70, 75 and 78 sum to 223 and give 74. A
        // null or empty list leaves 0, shown later as "-- bpm".
        if (item.getHeartRate() != null && item.getHeartRate().size() > 0) {
            int sum = 0;
            for (Integer rate : item.getHeartRate()) {
                sum = sum + rate;
            }
            heart = sum / item.getHeartRate().size();
        }

        switch (item.getType()) {
            case 1:
                int index = item.getSportType() - 1;
                // Pace is duration divided by distance, worked out before the zero-distance check;
                // when distance is 0 the speed view is hidden below.
                String pace = DateUtil.getMinuteSecond((long) (item.getDuration() / item.getDistance()));
                // Any unit label other than "km" shows "/mi".
                String strSpeed = StringUtils.equals(distance, "km") ? "/km" : "/mi";

                String result;
                // With no distance the summary shows calories with "kcal"; otherwise the distance
                // with the user's unit label.
                if (item.getDistance() == 0) {
                    result = mDecimalFormat.format(item.getCalories()) + "kcal";
                } else {
                    result = mDecimalFormat.format(item.getDistance()) + distance;
                }
                // Speed and heart rate are shown in turn: speed only when distance is non-zero,
                // heart rate only when it is zero.
                holder.setImageResource(R.id.iv_icon, icon[index])
                        .setText(R.id.tv_distance, holder.itemView.getContext().getString(title[index]) + "," + result)
                        .setText(R.id.tv_date, DateUtil.format(item.getTime(), 6))
                        .setText(R.id.tv_time, DateUtil.getHourMinuteSecond(item.getDuration()))
                        .setText(R.id.tv_speed, pace + strSpeed)
                        .setGone(R.id.tv_speed, item.getDistance() == 0)
                        .setGone(R.id.tv_heart_rate, item.getDistance() != 0)
                        .setText(R.id.tv_heart_rate, heart == 0 ? "-- bpm" : heart + " bpm");
                break;

            case 2:
                // The placeholder row reuses the shared empty-state layout with the no-data text
                // and image.
                holder.setText(R.id.tv_empty_subtitle, R.string.public_not_data)
                        .setImageResource(R.id.iv_empty_image, R.mipmap.pic_no_record);
                break;
        }

    }

}

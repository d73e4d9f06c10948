/*
 * Binds home-screen summary cards, one per data category, into a RecyclerView row. A card's
 * numeric id picks its title and icon from parallel arrays, and a sport type, when it matches,
 * swaps the icon for that sport's own. One card id gets its "h" characters shrunk, and the time
 * line is formatted by card id or replaced by a no-data text.
 */
package com.lw.module_home.adapter;

import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.C;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SpannableStringHelper;
import com.lw.commonsdk.utils.ViewRoundUtil;
import com.lw.module_home.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardAdapter extends BaseQuickAdapter<MainCardEntity, BaseViewHolder> {

    /**
     * The icon, title and bgColor arrays are parallel, indexed by card id minus 1, so ids 1 to 7
     * are valid.
     */
    private int[] icon = {
            R.mipmap.ic_home_runing,
            R.mipmap.ic_home_pulse,
            R.mipmap.ic_home_sleep,
            R.mipmap.ic_home_weight,
            R.mipmap.ic_home_bo,
            R.mipmap.ic_home_bp,
            R.mipmap.ic_exercise_physiology,
    };
    private int[] title = {
            R.string.public_sport,
            R.string.public_pulse,
            R.string.public_sleep,
            R.string.public_weight,
            R.string.public_spo,
            R.string.public_blood_pressure,
            R.string.public_menstrual_cycle,
    };
    private int[] bgColor = {
            R.color.public_green_bg,
            R.color.public_red_bg,
            R.color.public_purple_bg,
            R.color.public_tiffany_bg,
            R.color.public_orange_bg,
            R.color.public_gold_bg,
            R.color.public_red_bg,
    };


    public CardAdapter() {
        super(R.layout.home_item_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainCardEntity item) {

        // The id is converted through its string form to an int; e.g. id 4 selects index 3, the
        // weight title and icon.
        int id = Integer.parseInt(String.valueOf(item.getId()));

        helper.setBackgroundColor(R.id.rl_root, helper.itemView.getContext().getResources().getColor(R.color.public_third_black))
                .setText(R.id.tv_title, title[id - 1])
                .setImageResource(R.id.iv_icon, icon[id - 1])
                .setText(R.id.tv_data, item.getData())
                .setText(R.id.tv_label, item.getLabel());

        // Overrides the category icon when the sport type matches a listed constant; the default
        // branch keeps the icon set above.
        switch (item.getSportType()) {
            case C.SPORT_RUN:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_runing);
                break;
            case C.SPORT_RIDI:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_riding);
                break;
            case C.SPORT_WALK:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_walking);
                break;
            case C.SPORT_MOUNTAIN:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_hiking);
                break;
            case C.SPORT_BB:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_basketball);
                break;
            case C.SPORT_SWIM:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_swimming);
                break;
            case C.SPORT_ELLIPTICAL_TRAINER:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_elliptical);
                break;
            case C.SPORT_YOGA:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_yoga);
                break;
            case C.SPORT_ROPE_SKIPPING:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_rope);
                break;
            case C.SPORT_FB:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_football);
                break;
            case C.SPORT_PING_PONG:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_pingpong);
                break;
            case C.SPORT_CRICKET:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_cricket);
                break;
            case C.SPORT_BADMINTON:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_badminton);
                break;
            case C.SPORT_INDOOR_RUN:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_treadmill);
                break;
            case C.SPORT_INDOOR_RIDI:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_spoken);
                break;
            case C.SPORT_FREE:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_free);
                break;
            case C.SPORT_ROWING_MACHINE:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_rowing);
                break;
            default:
        }

        // For card id 3 (the sleep title), each "h" in the data text is drawn at 0.43 of normal
        // size, e.g. "7h30m" shrinks only the character at index 1. With no "h", the plain text
        // set above stays.
        if (item.getId() == 3) {
            SpannableString spannableString = new SpannableString(item.getData());
            Matcher matcher = Pattern.compile("h").matcher(spannableString);
            // one builder, so each "h" keeps its size
            SpannableStringHelper.Builder builder = SpannableStringHelper.newBuilder(item.getData());
            // Each match adds a span to the same builder and re-sets the text, so the last setText
            // carries every span found so far.
            while (matcher.find()) {
                int startIndex = matcher.start();
                int endIndex = matcher.end();
                helper.setText(R.id.tv_data, builder
                        .size(0.43f, startIndex, endIndex)
                        .build());
            }
        }

        // A time of 0 shows the no-data text; cards 2 and 3 use date format 6, every other card
        // format 5.
        if (item.getTime() == 0) {
            helper.setText(R.id.tv_time, R.string.public_not_data);
        } else if (item.getId() == 2 || item.getId() == 3) {
            helper.setText(R.id.tv_time, DateUtil.format(item.getTime(), 6));
        } else {
            helper.setText(R.id.tv_time, DateUtil.format(item.getTime(), 5));
        }

        ViewRoundUtil.setRoundRect(helper.getView(R.id.rl_root), 5);
    }
}

/*
 * Shows and edits menstrual and pregnancy settings as a list of rows, each row identified by its
 * entity id from 1 to 8. initialize builds the rows from values in SharedPreferencesUtil, and the
 * set of rows depends on the SDK type and the mode. A row click asks the presenter to open a
 * picker and passes a function code (24–34). The picker result comes back through
 * renderMenstrualDays for text choices or renderDate for dates, and these update the stored values
 * and redraw rows at fixed adapter positions. The keep button saves the reminder fields, posts a
 * MenstrualEvent and closes the screen.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.MenstrualEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MenstrualSettingActivity extends BaseRequestActivity<HomeContract.Presenter>
        implements HomeContract.View, OnItemClickListener{

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_action)
    TextView mTvAction;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    private List<String> mMenstrualSettingContent;
    private Calendar mCalendar;
    private PublicAdapter mPublicAdapter;
    /**
     * A single reusable row for the reminder type (id 6); addRemindType refills it and places it
     * at position 4, or at 5 in pregnancy mode.
     */
    private PublicEntity mRemindTypeEntity;
    private List<PublicEntity> mPublicEntities;
    private int mDays;
    private int mAdvance;
    private int mDueDays;
    private int mWeek;
    private int mPregnancyDays;
    /**
     * 0 shows days already pregnant as weeks plus day, and 1 shows the days left until the due
     * date; row 6's picker sets it in pregnancy mode.
     */
    private int mPregnancyType;
    /**
     * The reminder hour from 0 to 23, which is also its index in the hour picker's list.
     */
    private int mRemindTime;
    /**
     * The due-date row (id 5). It is kept so it can be inserted at position 4 in pregnancy mode
     * and removed again when the mode changes.
     */
    private PublicEntity mPublicEntity;
    private DividerItemDecoration mDividerItemDecoration;
    /**
     * Milliseconds in one day, used to turn day counts into time offsets.
     */
    private long time;

    @Override
    protected int getLayoutID() {
        return R.layout.home_layout_menstrual_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_menstrual_setting);
        mMenstrualSettingContent = new ArrayList<>();
        mCalendar = Calendar.getInstance();
        mPublicEntities = new ArrayList<>();
        time = 86400000L;
        mPublicAdapter = new PublicAdapter();
        mRemindTypeEntity = new PublicEntity();
        mRecyclerView.setAdapter(mPublicAdapter);
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(
                mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
        mAdvance = instance.getMenstrualAdvance();
        mPregnancyType = instance.getPregnancyRemindType();
        mRemindTime = instance.getMenstrualRemindTime();
        String healthSetting = getString(R.string.public_menstruation);
        // Unknown mode values fall back to the menstruation label, the same as mode 0.
        switch (instance.getMenstrualMode()) {
            case 0:
            default:
                healthSetting = getString(R.string.public_menstruation);
                break;
            case 1:
                healthSetting = getString(R.string.public_preparation_period);
                break;
            case 2:
                healthSetting = getString(R.string.public_pregnancy);
                break;
        }
        // The due date is the stored one when it is set. Otherwise it is counted from now:
        // interval + 252 days for cycles longer than 27 days, else 280 days. For example, a 30-day
        // cycle gives now + 282 days. A 28-day cycle gives 280 days either way, so the two
        // branches meet at that point.
        long dueDateTime = 0;
        if (getInterval() > 27) {
            if (getDueDate() == 0) {
                dueDateTime = System.currentTimeMillis() + time * (getInterval() + 252);
            } else {
                dueDateTime = getDueDate();
            }
        } else {
            if (getDueDate() == 0) {
                dueDateTime = System.currentTimeMillis() + time * 280;
            } else {
                dueDateTime = getDueDate();
            }
        }
        String remindType = getString(R.string.public_menstrual_reminder_days, mAdvance);
        if (getMenstrualMode() == 2) {
            if (instance.getPregnancyRemindType() == 0) {
                // The days since the latest period start are shown as weeks and a 1-based day. For
                // example, 45 days gives 45 / 7 = 6 weeks and 45 % 7 + 1 = day 4.
                mPregnancyDays = DateUtil.getDaysInterval(getMenstrualLatest(), System.currentTimeMillis());
                remindType = String
                        .format(getString(R.string.public_pregnancy_due_days), mPregnancyDays / 7, (mPregnancyDays % 7 + 1));
            } else {
                mDueDays = DateUtil.getDaysInterval(System.currentTimeMillis(), dueDateTime);
                // A due date that is already reached or past shows 0 days instead of a negative
                // count.
                remindType = String
                        .format(getString(R.string.public_pre_production), mDueDays < 1 ? 0 : mDueDays);
            }
            LogUtils.d("clx","=------type:"+instance.getPregnancyRemindType()+"------dueDateTime:"+dueDateTime +"----mDueDays:"+mDueDays);

        }
        String text = "";
        // Single-digit hours are zero-padded, so 8 shows as "08:00", which matches the entries of
        // the hour picker in row 8.
        if (instance.getMenstrualRemindTime() < 10) {
            text = "0" + instance.getMenstrualRemindTime() + ":00";
        } else {
            text = instance.getMenstrualRemindTime() + ":00";
        }

        final int sdkType = SharedPreferencesUtil.getInstance().getSdkType();

        // The first three rows (days, cycle, latest date) appear for every SDK type and sit at
        // positions 0, 1 and 2, which the render methods rely on.
        mPublicEntities.add(new PublicEntity(1, 0, getString(R.string.public_menstrual_days)
                , getMenstrualDays() + getString(R.string.public_days), 0, false, 0));
        mPublicEntities.add(new PublicEntity(2, 0, getString(R.string.public_menstrual_cycle_days)
                , getInterval() + getString(R.string.public_days), 0, false, 0));
        mPublicEntities.add(new PublicEntity(3, 0
                , getString(R.string.public_menstrual_latest)
                , getMenstrualLatest() == 0 ? "" : DateUtil.format(getMenstrualLatest(), 5)
                , 0, false, 1));
        // ZH_SDK gets only the first three rows. MOY_SDK skips the health-setting and
        // reminder-type rows but keeps the device-reminder and reminder-time rows.
        if (sdkType != C.ZH_SDK) {
            if (sdkType != C.MOY_SDK) {
                mPublicEntities.add(new PublicEntity(4, 0
                        , getString(R.string.public_health_setting)
                        , healthSetting, 0, false, 0));
                mPublicEntities.add(new PublicEntity(6, 0
                        , getString(getMenstrualMode() == 2 ?
                        R.string.public_pregnancy_reminder : R.string.public_menstrual_reminder)
                        , remindType, 0, false, 0));
            }
            if (sdkType == C.MOY_SDK) {
                mPublicEntities.add(new PublicEntity(7, 0,
                        getString(R.string.public_device_reminder), "", 0, false, 0));
            } else {
                // For SDKs other than MOY, the device-reminder row is a switch (isSwitch 1) preset
                // from the stored flag, and the keep button reads its state back later.
                mPublicEntities.add(new PublicEntity(7, 0,
                        getString(R.string.public_device_reminder), "", 1, instance.isMenstrualRemind(), 0));
            }
            mPublicEntities.add(new PublicEntity(8, 0
                    , getString(R.string.public_reminder_time), text, 0, false, 0));
        }
        mPublicAdapter.setList(mPublicEntities);
        mPublicEntity = new PublicEntity(5, 0
                , getString(R.string.public_set_due_date), DateUtil.format(dueDateTime, 5)
                , 0, false, 0);
        if (getMenstrualMode() == 2) {
            // In pregnancy mode the due-date row goes in at position 4, which pushes the
            // reminder-type row to 5. addRemindType uses the same layout.
            mPublicAdapter.addData(4, mPublicEntity);
        }
        mPublicAdapter.setOnItemClickListener(this);
        mBtnKeep.setOnClickListener(v -> {
            mCalendar.setTimeInMillis(getMenstrualLatest());
            int mode = instance.getMenstrualMode();
            if (mode == 2) {
                // Saving in pregnancy mode clears every stored MenstrualEntity record.
                DbManager.getDaoSession().getMenstrualEntityDao().deleteAll();
            }
            // The switch is looked up in the second-to-last row, which is the device-reminder row
            // when the reminder-time row is last. requireNonNull throws if that row's view is not
            // bound.
            final View viewByPosition = mPublicAdapter.getViewByPosition(mPublicAdapter.getData().size() - 2, R.id.sw_switch);
            boolean remind = ((Switch) Objects.requireNonNull(viewByPosition)).isChecked();
            // MOY_SDK keeps the stored remind flag because its row has no switch; the other SDKs
            // take the switch state.
            instance.setMenstrualRemind(sdkType == C.MOY_SDK ? instance.isMenstrualRemind() : remind
                    , mAdvance, mPregnancyType, mRemindTime);
            // Days, interval and latest date are read back from preferences here, so the event
            // carries whatever the pickers stored during this visit.
            EventBus.getDefault().post(new MenstrualEvent(getMenstrualDays(), getInterval()
                    , getMenstrualLatest(), mode));
            onBackPressed();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PublicEntity entity = (PublicEntity) adapter.getItem(position);
        switch (entity.getId()) {
            case 1:
                mMenstrualSettingContent.clear();
                int mDurationPosition = 0;
                // The duration choices are 3 to 15 days, and the preselected index is the stored
                // value minus 3. For example, 5 days is index 2. A stored value outside this range
                // leaves the picker at index 0.
                for (int i = 3; i < 16; i++) {
                    mMenstrualSettingContent.add(String.valueOf(i));
                    if (i == SharedPreferencesUtil.getInstance().getMenstrualDays()) {
                        mDurationPosition = i - 3;
                    }
                }
                mRequestPresenter.menstrualSetting(this, mMenstrualSettingContent
                        , getString(R.string.public_menstrual_days)
                        , getString(R.string.public_days), mDurationPosition, 24);
                break;
            case 2:
                mMenstrualSettingContent.clear();
                int mCyclePosition = 0;
                // The cycle choices are 17 to 60 days, and the index is the stored value minus 17.
                // For example, 28 is index 11.
                for (int i = 17; i < 61; i++) {
                    mMenstrualSettingContent.add(String.valueOf(i));
                    if (i == SharedPreferencesUtil.getInstance().getMenstrualInterval()) {
                        mCyclePosition = i - 17;
                    }
                }
                mRequestPresenter.menstrualSetting(this, mMenstrualSettingContent
                        , getString(R.string.public_menstrual_cycle_days)
                        , getString(R.string.public_days), mCyclePosition, 25);
                break;
            case 3:
                mCalendar.setTimeInMillis(getMenstrualLatest());
                mRequestPresenter.menstrualLatest(this, mCalendar, 26);
                break;
            case 4:
                mMenstrualSettingContent.clear();
                mMenstrualSettingContent.add(getString(R.string.public_menstruation));
                mMenstrualSettingContent.add(getString(R.string.public_preparation_period));
                mMenstrualSettingContent.add(getString(R.string.public_pregnancy));
                // The stored mode (0, 1 or 2) is used directly as the selected index, so the three
                // labels must stay in mode order.
                mRequestPresenter.menstrualSetting(this, mMenstrualSettingContent
                        , getString(com.lw.commonsdk.R.string.public_health_setting), "",
                        SharedPreferencesUtil.getInstance().getMenstrualMode(), 27);
                break;
            case 5:
                // The picker starts from the same due date that initialize shows: the stored one,
                // or one projected from now when none is stored.
                mCalendar.setTimeInMillis(getInterval() > 27 ? getDueDate() == 0 ?
                        System.currentTimeMillis() + time * (getInterval() + 252) : getDueDate() :
                        getDueDate() == 0 ? System.currentTimeMillis() + time * 280 : getDueDate()
                );
                mRequestPresenter.menstrualLatest(this, mCalendar, 28);
                break;
            case 6:
                mMenstrualSettingContent.clear();
                String title;
                String unit;
                int selectPosition;
                // In pregnancy mode the picker offers the two display types under code 32.
                // Otherwise it offers 1 to 3 days of advance notice under code 33, where the
                // selected index is mAdvance - 1.
                if (SharedPreferencesUtil.getInstance().getMenstrualMode() == 2) {
                    mMenstrualSettingContent.add(getString(R.string.public_already_pregnancy_days));
                    mMenstrualSettingContent.add(getString(R.string.public_days_to_due_date));
                    selectPosition = mPregnancyType;
                    title = getString(R.string.public_remind_type);
                    unit = "";
                    mRequestPresenter.menstrualSetting(this, mMenstrualSettingContent
                            , title, unit
                            , selectPosition, 32);
                } else {
                    mMenstrualSettingContent.add("1");
                    mMenstrualSettingContent.add("2");
                    mMenstrualSettingContent.add("3");
                    selectPosition = mAdvance - 1;
                    unit = getString(R.string.public_days);
                    title = getString(R.string.public_menstrual_start_remind);
                    mRequestPresenter.menstrualSetting(this, mMenstrualSettingContent
                            , title, unit
                            , selectPosition, 33);
                }
                break;
            case 7:
                // The device-reminder row only opens a screen for MOY_SDK. For other SDKs the row
                // is toggled by its switch.
                if (SharedPreferencesUtil.getInstance().getSdkType() == C.MOY_SDK) {
                    startActivity(SetReminderActivity.class);
                }
                break;
            case 8:
                mMenstrualSettingContent.clear();
                for (int i = 0; i < 24; i++) {
                    if (i < 10) {
                        mMenstrualSettingContent.add("0" + i + ":00");
                    } else {
                        mMenstrualSettingContent.add(i + ":00");
                    }

                }
                // Each hour is listed at the index equal to its value, so mRemindTime works
                // directly as the selected position.
                int mTimePosition = mRemindTime;
                mRequestPresenter.menstrualSetting(this, mMenstrualSettingContent
                        , getString(R.string.public_reminder_time), "", mTimePosition, 34);
                break;
            default:
                break;
        }
    }

    @Override
    public void renderMenstrualDays(String content, int function) {
        int days;
        switch (function) {
            case 24:
                mPublicAdapter.setData(0, new PublicEntity(1, 0
                        , getString(R.string.public_menstrual_days), content, 0, false, 0));
                break;
            case 25:
                mPublicAdapter.setData(1, new PublicEntity(2, 0
                        , getString(R.string.public_menstrual_cycle_days), content, 0, false, 0));
                // Changing the cycle in pregnancy mode projects the due date again, this time from
                // the latest period start rather than from now, and stores it before the due-date
                // row at position 4 is updated.
                if (getMenstrualMode() == 2) {
                    long dueDateTime = 0;
                    if (getInterval() > 27) {
                        dueDateTime = getMenstrualLatest() + time * (getInterval() + 252);
                    } else {
                        dueDateTime = getMenstrualLatest() + time * 280;
                    }
                    SharedPreferencesUtil.getInstance().setDueDate(dueDateTime);
                    mPublicEntity.setNotes(DateUtil.format(dueDateTime, 5));
                    mPublicAdapter.setData(4, mPublicEntity);
                }
                addRemindType();
                break;
            case 33:
                try {
                    // The localized days unit is stripped before parsing. If parsing fails,
                    // mAdvance keeps its old value and the row is not redrawn.
                    days = Integer.parseInt(content.replaceAll(getString(R.string.public_days), ""));
                    mAdvance = days;
                    addRemindType();
                } catch (Exception e) {
                    // unparsable selection is ignored
                }
                break;
            case 32:
                // Labels are matched by text, so any choice other than the days-to-due-date label
                // selects type 0.
                if (StringUtils.equals(content, getString(R.string.public_days_to_due_date))) {
                    mPregnancyType = 1;
                } else {
                    mPregnancyType = 0;
                }
                addRemindType();
                break;
            case 34:
                try {
                    // The first two characters hold the zero-padded hour, so "07:00" parses to 7.
                    // The row is written at the last position, where the reminder-time row sits.
                    int hour = Integer.parseInt(content.substring(0, 2));
                    mRemindTime = hour;
                    mPublicAdapter.setData(mPublicAdapter.getData().size() - 1, new PublicEntity(8, 0
                            , getString(R.string.public_reminder_time), content, 0, false, 0));
                } catch (Exception e) {
                    // unparsable selection is ignored
                }
                break;
            case 27:
                // The mode is read from preferences after the picker returns. The current row-3
                // label shows whether the due-date row is already present, which prevents
                // inserting it twice when pregnancy is picked again.
                if (SharedPreferencesUtil.getInstance().getMenstrualMode() == 2) {
                    if (!StringUtils.equals(mPublicAdapter.getItem(3).getNotes(), getString(R.string.public_pregnancy))) {
                        mPublicAdapter.addData(4, mPublicEntity);
                    }
                } else {
                    // Leaving pregnancy mode removes the due-date row, which moves the reminder
                    // row back to position 4; that row is then rewritten with the menstrual
                    // reminder text.
                    if (mPublicEntity != null) {
                        mPublicAdapter.remove(mPublicEntity);
                    }
                    mPublicAdapter.setData(4, new PublicEntity(6, 0
                            , getString(R.string.public_menstrual_reminder)
                            , String.format(getString(R.string.public_menstrual_reminder_days), mAdvance), 0, false, 0));
                }
                // Row 3 gets the new mode label only after the check above, because that check
                // compares against the old label.
                mPublicAdapter.setData(3, new PublicEntity(4, 0
                        , getString(R.string.public_health_setting), content, 0, false, 0));
                addRemindType();
                break;
            default:
                break;
        }
    }

    @Override
    public void renderDate(long selectTime, int function) {
        switch (function) {
            case 26:
                // stored like the latest date worked back from a due date below
                SharedPreferencesUtil.getInstance().setMenstrualLatest(selectTime);
                mPublicAdapter.setData(2, new PublicEntity(3, 0
                        , getString(R.string.public_menstrual_latest), DateUtil.format(selectTime, 5)
                        , 0, false, 0));
                // In pregnancy mode, picking a new latest date moves the due date forward by the
                // offset. For example, with a 32-day cycle the due date is the selected date + 284
                // days.
                if (getMenstrualMode() == 2) {
                    long dueDateTime = 0;
                    if (getInterval() > 27) {
                        dueDateTime = selectTime + time * (getInterval() + 252L);
                    } else {
                        dueDateTime = selectTime + time * 280L;
                    }
                    SharedPreferencesUtil.getInstance().setDueDate(dueDateTime);
                    mPublicEntity.setNotes(DateUtil.format(dueDateTime, 5));
                    mPublicAdapter.setData(4, mPublicEntity);
                }
                break;
            default:
                // Picking a due date works the latest period start back by the offset. It stores
                // that start but does not store the picked due date itself.
                mPublicEntity.setNotes(DateUtil.format(selectTime, 5));
                mPublicAdapter.setData(4, mPublicEntity);
                long dueDate = 0;
                if (getInterval() > 27) {
                    dueDate = selectTime - time * (getInterval() + 252);
                } else {
                    dueDate = selectTime - time * 280;
                }
                SharedPreferencesUtil.getInstance().setMenstrualLatest(dueDate);
                mPublicAdapter.setData(2, new PublicEntity(3, 0
                        , getString(R.string.public_menstrual_latest), DateUtil.format(dueDate, 5)
                        , 0, false, 0));
                break;
        }
        // Runs after both branches, so the reminder-type text follows the new dates.
        addRemindType();
    }

    /**
     * Rebuilds the reminder-type row from the current mode, mPregnancyType and mAdvance, then
     * writes it at position 5 in pregnancy mode, where the due-date row sits above it, or at 4
     * otherwise.
     */
    private void addRemindType() {
        // sdkType 3 and 6 have no reminder-type row.
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        if (sdkType == C.ZH_SDK || sdkType == C.MOY_SDK) {
            return;
        }
        int modePosition = -1;
        String menstrualRemind = "";
        String remindType = "";
        if (getMenstrualMode() == 2) {
            modePosition = 5;
            menstrualRemind = getString(R.string.public_pregnancy_reminder);
            if (mPregnancyType == 0) {
                mPregnancyDays = DateUtil.getDaysInterval(getMenstrualLatest(), System.currentTimeMillis());
                remindType = String
                        .format(getString(R.string.public_pregnancy_due_days), mPregnancyDays / 7, (mPregnancyDays % 7 + 1));
            } else {
                // The days-to-due-date count here is always projected from the latest period start
                // with the cycle offset; the stored due date is not used. Counts below one day
                // show as 0.
                long dueDateTime = 0;
                if (getInterval() > 27) {
                    dueDateTime = getMenstrualLatest() + time * (getInterval() + 252);
                } else {
                    dueDateTime = getMenstrualLatest() + time * 280;
                }
                mDueDays = DateUtil.getDaysInterval(System.currentTimeMillis(), dueDateTime);
                remindType = String
                        .format(getString(R.string.public_pre_production), mDueDays < 1 ? 0 : mDueDays);
            }
        } else {
            modePosition = 4;
            menstrualRemind = getString(R.string.public_menstrual_reminder);
            // The advance-notice text uses the in-memory mAdvance, which stays unsaved until the
            // keep button is pressed.
            remindType = getString(R.string.public_menstrual_reminder_days, mAdvance);
        }

        mRemindTypeEntity.setId(6);
        mRemindTypeEntity.setIcon(0);
        mRemindTypeEntity.setOpen(false);
        mRemindTypeEntity.setIsSwitch(0);
        mRemindTypeEntity.setTitle(menstrualRemind);
        mRemindTypeEntity.setNotes(remindType);
        mRemindTypeEntity.setType(0);
        mPublicAdapter.setData(modePosition, mRemindTypeEntity);
    }

    /**
     * Each getter reads preferences on every call, so a value written by a render method is
     * visible at once to later calculations in the same screen.
     */
    private int getInterval(){
        return SharedPreferencesUtil.getInstance().getMenstrualInterval();
    }

    private int getMenstrualDays(){
        return SharedPreferencesUtil.getInstance().getMenstrualDays();
    }

    private long getMenstrualLatest(){
        return SharedPreferencesUtil.getInstance().getMenstrualLatest();
    }

    private long getDueDate(){
        return SharedPreferencesUtil.getInstance().getDueDate();
    }

    private int getMenstrualMode(){
        return SharedPreferencesUtil.getInstance().getMenstrualMode();
    }
}

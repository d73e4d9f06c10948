/*
 * Edits one alarm passed in through newIntent: its time, its seven weekday rows and, for an
 * existing alarm, its database id and list position. The time row opens a picker that updates
 * mTime. save reads the checked weekdays from the adapter, writes an AlarmEntity through greenDAO,
 * posts an AlarmEvent and calls SdkManager's updateAlarm with position + 1. Delete posts an
 * ALARM_DELETE event and makes the same updateAlarm call.
 */
package com.lw.module_device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.TimePickerDialog;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.model.AlarmModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Makes or edits one alarm: its time and its weekdays. Saving or deleting stores it, tells
 * AlarmActivity through AlarmEvent (0 added, 1 changed, 2 deleted) and sends the alarms to the
 * watch.
 */
public class SettingAlarmActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Intent extra keys shared by newIntent and initialize.
     */
    private static final String MODELS = "alarm_models", IS_NEW = "alarm_new", TIME = "alarm_time", ID = "alarm_id", POSITION = "alarm_position";
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.btn_delete)
    Button mBtnDelete;
    private final PublicAdapter mPublicAdapter = new PublicAdapter();
    private final Calendar mTime = Calendar.getInstance();
    private List<AlarmModel> mAlarmModels;
    /**
     * Null for an alarm that has not been stored yet; save uses this to choose between insert and
     * update.
     */
    private Long mId;
    private int mPosition;

    public static Intent newIntent(Context context, List<AlarmModel> models, boolean isNew, long time, Long id, int position) {
        // The list is copied into an ArrayList so it can travel as a Serializable extra. A Long id
        // selects the Serializable overload, so a null id arrives as null.
        return new Intent(context, SettingAlarmActivity.class).putExtra(MODELS, new ArrayList<>(models)).putExtra(IS_NEW, isNew)
                .putExtra(TIME, time).putExtra(ID, id).putExtra(POSITION, position);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_setting_alarm;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_alarm);
        // Without a TIME extra, the picker starts at the current time.
        mTime.setTimeInMillis(getIntent().getLongExtra(TIME, System.currentTimeMillis()));
        mId = (Long) getIntent().getSerializableExtra(ID);
        mPosition = getIntent().getIntExtra(POSITION, 0);
        mAlarmModels = (List<AlarmModel>) getIntent().getSerializableExtra(MODELS);
        // a new alarm comes without its weekdays: none are chosen
        for (int j = mAlarmModels.size(); j < 7; j++) {
            AlarmModel model = new AlarmModel();
            // Ids and labels continue from the given count; e.g. with 0 models, all seven, ids 0
            // to 6, are added unselected.
            model.setId(j);
            model.setWeek(DateUtil.getWeek(this, j));
            mAlarmModels.add(model);
        }
        List<PublicEntity> rows = new ArrayList<>();
        // Row 0 is the time and rows 1 to 7 are the weekdays in model order, which save relies on.
        rows.add(new PublicEntity(0, getString(R.string.public_alarm), DateUtil.format(mTime.getTimeInMillis(), 4), 0, false, 0));
        for (AlarmModel model : mAlarmModels) {
            rows.add(new PublicEntity(0, model.getWeek(), "", 1, model.isSelect(), 0));
        }
        mPublicAdapter.setList(rows);
        mPublicAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mPublicAdapter);
        // The delete button is shown only when IS_NEW is passed as false; a missing extra counts
        // as new.
        mBtnDelete.setVisibility(getIntent().getBooleanExtra(IS_NEW, true) ? View.GONE : View.VISIBLE);
        mBtnKeep.setOnClickListener(v -> save());
        mBtnDelete.setOnClickListener(v -> {
            EventBus.getDefault().post(new AlarmEvent(C.ALARM_DELETE, mId, mPosition, 0));
            // Same call as at the end of save, with the position shifted by one.
            SdkManager.getInstance().updateAlarm(mPosition + 1);
            finish();
        });
    }

    private void save() {
        StringBuilder weekIndex = new StringBuilder();
        StringBuilder week = new StringBuilder();
        for (int j = 0; j < 7; j++) {
            if (mPublicAdapter.isChecked(j + 1)) {
                // Checked days become comma-separated indexes and space-separated labels; e.g.
                // days 0, 2 and 4 give "0,2,4" and their three labels, and with none checked both
                // stay empty.
                weekIndex.append(weekIndex.length() == 0 ? "" : ",").append(j);
                week.append(week.length() == 0 ? "" : " ").append(mAlarmModels.get(j).getWeek());
            }
        }
        AlarmEntityDao dao = DbManager.getDaoSession().getAlarmEntityDao();
        // The time goes through DateUtil.getAlarmTimeStamp before storing, and the last argument
        // is true for every alarm saved here.
        AlarmEntity alarm = new AlarmEntity(mId, DateUtil.getAlarmTimeStamp(mTime.getTimeInMillis()), weekIndex.toString(), week.toString(), true);
        if (mId == null) {
            // dao.insert returns the new row's key, and the event carries that key in place of the
            // null mId.
            EventBus.getDefault().post(new AlarmEvent(C.ALARM_NEW, dao.insert(alarm), mPosition, 1));
        } else {
            dao.update(alarm);
            EventBus.getDefault().post(new AlarmEvent(C.ALARM_UPDATE, mId, mPosition, 1));
        }
        SdkManager.getInstance().updateAlarm(mPosition + 1);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the time row is handled here; the weekday checks are read from the adapter in save.
        if (position == 0) {
            TimePickerDialog dialog = new TimePickerDialog(this, getString(R.string.public_alarm), mTime, 0, 0,
                    Arrays.asList(0, 0, 0, 1, 1, 0), Arrays.asList("", "", "", "", "", ""));
            dialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long time) {
                    mTime.setTimeInMillis(time);
                    PublicEntity row = mPublicAdapter.getItem(0);
                    row.setNotes(DateUtil.format(time, 4));
                    // Refreshes just row 0, so its note shows the new time.
                    mPublicAdapter.setData(0, row);
                }
            });
            dialog.show();
        }
    }
}

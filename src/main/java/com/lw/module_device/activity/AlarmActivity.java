/*
 * Lists the watch's alarms and lets the user add, edit and toggle them. The list is requested from
 * the SDK at start and filled through renderAlarmDate. Later changes arrive as AlarmEvent posts on
 * the main thread, which update the adapter and the local alarm table. Tapping a row builds seven
 * weekday models from the alarm's stored day string and opens SettingAlarmActivity. Tapping a
 * row's child view toggles the alarm, rolls its time forward and sends the change to the SDK.
 * mPosition links an opened edit to the ALARM_UPDATE event that later replaces that row.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.AlarmAdapter;
import com.lw.module_device.contract.AlarmContract;
import com.lw.module_device.model.AlarmModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmActivity extends BaseRequestActivity<AlarmContract.Presenter> implements AlarmContract.View, OnItemClickListener, OnItemChildClickListener {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_action)
    ImageView mIvAction;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    private DividerItemDecoration mDividerItemDecoration;
    private AlarmAdapter mAlarmAdapter;
    private AlarmEntityDao mAlarmEntityDao;
    private List<AlarmModel> mAlarmModels;
    /**
     * 当前操作闹钟位置
     */
    private int mPosition;
    /**
     * 最大闹钟设置数量
     */
    private int mAlarmMaxNum;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_alarm;
    }

    @Override
    protected RequestContract.View createRequestView() {
        mNetworkStateLayout = findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

        //返回
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_alarm);
        mIvAction.setImageResource(R.mipmap.ic_linear_add);

        // The alarm limit is 3 for the YCY and MOY SDK types and 5 for every other type; the add
        // button compares it with the adapter's current row count.
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        if (sdkType == C.YCY_SDK || sdkType == C.MOY_SDK){
            mAlarmMaxNum = 3;
        }else{
            mAlarmMaxNum = 5;
        }

        mIvAction.setOnClickListener(v -> {
            int size = mAlarmAdapter.getData().size();
            if (size < mAlarmMaxNum) {
                // A new alarm opens with no weekdays, the current time, no id and the next free
                // index; for example, with 2 alarms listed it opens as position 2.
                startActivity(SettingAlarmActivity.newIntent(this, new ArrayList<>(), true, System.currentTimeMillis(), null, size));
            } else {
                // The limit is passed as the format argument, so the message shows 3 or 5.
                ToastUtils.showShort(getString(R.string.public_up_to_five_alarm_clocks), mAlarmMaxNum);
            }
        });

        mAlarmEntityDao = DbManager.getDaoSession().getAlarmEntityDao();
        mAlarmModels = new ArrayList<>();


        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);

        mAlarmAdapter = new AlarmAdapter();
        mAlarmAdapter.setOnItemClickListener(this);
        mAlarmAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAlarmAdapter);


        // The list stays empty here; rows only appear when renderAlarmDate or an AlarmEvent
        // delivers them.
        SdkManager.getInstance().getAlarmEntities();
    }

    @Override
    public void empty(CharSequence title) {
        super.empty(title);
    }

    @Override
    public void renderAlarmDate(List<AlarmEntity> alarmEntities) {
        LogUtils.d("回调闹钟数据");
        mAlarmAdapter.setList(alarmEntities);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AlarmEntity item = mAlarmAdapter.getItem(position);
        // The stored time is moved forward by whole days before normalizing; if getDaysInterval
        // gives 3, then 3 × 86,400,000 = 259,200,000 ms are added. After that the open flag is
        // flipped and the row is saved.
        int daysInterval = DateUtil.getDaysInterval(item.getTime(), System.currentTimeMillis());
        long nextTime = DateUtil.getAlarmTimeStamp(item.getTime() + daysInterval * 86400000L);
        item.setTime(nextTime);
        item.setOpen(!item.getOpen());
        LogUtils.d(item.getOpen());
        mAlarmEntityDao.update(item);

        // The SDK receives a 1-based alarm index, so row 0 is alarm 1.
        SdkManager.getInstance().updateAlarm(position + 1);

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mPosition = position;

        mAlarmModels.clear();
        AlarmEntity item = mAlarmAdapter.getItem(position);

        // The day string is a comma-separated list of weekday indices from 0 to 6; for "1,3" only
        // days 1 and 3 are marked selected.
        String[] ss = item.getWeekIndex().split(",");
        for (int j = 0; j < 7; j++) {
            AlarmModel alarmModel = new AlarmModel();
            alarmModel.setId(j);
            alarmModel.setWeek(DateUtil.getWeek(this, j));
            // An empty day string still splits into one empty element, so this check is what keeps
            // Integer.valueOf from being called with an empty string.
            if (StringUtils.isEmpty(item.getWeekIndex()) || ss.length <= 0) {
                alarmModel.setSelect(false);
            } else {
                for (String s : ss) {
                    if (j == Integer.valueOf(s)) {
                        alarmModel.setSelect(true);
                    }
                }
            }
            mAlarmModels.add(alarmModel);

        }
        // An existing alarm opens in edit mode with its parsed days, stored time, id and row
        // position.
        startActivity(SettingAlarmActivity.newIntent(this, mAlarmModels,false ,item.getTime(), item.getId(), position));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmEvent alarmEvent) {
        switch (alarmEvent.getState()) {
            case C.ALARM_NEW:
                complete();
                // The new row is read back from the database by the event's id and appended.
                mAlarmAdapter.addData(mAlarmEntityDao.load(alarmEvent.getId()));
                break;
            case C.ALARM_UPDATE:
                // Replaces the row at mPosition, which is the row last tapped in onItemClick, so
                // this assumes the update comes from that edit.
                mAlarmAdapter.setData(mPosition, mAlarmEntityDao.load(alarmEvent.getId()));
                break;
            case C.ALARM_DELETE:
                // The entity is loaded before deleteByKey so it can still be handed to the adapter
                // for removal; once no rows are left, the empty state is shown.
                mAlarmAdapter.remove(mAlarmEntityDao.load(alarmEvent.getId()));
                mAlarmEntityDao.deleteByKey(alarmEvent.getId());
                if (mAlarmAdapter.getData().size() == 0){
                    empty(getString(R.string.public_not_setting_alarm));
                }
                break;
            case C.ALARM_NOTIFY_DATA:
                mRequestPresenter.getAlarmData(this);
                break;
            case C.ALARM_NOTIFY:
                LogUtils.d("通知闹钟变更" + alarmEvent.getPosition());
                // The device reports a changed alarm by row position and open state, where 1 means
                // on; the entity's time is normalized, its flag is set and it is written to the
                // database.
                AlarmEntity item = mAlarmAdapter.getItem(alarmEvent.getPosition());
                long nextTime = DateUtil.getAlarmTimeStamp(item.getTime());
                item.setTime(nextTime);
                if (alarmEvent.getOpen() == 1){
                    item.setOpen(true);
                }else{
                    item.setOpen(false);
                }
                mAlarmAdapter.setData(alarmEvent.getPosition(), mAlarmEntityDao.load(item.getId()));
                complete();
                mAlarmEntityDao.update(item);
                break;
        }



    }
}

/*
 * Pairs an alarm list view with a presenter that reads every alarm from the greenDAO database,
 * ordered by ascending id, and hands the list to the view.
 */
package com.lw.module_device.contract;

import android.content.Context;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.module_device.R;

import java.util.List;

/**
 * The alarms kept for the watch, in the order they were made.
 */
public interface AlarmContract {

    /**
     * The default does nothing, so a view that does not override it never receives the alarms.
     */
    interface View extends RequestContract.View {
        default void renderAlarmDate(List<AlarmEntity> alarmEntities) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {

        public void getAlarmData(Context context) {
            List<AlarmEntity> alarms = DbManager.getDaoSession().getAlarmEntityDao().queryBuilder()
                    .orderAsc(AlarmEntityDao.Properties.Id).list();
            // The list is rendered even when empty, so old rows are replaced before the empty
            // message is shown.
            mView.renderAlarmDate(alarms);
            if (alarms.isEmpty()) {
                mView.empty(context.getString(R.string.public_not_setting_alarm));
            }
        }
    }
}

/*
 * Lists a master switch followed by one switch per entry of APPS. The master comes from
 * SharedPreferencesUtil and each app's state from its NotificationEntity row, keyed by its type
 * number. The keep button writes every switch back, asks SdkManager for reminderMode and closes
 * the screen.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.gen.NotificationEntityDao;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * Which notifications go to the watch: the master switch, then one switch per notification type
 * (1 SMS, then the apps in LinWearUtil's order), kept as NotificationEntity rows by type.
 */
public class NotificationRemindActivity extends BaseActivity {
    /**
     * Position i holds the label for type i + 1; its 19 entries fix how many types are loaded and
     * saved.
     */
    private static final String[] APPS = {"SMS", "WeChat", "QQ", "Twitter", "Facebook", "WhatsApp", "Instagram", "LinkedIn", "Line",
            "Gmail", "Skype", "Outlook", "Messenger", "Snapchat", "Viber", "YouTube", "Hike", "KakaoTalk", "Telegram"};
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    private final PublicAdapter mPublicAdapter = new PublicAdapter();

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The DAO is captured by the keep button's listener and reused there for the writes.
        NotificationEntityDao dao = DbManager.getDaoSession().getNotificationEntityDao();
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_notification_reminder);
        List<PublicEntity> rows = new ArrayList<>();
        // Row 0 is the master switch, so each app's adapter position equals its type number.
        rows.add(new PublicEntity(0, getString(R.string.public_notification_reminder), "", 1, SharedPreferencesUtil.getInstance().isNotificationRemind(), 0));
        for (int type = 1; type <= APPS.length; type++) {
            NotificationEntity entity = dao.load((long) type);
            // A type with no stored row is shown as off.
            rows.add(new PublicEntity(0, APPS[type - 1], "", 1, entity != null && entity.getOpen(), 0));
        }
        mPublicAdapter.setList(rows);
        mRecyclerView.setAdapter(mPublicAdapter);
        mBtnKeep.setOnClickListener(v -> {
            SharedPreferencesUtil.getInstance().setNotificationRemind(mPublicAdapter.isChecked(0));
            for (int type = 1; type <= APPS.length; type++) {
                // insertOrReplace writes all 19 rows and creates any that were missing, so every
                // type has a row after the first save.
                dao.insertOrReplace(new NotificationEntity((long) type, mPublicAdapter.isChecked(type)));
            }
            SdkManager.getInstance().reminderMode();
            onBackPressed();
        });
    }
}

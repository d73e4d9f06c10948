/*
 * Shows watch faces as adapter rows. A row id is either -1, for the custom-face entry added when
 * SdkManager reports dial info, or an index into mFaces, which renderWatchFace fills. A click
 * opens the custom-face screen or starts one download through the presenter, remembering the row
 * in mSending. ProgressEvents then update that row's note until a success or failure code clears
 * mSending, which lets another face be sent.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.DialInfoModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The watch faces: the custom face first, when the watch makes one, then the server's faces. A
 * tapped face is downloaded and sent to the watch; its row shows the progress.
 */
public class WatchGalleryActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View, OnItemClickListener {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private final PublicAdapter mPublicAdapter = new PublicAdapter();
    /**
     * Faces in the order received; row ids index into this list.
     */
    private final List<WatchFaceEntity> mFaces = new ArrayList<>();
    /**
     * Set only on a successful dial info reply, and the custom row is added only then, so a click
     * on that row finds it set.
     */
    private DialInfoModel mDialInfo;
    /**
     * Adapter position of the face being sent, or -1 when none is.
     */
    private int mSending = -1;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_watch_gallery;
    }

    @Override
    protected RequestContract.View createRequestView() {
        // Looked up directly by id and kept in the base class's mNetworkStateLayout before being
        // wrapped.
        mNetworkStateLayout = (StateLayout) findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_dial_management);
        mRecyclerView.setAdapter(mPublicAdapter);
        mPublicAdapter.setOnItemClickListener(this);
        SdkManager.getInstance().getDeviceId(new Callback() {
            @Override
            public void dialInfo(DialInfoModel model) {
                if (model.getCode() == C.SUCCESS_CODE) {
                    mDialInfo = model;
                    // Inserted at position 0, so the custom face heads the list whenever the reply
                    // arrives.
                    mPublicAdapter.addData(0, new PublicEntity(-1, 0, getString(R.string.public_setting_dial), "", 0, false, 0));
                }
            }
        });
        mRequestPresenter.getWatchFace();
    }

    @Override
    public void renderWatchFace(List<WatchFaceEntity> faces) {
        mFaces.addAll(faces);
        for (WatchFaceEntity face : faces) {
            // The id is the face's index in mFaces (e.g. with two faces already held, the third
            // gets 2), so lookups stay right after the custom row is inserted above.
            mPublicAdapter.addData(new PublicEntity(mFaces.indexOf(face), 0, face.getName(), "", 0, false, 0));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int id = mPublicAdapter.getItem(position).getId();
        // A negative id means the custom row; the lcd is passed as a string together with the tool
        // version.
        if (id < 0) {
            startActivity(CustomWatchGalleryActivity.newIntent(this, String.valueOf(mDialInfo.getLcd()), mDialInfo.getToolVersion()));
        } else if (mSending < 0) {
            mSending = position;
            mRequestPresenter.upDateVersion(this, mFaces.get(id).getBinUrl(), false, true, null);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /** Type 1 is the watch face's transfer: 202 its percent so far, 200 done, 201 failed (content: the reason). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        // Other event types, and events that arrive while nothing is being sent, are dropped.
        if (event.getType() != C.SYNC_DIAL || mSending < 0) {
            return;
        }
        PublicEntity row = mPublicAdapter.getItem(mSending);
        switch (event.getCode()) {
            case C.SUCCESS_CODE:
                row.setNotes("");
                ToastUtils.showShort(R.string.public_sync_dial_success);
                mSending = -1;
                break;
            case C.FAIL_CODE:
                row.setNotes("");
                ToastUtils.showShort(event.getContent());
                mSending = -1;
                break;
            default:
                // Any other code is treated as progress; e.g. content "45" shows as "45%".
                row.setNotes(event.getContent() + "%");
                break;
        }
        // The row's position is looked up again instead of using mSending, which success and
        // failure have already reset to -1.
        mPublicAdapter.notifyItemChanged(mPublicAdapter.getItemPosition(row));
    }
}

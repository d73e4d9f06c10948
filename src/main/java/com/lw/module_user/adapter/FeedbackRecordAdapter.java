package com.lw.module_user.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_user.R;

/**
 * One sent feedback: its title and text, when it was sent, and the reply once there is one.
 */
public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedbackRecordModel, BaseViewHolder> {

    public FeedbackRecordAdapter() {
        super(R.layout.user_item_feedback_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackRecordModel item) {
        // the server's times are in seconds
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, DateUtil.format(item.getCreatedAt() * 1000, 0))
                .setText(R.id.tv_reply, item.getReply())
                .setGone(R.id.tv_reply, StringUtils.isEmpty(item.getReply()));
    }
}

package com.lw.module_device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_device.R;
import com.lw.module_device.model.CustomDialModel;

/**
 * The named options of the custom watch face (time position, text style); the chosen one is
 * marked.
 */
public class DialSettingAdapter extends BaseQuickAdapter<CustomDialModel, BaseViewHolder> {

    public DialSettingAdapter() {
        super(R.layout.device_item_dial_setting);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomDialModel item) {
        holder.setText(R.id.tv_title, item.getText())
                .setVisible(R.id.iv_select, item.isSelect());
    }
}

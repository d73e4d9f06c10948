package com.lw.module_device.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_device.R;
import com.lw.module_device.model.CustomDialModel;

/**
 * The text colours of the custom watch face as swatches; the chosen one is marked.
 */
public class ColorAdapter extends BaseQuickAdapter<CustomDialModel, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.device_item_color);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomDialModel item) {
        holder.setBackgroundResource(R.id.view_color, item.getColor())
                .setVisible(R.id.iv_select, item.isSelect());
    }
}

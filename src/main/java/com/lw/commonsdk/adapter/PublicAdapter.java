package com.lw.commonsdk.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.PublicEntity;

/**
 * Rows of settings and records: icon, title, value text, and a switch when the row has one
 * (isSwitch 1) or an arrow otherwise.
 */
public class PublicAdapter extends BaseQuickAdapter<PublicEntity, BaseViewHolder> {

    public PublicAdapter() {
        super(R.layout.public_item_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PublicEntity item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_notes, item.getNotes())
                .setGone(R.id.iv_icon, item.getIcon() == 0)
                .setGone(R.id.sw_switch, item.getIsSwitch() != 1)
                .setGone(R.id.iv_next, item.getIsSwitch() == 1);
        if (item.getIcon() != 0) {
            holder.setImageResource(R.id.iv_icon, item.getIcon());
        }
        ((Switch) holder.getView(R.id.sw_switch)).setChecked(item.isOpen());
    }

    /** Whether the switch of the row shown at position is on (the row must be laid out). */
    public boolean isChecked(int position) {
        return ((Switch) getViewByPosition(position, R.id.sw_switch)).isChecked();
    }
}

/*
 * Lists languages with a tick on the selected one, and can clear every tick and redraw the list in
 * one step.
 */
package com.lw.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.models.LanguageModel;

/**
 * The watch's languages; the selected one is ticked.
 */
public class LanguageAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> {

    public LanguageAdapter() {
        super(R.layout.public_item_language);
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageModel item) {
        // The tick is hidden on each row whose model is not selected.
        holder.setText(R.id.tv_title, item.getName()).setGone(R.id.iv_select, !item.isSelect());
    }

    /** Clears the selection. */
    public void notifyItemChanged() {
        // Resets every model, then redraws the whole list once rather than row by row.
        for (LanguageModel model : getData()) {
            model.setSelect(false);
        }
        notifyDataSetChanged();
    }
}

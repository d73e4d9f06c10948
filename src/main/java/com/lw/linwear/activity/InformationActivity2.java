/*
 * Second of four profile steps, shown by its "2/4" title. It places a date-only wheel picker
 * inside mFrameLayout. When the next button is tapped, it saves the picked birthday through
 * SharedPreferencesUtil and opens InformationActivity3. initialize sets the texts and then calls
 * initData, which builds and shows the picker, so mTimePickerView exists before the button handler
 * can use it.
 */
package com.lw.linwear.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

import java.util.Calendar;

public class InformationActivity2 extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    private TimePickerView mTimePickerView;

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor(getString(R.color.public_black));
    }


    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> {
            onBackPressed();
        });
        mTvTitle.setText("2/4");
        mTvContentTitle.setText(R.string.public_do_your_birthday);
        mBtnKeep.setText(R.string.public_next_step);
        mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.public_black));

        initData();

        // Debounced against repeat taps. returnData pushes the current wheel date into the
        // selection callback built in initData, so the birthday is saved before the height step
        // starts.
        ClickUtils.applySingleDebouncing(mBtnKeep, v -> {
            mTimePickerView.returnData();
            startActivity(InformationActivity3.class);
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information;
    }

    private void initData() {
//初始化时的日期
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so the wheels open on 11 August 1995.
        selectedDate.set(Calendar.YEAR, 1995);
        selectedDate.set(Calendar.MONTH, 7);
        selectedDate.set(Calendar.DAY_OF_MONTH, 11);

//起始日期
        Calendar currentSystemTime = Calendar.getInstance();
        currentSystemTime.setTimeInMillis(System.currentTimeMillis());
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from 1 January 1900 up to the current moment held in endDate,
        // so future dates cannot be picked.
        startDate.set(Calendar.YEAR, 1900);
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
//结束日期
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());

        // The boolean flags show only the year, month and day wheels and hide hour, minute and
        // second; the six labels follow the same order, leaving the time labels empty. Empty
        // cancel and submit texts with color 0 (fully transparent) hide the picker's own buttons.
        // setDecorView embeds the picker in mFrameLayout, and the custom layout's init callback
        // does nothing.
        mTimePickerView = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Stored as the chosen date's timestamp divided by 1000.
            SharedPreferencesUtil.getInstance().setUserBirthday(DateUtil.getTimeStamp(date) / 1000);
        }).setLayoutRes(R.layout.public_pickerview_custom_time, v -> {

        }).setType(new boolean[]{true, true, true, false, false, false})//控制时间显示单位
                .setDate(selectedDate)
                .setCancelText("")
                .setSubmitText("")
                .setContentTextSize(20)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(0)//确定按钮文字颜色
                .setCancelColor(0)//取消按钮文字颜色
                .setDividerColor(0)
                .setOutSideColor(0)
                .setItemVisibleCount(7)//Wheelview中可见条目数
                .setTextColorCenter(Color.parseColor(getString(R.color.public_white)))//选中文本高亮颜色
                .setTextColorOut(Color.parseColor(getString(R.color.public_text_gray)))//其他文本颜色s
                .setTitleBgColor(Color.parseColor(getString(R.color.public_black)))
                .setBgColor(Color.parseColor(getString(R.color.public_black)))
                .setRangDate(startDate, endDate)//起始终止年月日
                .setLabel(getString(R.string.public_year), getString(R.string.public_month),
                        getString(R.string.public_day), "", "", "")
                .setDecorView(mFrameLayout)
                .build();

        // mBtnKeep becomes the view passed to the selection callback. Outside taps and the back
        // key are both made non-cancelling, so the embedded picker stays on screen.
        mTimePickerView.show(mBtnKeep);
        mTimePickerView.setKeyBackCancelable(false);
    }
}

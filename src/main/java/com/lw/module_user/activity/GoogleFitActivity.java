/*
 * Connects the app to Google Fit and writes one step-count sample. initialize builds
 * FitnessOptions with write access to the step-count delta types and calls fitSignIn. fitSignIn
 * runs the action at once if the account for those options already has the permissions; otherwise
 * it asks for them, using the enum ordinal as the request code. onActivityResult turns that code
 * back into the enum on RESULT_OK and runs the same action. The insert action builds a DataSet in
 * getData and writes it through the History client, logging success or failure.
 */
package com.lw.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_user.R;
import com.lw.module_user.R2;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class GoogleFitActivity extends BaseActivity {


    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    private FitnessOptions mFitnessOptions;


    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_google_fit;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText("连接google Fit");


        mFitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .build();
        fitSignIn(FitActionRequestCode.INSERT_AND_READ_DATA);
    }

    /**
     * Each constant's ordinal is its request code, so onActivityResult depends on the order of
     * these constants.
     */
    enum FitActionRequestCode {
        INSERT_AND_READ_DATA,
        UPDATE_AND_READ_DATA,
        DELETE_DATA,
    }


    private void fitSignIn(FitActionRequestCode requestCode) {
        // getAccountForExtension gives the account tied to these options, so the check and the
        // request refer to the same account and data types.
        if (GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(this,mFitnessOptions), mFitnessOptions)) {
            LogUtils.d("clx","_-------获取到权限");
            performActionForRequestCode(requestCode);
        } else {
            LogUtils.d("clx","_-------没有权限去获取，");
            GoogleSignIn.requestPermissions(
                    this,
                    requestCode.ordinal(),
                    GoogleSignIn.getAccountForExtension(this,mFitnessOptions),
                    mFitnessOptions);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // requestCode must be an ordinal sent by fitSignIn; values()[requestCode] maps 0 back
            // to INSERT_AND_READ_DATA.
            FitActionRequestCode fitActionRequestCode = FitActionRequestCode.values()[requestCode];
            performActionForRequestCode(fitActionRequestCode);
        }else{
            // Any result other than RESULT_OK is only logged, with both codes.
            LogUtils.d("clx","------登录失败：requestCode:"+requestCode+"\nresultCode:"+resultCode);
        }
    }



    private void performActionForRequestCode(FitActionRequestCode requestCode){
        // Only INSERT_AND_READ_DATA has an action; the other constants match no case and do
        // nothing.
        switch (requestCode){
            case INSERT_AND_READ_DATA:{
                insertData();
                break;
            }
        }
    }


    private void insertData(){
        DataSet dataSet = getData();
        Fitness.getHistoryClient(this, GoogleSignIn.getAccountForExtension(this,mFitnessOptions))
                .insertData(dataSet)
                .addOnSuccessListener(runnable-> LogUtils.d("clx","---------写入数据成功"))
                .addOnFailureListener(runnable-> LogUtils.d("clx","---------写入数据失败"));
    }

    private DataSet getData(){
        // The end is now and the start is one hour earlier: at 10:30 UTC the interval runs from
        // 09:30 to 10:30. Millisecond values are absolute, so the UTC zone affects only the
        // calendar fields.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        calendar.setTime(date);

        long endTime = calendar.getTimeInMillis();

        calendar.add(Calendar.HOUR_OF_DAY, -1);
        long startTime = calendar.getTimeInMillis();

        // A raw source owned by this app's package carries the step-count delta points.
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(this)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName("$TAG - step count")
                .setType(DataSource.TYPE_RAW)
                .build();

        // A single point of 1000 steps spread over that hour.
        DataSet dataSet = DataSet.builder(dataSource)
                .add(DataPoint.builder(dataSource)
                        .setField(Field.FIELD_STEPS,1000)
                        .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                        .build())
                .build();
        return dataSet;

    }
}

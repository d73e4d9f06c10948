/*
 * Big-data callback whose success delivers a list of StepsRecord.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.StepsRecord;

import java.util.List;

public interface OnStepsRecordCallback extends BaseBigDataCallback {
    void success(List<StepsRecord> list);
}

/*
 * Delivers exercise GPS detail records as a list, plus inherited empty and failed outcomes.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.ExerGpsDetail;

import java.util.List;

/**
 * @Description 运动gps数据
 */
public interface OnExerGpsDetailCallback extends BaseBigDataCallback {

    void success(List<ExerGpsDetail> list);
}

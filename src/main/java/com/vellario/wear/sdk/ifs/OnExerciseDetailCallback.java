/*
 * Delivers exercise detail records as a list, plus inherited empty and failed outcomes.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.ExerciseDetail;

import java.util.List;

/**
 * @Description 运动细节数据
 */
public interface OnExerciseDetailCallback extends BaseBigDataCallback {

    void success(List<ExerciseDetail> list);
}

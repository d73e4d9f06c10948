/*
 * Reads the sport records stored in the local database through DbManager's DAO and turns them into
 * SportModel rows or totals for the View. Each method queries synchronously on the calling thread
 * and calls the view directly, with no network request and no Transformer.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;

import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.models.SportModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sport records that the watches synced: totals per sport type and over all of them.
 */
public interface SportContract {

    interface View extends RequestContract.View {
        default void renderSportTotalData(List<SportModel> sportModels, String number) {
        }

        default void renderTotalData(float distance, float calorie, int time) {
        }

        default void renderSportHistory(List<SportModel> sportModels) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {

        /** One row per sport type with records: its latest time and the sums of its records. */
        public void getSportTotalData(Activity activity) {
            // Newest first, so the first record met for a type is its latest one; that is why the
            // model's time is set only when it is created.
            List<SportEntity> sports = DbManager.getDaoSession().getSportEntityDao().queryBuilder()
                    .orderDesc(SportEntityDao.Properties.Time).list();
            // LinkedHashMap keeps the order types were first seen, so rows come out by their
            // latest record: records run, walk, run (newest first) give [run, walk].
            Map<Integer, SportModel> byType = new LinkedHashMap<>();
            for (SportEntity sport : sports) {
                SportModel model = byType.get(sport.getType());
                if (model == null) {
                    model = new SportModel();
                    model.setType(1);
                    model.setSportType(sport.getType());
                    model.setTime(sport.getTime());
                    byType.put(sport.getType(), model);
                }
                // Per-type sums: two runs of 3.0 and 2.5 give a distance of 5.5.
                model.setDistance(model.getDistance() + sport.getDistance());
                model.setCalories(model.getCalories() + sport.getCalories());
                model.setDuration(model.getDuration() + sport.getDuration());
            }
            // The count is of records, not types: five records of two types give two rows and "5";
            // an empty table gives an empty list and "0", without calling empty().
            mView.renderSportTotalData(new ArrayList<>(byType.values()), String.valueOf(sports.size()));
        }

        /** Every record of one sport type, newest first; none shows the empty message. */
        public void getSportHistory(int sportType, String emptyMessage) {
            List<SportModel> models = new ArrayList<>();
            for (SportEntity sport : DbManager.getDaoSession().getSportEntityDao().queryBuilder()
                    .where(SportEntityDao.Properties.Type.eq(sportType)).orderDesc(SportEntityDao.Properties.Time).list()) {
                SportModel model = new SportModel();
                model.setType(1);
                model.setSportType(sport.getType());
                model.setTime(sport.getTime());
                model.setDistance(sport.getDistance());
                model.setCalories(sport.getCalories());
                model.setDuration(sport.getDuration());
                models.add(model);
            }
            // The list is rendered even when empty, and then empty() is called as well, so the
            // view sees both.
            mView.renderSportHistory(models);
            if (models.isEmpty()) {
                mView.empty(emptyMessage);
            }
        }

        /** Distance (km), calories and time (minutes) of every sport record. */
        public void getTotalData() {
            float distance = 0;
            float calorie = 0;
            int seconds = 0;
            for (SportEntity sport : DbManager.getDaoSession().getSportEntityDao().loadAll()) {
                distance += sport.getDistance();
                calorie += sport.getCalories();
                seconds += sport.getDuration();
            }
            // Integer division drops leftover seconds: 119 seconds show as 1 minute.
            mView.renderTotalData(distance, calorie, seconds / 60);
        }
    }
}

/*
 * Checks the sport tab, reached through its ARouter route and attached to a bare activity, and the
 * history screen for a single sport type. Each test seeds SportEntity rows through the DAO after
 * setUp has called AppStatics.reset, attaches the tab, idles the main looper, then reads the
 * header totals and the list. The first test also clicks a type row and builds
 * SportHistoryActivity from the captured intent.
 */
package com.lw.module_sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.AppStatics;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.module_sport.activities.SportHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sport tab (reached through its route) and the history of one sport type. */
@RunWith(RobolectricTestRunner.class)
public class SportTest {

    @Before
    public void setUp() throws Exception {
        AppStatics.reset();
    }

    /**
     * Records are dated minutesAgo minutes before now (minutesAgo × 60,000 ms); duration is in
     * seconds.
     */
    private static void addSport(int type, float km, int seconds, long minutesAgo) {
        SportEntity sport = new SportEntity();
        sport.setType(type);
        sport.setTime(System.currentTimeMillis() - minutesAgo * 60_000);
        sport.setDistance(km);
        sport.setDuration(seconds);
        DbManager.getDaoSession().getSportEntityDao().insert(sport);
    }

    @Test
    public void tabTotalsTheSportsAndARowOpensThatSportsHistory() {
        addSport(1, 3f, 1200, 10);
        addSport(1, 2f, 600, 20);
        addSport(3, 1f, 900, 60);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/sport/SportFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The distances sum to 3 + 2 + 1 = 6, and tv_num counts all three records across both
        // types.
        assertEquals("6", ((TextView) tab.getView().findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("3", ((TextView) tab.getView().findViewById(R.id.tv_num)).getText().toString());
        RecyclerView list = tab.getView().findViewById(R.id.rv_view);
        // The three records cover only types 1 and 3, so the list holds one header plus two type
        // rows.
        assertEquals("header + two sport types", 3, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // Position 1 must be type 1, since only that type has the two records the history screen
        // is expected to list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SportHistoryActivity.class.getName(), opened.getComponent().getClassName());

        SportHistoryActivity history = Robolectric.buildActivity(SportHistoryActivity.class, opened).setup().get();
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.rv_view)).getAdapter().getItemCount());
    }

    @Test
    public void tabShowsACalorieTotalOfFiveDigitsWhole() {
        SportEntity sport = new SportEntity();
        sport.setType(1);
        sport.setTime(System.currentTimeMillis() - 60_000);
        sport.setCalories(10000f);
        DbManager.getDaoSession().getSportEntityDao().insert(sport);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/sport/SportFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // A calorie total of 10000f must show as the whole number "10000", with no decimal part or
        // grouping separator.
        assertEquals("10000", ((TextView) tab.getView().findViewById(R.id.tv_calorie)).getText().toString());
    }
}

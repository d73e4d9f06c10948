/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.info;

import java.util.ArrayList;
import java.util.List;

public class StepOneDayAllInfo {
    private String calendar;
    private List<StepOneHourInfo> stepOneHourArrayInfo;

    public StepOneDayAllInfo(String calendar, List<StepOneHourInfo> stepOneHourArrayInfo) {
        this.calendar = calendar;
        this.stepOneHourArrayInfo = stepOneHourArrayInfo;
    }

    public String getCalendar() {
        return calendar;
    }

    public List<StepOneHourInfo> getStepOneHourArrayInfo() {
        return stepOneHourArrayInfo;
    }
}

/*
 * A holder for one exercise GPS record and its list of points, with no parsing or checks of its
 * own. bodyVersion, interval and type, and a point's speed and state, have setters but no getters
 * here, so nothing in this class reads them back. Latitude and longitude are kept as raw ints with
 * no scaling.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * One exercise GPS record: a 16-byte header and its points.
 */
public class ExerGpsDetail {
    private int time;
    private int bodyVersion;
    private int interval;
    private int number;
    private int type;
    /**
     * Null until setDetails is called; the list is kept by reference, not copied.
     */
    private List<Detail> details;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * A non-static inner class, so each Detail must be created through an ExerGpsDetail instance,
     * as outer.new Detail().
     */
    public class Detail {
        private int latitude;
        private int longitude;
        private int speed;
        private int state;

        public int getLatitude() {
            return latitude;
        }

        public void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public int getLongitude() {
            return longitude;
        }

        public void setLongitude(int longitude) {
            this.longitude = longitude;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}

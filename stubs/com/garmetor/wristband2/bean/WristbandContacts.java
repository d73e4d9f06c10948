/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean;

public class WristbandContacts {
    private String name;
    private String number;

    public WristbandContacts() {
    }

    public WristbandContacts(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}

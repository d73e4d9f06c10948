/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2;

import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.bean.config.FunctionConfig;
import com.garmetor.wristband2.bean.config.NotificationConfig;
import com.garmetor.wristband2.bean.config.TurnWristLightingConfig;

public class WristbandConfig {
    private WristbandVersion wristbandVersion;
    private NotificationConfig notificationConfig;
    private FunctionConfig functionConfig;
    private TurnWristLightingConfig turnWristLightingConfig;

    public WristbandVersion getWristbandVersion() {
        return wristbandVersion;
    }

    public void setWristbandVersion(WristbandVersion wristbandVersion) {
        this.wristbandVersion = wristbandVersion;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public void setNotificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public void setFunctionConfig(FunctionConfig functionConfig) {
        this.functionConfig = functionConfig;
    }

    public TurnWristLightingConfig getTurnWristLightingConfig() {
        return turnWristLightingConfig;
    }

    public void setTurnWristLightingConfig(TurnWristLightingConfig turnWristLightingConfig) {
        this.turnWristLightingConfig = turnWristLightingConfig;
    }
}

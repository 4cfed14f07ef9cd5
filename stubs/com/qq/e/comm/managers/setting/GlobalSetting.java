// Stand-in for GDT's global settings (com.qq.e), which no registry here serves: it only keeps the values.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static int channel = 0;
    public static boolean enableMediationTool = false;

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        GlobalSetting.enableMediationTool = enable;
    }
}

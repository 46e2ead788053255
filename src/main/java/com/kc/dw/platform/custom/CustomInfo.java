package com.kc.dw.platform.custom;

/** The ad network's placement that an adapter loads. */
public class CustomInfo {
    private final String pid;

    public CustomInfo(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }
}

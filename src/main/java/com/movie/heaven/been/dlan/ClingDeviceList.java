/*
 * Lazily created singleton holding whichever device collection was last set; it never copies or
 * filters that collection.
 */
package com.movie.heaven.been.dlan;

import java.util.Collection;

/**
 * 当前发现的设备列表，全局一份。
 */
public class ClingDeviceList {

    private static ClingDeviceList instance;

    private Collection<ClingDevice> clingDeviceList;

    private ClingDeviceList() {
    }

    public static ClingDeviceList getInstance() {
        if (instance == null) {
            instance = new ClingDeviceList();
        }
        return instance;
    }

    public Collection<ClingDevice> getClingDeviceList() {
        return clingDeviceList;
    }

    public void setClingDeviceList(Collection<ClingDevice> clingDeviceList) {
        this.clingDeviceList = clingDeviceList;
    }

    public void destroy() {
        // After destroy, the next getInstance call builds a fresh object whose list stays null
        // until it is set again.
        clingDeviceList = null;
        instance = null;
    }
}

package com.movie.heaven.been.dlan;

/**
 * 投屏设备，DeviceListener 回调的参数类型；列表里的实现是 ClingDevice。
 */
public interface IDevice {
}

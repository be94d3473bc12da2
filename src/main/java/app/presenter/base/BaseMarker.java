package app.presenter.base;

/**
 * 基类标识
 */
public interface BaseMarker {
}

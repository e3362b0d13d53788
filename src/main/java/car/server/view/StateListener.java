/*
 * Callbacks for a view being shown, hidden or refreshed; none of them takes arguments.
 */
package car.server.view;

/**
 * StateListener
 * 该接口定义了一个回调集合
 */
public interface StateListener {
    public void onShow();
    public void onHide();
    public void onRefresh();
}

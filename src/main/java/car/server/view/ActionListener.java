/*
 * Single callback with no arguments and no result, run when an action fires.
 */
package car.server.view;

/**
 * ActionListener接口
 * 该接口定义了一个无参数、无返回值的动作回调
 */
public interface ActionListener {
    public abstract void onAction();
}

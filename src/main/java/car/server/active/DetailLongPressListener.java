/*
 * Starts a voice recording on a long press. It shows the action popup and starts a new
 * AudioRecorder. It replaces any earlier ticker with a fresh SecondTickerTask that runs every
 * second on a daemon Timer, and schedules message 1123 for the 60-second mark.
 * DetailAudioTouchListener undoes all of this on release.
 */
package car.server.active;

import android.view.View;

import car.server.util.AudioRecorder;

import java.util.Timer;

/**
 * 响应长按倒计时事件
 */
class DetailLongPressListener implements View.OnLongClickListener {
    DetailLongPressListener(WyDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public boolean onLongClick(View v) {
        detail.showActionPopup(v);
        detail.audioRecorder = new AudioRecorder("wy_audo_cache");
        try {
            //开始录音
            detail.audioRecorder.start();
            if (detail.refreshTimer != null) {
                detail.refreshTimer.cancel();
                detail.refreshTimer.purge();
                detail.refreshTimer = null;
            }
            if (detail.recorderTask != null) {
                detail.recorderTask.cancel();
                detail.recorderTask = null;
            }
            // Reset before the new ticker starts; DetailAudioTouchListener passes it to stop().
            detail.maxAudioSeconds = 0;
            detail.recorderTask = new SecondTickerTask(detail);
            detail.refreshTimer = new java.util.Timer(true);
            // 每秒计时一次
            detail.refreshTimer.schedule(detail.recorderTask, 1000, 1000);
            //60秒后发送检查消息
            detail.handler.sendEmptyMessageDelayed(1123, 60000);
        } catch (Exception e) {
            // If start() throws, the ticker and the 1123 message are skipped, but audioRecorder
            // stays set.
            e.printStackTrace();
        }
        return false;
    }

    final WyDetail detail;
}

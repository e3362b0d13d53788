/*
 * Shares the reply text and any captured photo through ApiClient after closing the share dialog.
 * Trimmed text over 140 characters is refused with a toast.
 */
package car.server.active;

import android.view.View;

import car.server.model.index.PrefsStore;
import car.server.util.ToastUtil;
import com.share.sdk.api.ApiClient;

class DetailTelentShareListener implements View.OnClickListener {
    DetailTelentShareListener(WyDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.dialog.dismiss();
        final String accessToken = PrefsStore.getInstance().getString("telent_accessToken");
        final String expiresIn = PrefsStore.getInstance().getString("telent_expires_in");
        final String openId = PrefsStore.getInstance().getString("telent_open_id");
        final long millisTime = System.currentTimeMillis();
        // Re-authorizes when any stored value is missing or expired. telent_expires_in is the
        // expiry time in milliseconds.
        if (openId == null || accessToken == null ||
                expiresIn == null || millisTime > Long.parseLong(expiresIn)) {
            ApiClient.getInstance().authorize(detail, detail.handler);
        } else {
            if (detail.replyInput.getText().toString().trim().length() > 140) {
                ToastUtil.show("字数不能超过140");
            } else {
                // audioData is the photo captured by DetailShareDialogListener when the share
                // dialog opened, and stays null if none was.
                ApiClient.getInstance().share(detail, detail.audioData,
                        detail.replyInput.getText().toString().trim(), "0", "0");
            }
        }
    }

    final WyDetail detail;
}

/*
 * Shares the reply text to Sina Weibo from the share dialog. Token values are read from
 * preferences. If any is missing, or the millisecond time in sina_expires_in has passed,
 * authorization starts with the detail handler instead of sharing. Otherwise, trimmed text over
 * 140 characters is refused with a toast.
 */
package car.server.active;

import android.view.View;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;

import car.server.image.cache.BitmapUtils;
import car.server.model.index.PrefsStore;
import car.server.util.ToastUtil;
import com.share.sdk.auth.SinaShareAuth;

/**
 * 新浪微博分享
 */
class DetailSinaShareListener implements View.OnClickListener {
    DetailSinaShareListener(WyDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.dialog.dismiss();

        final String accessToken = PrefsStore.getInstance().getString("sina_accessToken");
        final String expiresIn = PrefsStore.getInstance().getString("sina_expires_in");
        final String expores = PrefsStore.getInstance().getString("sina_expores");
        if (accessToken == null || expiresIn == null ||
                expores == null || System.currentTimeMillis() > Long.parseLong(expiresIn)) {
            SinaShareAuth.getInstance().authorize(detail, detail.handler);
        } else {
            if (detail.replyInput.getText().toString().trim().length() > 140) {
                ToastUtil.show("字数不能超过140");
            } else {
                //新浪微博分配的accessToken
                Oauth2AccessToken token = new Oauth2AccessToken(accessToken, expores);
                StatusesAPI statusesAPI = new StatusesAPI(token);

                // Stays empty when no photo bytes were captured. Otherwise, the bytes from
                // DetailShareDialogListener are decoded and saved as a JPEG, and that file's path
                // is uploaded.
                String imgPath = "";
                if (detail.audioData != null) {
                    imgPath = BitmapUtils.saveJpegToStorage
                            (BitmapUtils.decodeBitmap(detail.audioData));
                }
                //分享gps参数为0,0
                statusesAPI.upload(detail.replyInput.getText().toString().
                        trim(), imgPath, "0.0", "0.0", detail);

            }
        }
    }

    final WyDetail detail;
}

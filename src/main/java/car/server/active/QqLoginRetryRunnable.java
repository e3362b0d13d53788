/*
 * Run on the login page's UI thread to call reAuth with that page, the listener's scope and
 * ApiClient's UI listener.
 */
package car.server.active;

import com.share.sdk.api.ApiClient;

class QqLoginRetryRunnable implements Runnable {
	final QqLoginUiListener listener;

	QqLoginRetryRunnable(final QqLoginUiListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ApiClient.getClient().reAuth(listener.login, listener.scope,
				ApiClient.getInstance().getUiListener());
	}

}

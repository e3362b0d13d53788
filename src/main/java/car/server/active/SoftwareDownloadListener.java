/*
 * Starts WySoftUpdateService through the application context when the download button is tapped,
 * passing the software's download URL under extra "DownLoadUrl".
 */
package car.server.active;

import android.content.Intent;
import android.view.View;

import car.server.CarApplication;
import car.server.service.WySoftUpdateService;

class SoftwareDownloadListener implements View.OnClickListener{

	final WySoftwareIntroduce introduce;
	
	SoftwareDownloadListener(WySoftwareIntroduce introduce){
		this.introduce = introduce;
	}
	@Override
	public void onClick(View v) {
		// No software, a null URL or an empty URL makes the tap do nothing.
		if(introduce.software != null && introduce.software.downloadUrl != null && !introduce.software.downloadUrl.equals("")){
    		Intent intentService = new Intent(CarApplication.appContext, WySoftUpdateService.class);
    		 intentService.putExtra("DownLoadUrl", introduce.software.downloadUrl);
    		 CarApplication.appContext.startService(intentService);
    	   }
	}

}

/*
 * Records microphone audio to a 3GP file with AMR-NB encoding, at a path fixed when the object is
 * built. The file name is the prefix, the date as yyyyMMdd, an underscore, the current
 * milliseconds and ".3gp". The folder is named after the package on external storage when that is
 * mounted, otherwise it is the app's internal files directory. Call start once and then stop once,
 * because the recorder is released afterwards and never recreated.
 */
package car.server.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.text.format.DateFormat;

import car.server.CarApplication;
import car.server.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class AudioRecorder
{
	public String filePath = "";
	private MediaRecorder recorder;

	public AudioRecorder(String prefix)
	{
		// 创建录音器
		if (recorder == null)
		{
			recorder = new MediaRecorder();
		}
		filePath = buildFilePath(prefix);
	}

	private String buildFilePath(String prefix)
	{
		DateFormat format = new DateFormat();
		String fileName = prefix + format.format("yyyyMMdd", Calendar.getInstance(Locale.CHINA)) + "_"
				+ System.currentTimeMillis() + ".3gp";
		String folder = StorageUtil.isExternalStorageMounted() ? (Environment.getExternalStorageDirectory()
				.toString() + "/" + CarApplication.appContext.getPackageName() + "/") : (CarApplication.appContext
				.getFilesDir().getAbsolutePath() + "/");
		return folder + fileName;
	}

	public void start() throws IOException
	{
		// 创建录音文件所在目录
		File file = new File(filePath);
		File parentPath = file.getParentFile();
		if (!parentPath.exists())
		{
			if (!parentPath.mkdirs())
			{
				throw new IOException("Path to file could not be created");
			}
		}
		// 设置麦克风
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置音频格式
		recorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.THREE_GPP);
		// 设置音频编码
		recorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AMR_NB);
		// 设置输出文件
		recorder.setOutputFile(filePath);
		// 开始录制
		boolean started = false;
		try
		{
			recorder.prepare();
			recorder.start();
			started = true;
		}
		finally
		{
			// If prepare or start throws, the recorder is released before the exception
			// propagates.
			if (!started)
			{
				recorder.release();
			}
		}
	}

	public void stop(int startTime) throws IOException
	{
		// 停止录音
		try
		{
			recorder.stop();
		}
		finally
		{
			// Release runs even when stop throws, so the native recorder is freed either way.
			recorder.release();
		}
	}
}

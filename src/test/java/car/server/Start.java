package car.server;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The program's start (README): the backend replacement runs, the app starts from the manifest's
 * launcher (the Application, then the splash), the main looper runs until the splash hands over,
 * a first run's guide is swiped through as a user does, and the screen reached is printed and
 * written to target/screen.png. Run: mvn -B -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {

	@Test
	public void start() throws Exception {
		final Activity splash = launch();
		final ShadowWindowManagerImpl windows = Shadow.extract(CarApplication.windowManager);
		waitFor(() -> guide(windows) != null || shadowOf(splash).peekNextStartedActivity() != null);
		ViewPager pager = guide(windows);
		if (pager != null) {
			System.out.println("== first run: the guide over the splash");
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			pager.getChildAt(0).performClick();
		}
		Activity main = build(started());
		for (int i = 0; i < 40; i++) {
			waitFor(() -> true);
		}
		show(main);
	}

	/** The pager of the first run's guide, once it is shown over the splash. */
	static ViewPager guide(ShadowWindowManagerImpl windows) {
		View top = windows.getViews().isEmpty() ? null : windows.getViews().get(windows.getViews().size() - 1);
		return top == null ? null : (ViewPager) find(top, ViewPager.class);
	}

	/** The launcher activity of the manifest, started as the system starts it. */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(context, info.activityInfo.name);
		return build(intent);
	}

	/** Prints the screen's texts and writes its picture to target/screen.png. */
	static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screen written to " + file.getAbsolutePath());
	}

	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}

	static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

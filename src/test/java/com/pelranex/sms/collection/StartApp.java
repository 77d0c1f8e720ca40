/*
 * Replays a user session as one JUnit test. start picks a launcher activity, then calls tap and
 * show in turn for each -Dtaps entry. The stack deque models the back stack: open pushes each
 * in-app activity a tap starts and pauses the one below it, and tap pops a finished activity and
 * resumes the one beneath. show prints toasts and visible text, then draws the top dialog or
 * activity to a numbered PNG; step links each printed heading to its file name.
 */
package com.pelranex.sms.collection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start command (see README): Robolectric runs only inside JUnit, so this starts a
 * launcher activity of the manifest (the first, or the one named by -Dstart), taps the views
 * named in -Dtaps (an id name, "id:n" for row or page n of a list or pager, or "back"), and after each step prints
 * what the screen shows and saves a picture of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * The top entry is the screen in front; every entry has been set up, and those below the top
	 * are paused and stopped.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/**
	 * Counts the calls to show; each picture file takes the number its heading printed.
	 */
	private int step;

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.pelranex.sms.collection");
		// With the empty default, endsWith(".") matches no class name, so the first launcher found
		// is kept.
		String wanted = System.getProperty("start", "");
		Intent first = null;
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0)) {
			// The first entry is always taken, and any later one whose name ends in ".<start>"
			// replaces it, so among several matches the last one wins.
			if (first == null || info.activityInfo.name.endsWith("." + wanted)) {
				first = new Intent(launcher).setClassName(info.activityInfo.packageName,
						info.activityInfo.name);
			}
		}
		open(first);
		show("start");
		// Taps are comma-separated. Empty pieces, such as the single one an unset property gives,
		// are skipped, and each tap is trimmed before use.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (!tap.isEmpty()) {
				tap(tap.trim());
				show(tap);
			}
		}
	}

	private void open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// CLEAR_TOP only has an effect when an instance of the target class is already on the
		// stack; otherwise the intent is handled like a plain start.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
				&& stack.stream().anyMatch(c -> type.isInstance(c.get()))) {
			// CLEAR_TOP: the activities above the target close, and the target is made anew.
			while (!type.isInstance(stack.peek().get())) {
				stack.pop().pause().stop().destroy();
			}
			// The old target is destroyed as well, and the push below builds a new instance of it
			// from the intent.
			stack.pop().pause().stop().destroy();
		} else if (!stack.isEmpty()) {
			// A plain start pauses and stops the screen it covers, as the system does.
			stack.peek().pause().stop();
		}
		// setup runs create, start, postCreate, resume and visible, so the new top is ready for
		// taps.
		stack.push(Robolectric.buildActivity(type, intent).setup());
	}

	private void tap(String name) throws Exception {
		Activity activity = stack.peek().get();
		Dialog dialog = openDialog();
		// A showing dialog receives the view lookups and the back press; otherwise the activity's
		// window does.
		View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		if (name.equals("back")) {
			if (dialog != null) {
				dialog.onBackPressed();
			} else {
				activity.onBackPressed();
			}
		} else {
			String[] parts = name.split(":");
			// The id is looked up by name in the app's package. An unknown name gives id 0, which
			// finds no view.
			View view = root.findViewById(activity.getResources().getIdentifier(parts[0], "id",
					activity.getPackageName()));
			if (parts.length == 1) {
				view.performClick();
			} else if (view instanceof ViewPager) {
				((ViewPager) view).setCurrentItem(Integer.parseInt(parts[1]), false);
			} else {
				// Any other "id:n" target must be an AdapterView. Its row n is built from the
				// adapter; a row with its own click listener is clicked as a user would, otherwise
				// the list's item click is sent. Home's categories use item clicks, and the
				// message rows carry their own listeners.
				AdapterView<?> list = (AdapterView<?>) view;
				int row = Integer.parseInt(parts[1]);
				View child = list.getAdapter().getView(row, null, list);
				if (child.hasOnClickListeners()) {
					child.performClick();
				} else {
					list.performItemClick(child, row, row);
				}
			}
		}
		// Runs the work queued on the main looper, such as dismissals and posted handlers, before
		// the results are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Only an intent with an explicit component in this package is opened as a screen. A
		// chooser or view intent is printed instead, and for a share the wrapped send intent's
		// type and text are printed too.
		if (next != null && next.getComponent() != null
				&& next.getComponent().getPackageName().equals(activity.getPackageName())) {
			open(next);
		} else if (next != null) {
			Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("started outside the app: " + next.getAction() + " " + next.getData()
					+ (inner == null ? "" : " -> " + inner.getAction() + " " + inner.getType()
							+ " " + inner.getStringExtra(Intent.EXTRA_TEXT)));
		}
		// A finished top entry is destroyed and dropped, and the next one goes through restart,
		// start and resume, which undoes the stop that open gave it.
		if (activity.isFinishing()) {
			System.out.println(activity.getClass().getSimpleName() + " finished");
			// destroy returns the same controller, so remove drops exactly that entry.
			stack.remove(stack.peek().pause().stop().destroy());
			if (!stack.isEmpty()) {
				stack.peek().restart().start().resume();
			}
		}
	}

	private void show(String after) throws Exception {
		System.out.println("== " + (step++) + " after " + after + " ==");
		// Each toast is printed once, then reset so that the next step does not print it again.
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			System.out.println("toast: " + toast);
			ShadowToast.reset();
		}
		// An empty stack, left when the last screen has finished, gets a heading but no picture.
		if (stack.isEmpty()) {
			return;
		}
		Activity activity = stack.peek().get();
		Dialog dialog = openDialog();
		View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		System.out.println("screen: " + activity.getClass().getSimpleName() + (dialog != null ? " (dialog)" : ""));
		print(root);
		// A root that was never laid out has width 0, and createBitmap rejects a zero size. Such a
		// root is measured at exactly 480 wide and at most 800 high, then laid out at that size.
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
			root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		}
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// step was already raised when the heading printed, so step - 1 is this step's number, and
		// the start screen is 0.png.
		File file = new File("target/screens/" + (step - 1) + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file);
	}

	/** The dialog on top of the screen, or null when none is showing. */
	private Dialog openDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog still returns a dismissed dialog, which is why isShowing is checked.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private void print(View view) {
		// A hidden or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// TextViews with no text, buttons included, are left out of the print.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

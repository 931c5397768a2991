package com.belravel.spanishgrammar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in Robolectric, its host here (not a test): resolves the launcher activity that
 * the manifest names, starts it and prints what its screen shows.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started "
				+ activity.getClass().getSimpleName() + ": " + activity.getTitle());
		ExpandableListView list = activity.findViewById(R.id.lvExp);
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			System.out.println("  " + list.getExpandableListAdapter().getGroup(i));
		}
	}
}

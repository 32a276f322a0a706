/*
 * Starts MainActivity under Robolectric and checks three things: its content view is a
 * LinearLayout, its options menu holds a Settings item, and item selection consumes only that
 * item.
 */
package com.oblano.nativemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsLayoutAndMenuAndConsumesOnlySettings() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(shadowOf(activity).getContentView() instanceof LinearLayout);
		// RoboMenu is an in-memory Menu, so the activity can fill it without an action bar.
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		MenuItem settings = menu.findItem(R.id.action_settings);
		assertEquals("Settings", settings.getTitle().toString());
		assertTrue(activity.onOptionsItemSelected(settings));
		// An id the activity's menu never defines must come back unhandled, so the expected result
		// is false.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.copy)));
	}
}

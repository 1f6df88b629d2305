/*
 * Checks under Robolectric that the app's and the map library's generated resource IDs resolve
 * back to their declared type and entry names, and that the manifest's label, icon and theme point
 * at the app's own resources. It also checks that the library's annotation layout inflates with
 * its expected child views, and that a bundled font and image load. Each test reads from the one
 * context and resources taken from the Robolectric application.
 */
package com.caltadex.tci.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources resources = context.getResources();

	@Test
	public void everyIdResolvesToItsTypeAndName() throws Exception {
		// Walks every nested type class (string, style, drawable and so on) of both generated R
		// classes.
		for (Class<?> r : new Class<?>[] {R.class, org.maplibre.reactnative.R.class}) {
			for (Class<?> type : r.getDeclaredClasses()) {
				for (Field field : type.getDeclaredFields()) {
					// Reads the static field's value, so no instance is needed.
					int id = field.getInt(null);
					// Style field names carry underscores where the resource name has dots, so for
					// example Theme_Foo is compared as Theme.Foo.
					String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
					assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
					assertEquals(name, resources.getResourceEntryName(id));
				}
			}
		}
		ApplicationInfo app = context.getApplicationInfo();
		assertEquals(R.string.app_name, app.labelRes);
		assertEquals(R.mipmap.ic_launcher, app.icon);
		assertEquals(R.style.AppTheme, app.theme);
	}

	@Test
	public void annotationLayoutInflates() {
		// With a null parent, the returned view is the layout's own top element, so its id can be
		// checked directly.
		View root = LayoutInflater.from(context).inflate(org.maplibre.reactnative.R.layout.annotation, null);
		assertEquals(org.maplibre.reactnative.R.id.annotation_layout, root.getId());
		assertTrue(root.findViewById(org.maplibre.reactnative.R.id.annotation_img) instanceof ImageView);
		assertNotNull(root.findViewById(org.maplibre.reactnative.R.id.annotation_view_container));
		assertNotNull(context.getDrawable(org.maplibre.reactnative.R.drawable.red_marker));
	}

	@Test
	public void bundledAssetsLoad() throws Exception {
		// Try-with-resources closes the raw stream even when the assertion fails.
		try (InputStream font = resources.openRawResource(R.raw.__node_modules_pnpm_expogooglefontsinter023_node_modules_expogooglefonts_inter_inter_400regular)) {
			// Reads only the first four bytes and compares them with a fixed file header.
			assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
		}
		// A BitmapDrawable result shows the image was decoded as a bitmap.
		assertTrue(context.getDrawable(R.drawable.__node_modules_pnpm_exporouter6023_8d0c5ae8c8273f0b49721cfd50717762_node_modules_exporouter_assets_arrow_down) instanceof BitmapDrawable);
	}
}

/*
 * Robolectric tests check the generated R class against the packaged resources. They cover three
 * things: the manifest takes its label, icon and theme through R; every R field resolves back to a
 * resource of the same type and name; and one value of each kind loads through its id.
 */
package com.ixberia.visitscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void applicationTakesLabelIconAndThemeFromR() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void eachFieldOfRNamesItsOwnResource() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // R fields turn dots in style names into underscores, so the dotted form is
                // rebuilt before comparing. For example, Theme_App_SplashScreen must resolve to
                // style/Theme.App.SplashScreen.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                assertEquals("com.ixberia.visitscan:" + type.getSimpleName() + "/" + name,
                        res.getResourceName(field.getInt(null)));
                count++;
            }
        }
        // Counts the fields across all nested R classes, so adding or removing any resource fails
        // this test until the number is updated.
        assertEquals(40, count);
    }

    @Test
    public void valuesOfEachKindResolveThroughR() throws Exception {
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        assertEquals(Color.WHITE, res.getColor(R.color.splashscreen_background, null));
        assertTrue(res.getDrawable(R.drawable.splashscreen_logo, null) instanceof BitmapDrawable);
        // The raw resource must open and hold at least one byte.
        try (InputStream in = res.openRawResource(R.raw.keep)) {
            assertTrue(in.read() != -1);
        }
        // Resolving through a themed wrapper also picks up inherited attributes. The false default
        // makes the assertion fail if windowNoTitle is unset.
        TypedArray noTitle = new ContextThemeWrapper(app, R.style.Theme_App_SplashScreen)
                .obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle});
        assertTrue(noTitle.getBoolean(0, false));
    }
}

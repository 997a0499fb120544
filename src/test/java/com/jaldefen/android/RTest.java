/*
 * Robolectric tests that check the generated R ids against the app's resources and the application
 * info. Each id must name a resource of the same kind and name that can be loaded. The
 * application's label, icon and theme must match R entries, and the theme attributes must resolve
 * to the expected colours.
 */
package com.jaldefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesAResourceOfItsKindAndName() throws Exception {
    for (Class<?> kind : R.class.getDeclaredClasses()) {
      for (Field field : kind.getFields()) {
        int id = field.getInt(null);
        String name = kind.getSimpleName() + "/" + field.getName();
        // Resource names with dots, such as Theme.App.SplashScreen, appear in R as underscores
        // (Theme_App_SplashScreen), so the name is converted before comparing.
        assertEquals(name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
        switch (kind.getSimpleName()) {
          case "string": assertFalse(name, res.getString(id).isEmpty()); break;
          // Loads without asserting on the value, so only a thrown exception fails these cases.
          case "integer": res.getInteger(id); break;
          case "color": res.getColor(id, null); break;
          case "drawable": case "mipmap": assertNotNull(name, res.getDrawable(id, null)); break;
          case "raw": res.openRawResource(id).close(); break;
          // Every kind not listed is applied as a style to a fresh theme.
          default: res.newTheme().applyStyle(id, true);
        }
      }
    }
  }

  @Test
  public void theApplicationAndItsThemesUseTheAppResources() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    assertColour(R.style.AppTheme, android.R.attr.colorPrimary, R.color.colorPrimary);
    assertColour(R.style.AppTheme, android.R.attr.colorPrimaryDark, R.color.colorPrimaryDark);
    assertColour(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground, R.color.splashscreen_background);
  }

  private void assertColour(int style, int attr, int colour) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    // Resolving references makes resourceId the colour resource the attribute finally points to.
    // If the attribute is unset it stays zero and the assertion fails.
    theme.resolveAttribute(attr, value, true);
    assertEquals(colour, value.resourceId);
  }
}

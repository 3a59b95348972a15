/*
 * Robolectric tests check that the overlay package's resources load through the app's Resources
 * and point at this package. The tests walk the nested classes of R by reflection to cover every
 * generated ID. They also check the manifest's overlay target, the value types of colors and
 * dimensions, that drawables inflate, and the colors two themes give.
 */
package com.android.systemui.art.llevo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private static final String PKG = "com.android.systemui.art.llevo3";
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * Each R field is a static int, so it is read with a null receiver.
     */
    private static int id(Field field) throws IllegalAccessException {
        return field.getInt(null);
    }

    @Test
    public void everyIdInRIsTheApksIdForItsName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = id(field);
                // R turns dots in a resource name into underscores, so the entry name is changed
                // the same way before comparing. For example, the entry Theme.SystemUI.Dialog must
                // match the field Theme_SystemUI_Dialog.
                assertEquals(PKG + ":" + type.getSimpleName() + "/" + field.getName(),
                        res.getResourcePackageName(id) + ":" + res.getResourceTypeName(id) + "/"
                                + res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void manifestTargetsSystemUi() throws Exception {
        assertEquals("com.android.systemui", RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(PKG, 0).overlayTarget);
    }

    @Test
    public void colorsAndDimensionsResolve() throws Exception {
        TypedValue value = new TypedValue();
        for (Field field : R.color.class.getFields()) {
            // Passing true follows references, so a color defined as a reference to another color
            // is checked by its final type.
            res.getValue(id(field), value, true);
            assertTrue(field.getName(), value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT);
        }
        for (Field field : R.dimen.class.getFields()) {
            res.getValue(id(field), value, true);
            assertEquals(field.getName(), TypedValue.TYPE_DIMENSION, value.type);
        }
        // The delta is 0, so the negative radius must be exactly the negated radius, for example
        // 8dp and -8dp.
        assertEquals(-res.getDimension(R.dimen.notification_material_rounded_rect_radius),
                res.getDimension(R.dimen.notification_material_rounded_rect_radius_negative), 0f);
    }

    @Test
    public void drawablesLoad() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), res.getDrawable(id(field), null));
        }
    }

    @Test
    public void stylesGiveThisPackagesColors() {
        int[] attrs = {android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark,
                android.R.attr.colorAccent, android.R.attr.colorError};
        int[] colors = {R.color.system_primary_color, R.color.system_secondary_color,
                R.color.system_accent_color, R.color.system_warning_color};
        for (int style : new int[] {R.style.systemui_theme, R.style.Theme_SystemUI_Dialog}) {
            // A new theme for each style keeps attributes from the first style out of the second.
            Resources.Theme theme = res.newTheme();
            theme.applyStyle(style, true);
            TypedArray values = theme.obtainStyledAttributes(attrs);
            for (int i = 0; i < attrs.length; i++) {
                // A missing attribute falls back to 0 and fails. The style's entry name identifies
                // which theme failed.
                assertEquals(res.getResourceEntryName(style), res.getColor(colors[i], null), values.getColor(i, 0));
            }
            values.recycle();
        }
    }
}

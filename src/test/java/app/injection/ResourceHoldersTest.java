/*
 * Checks against the app's resources under Robolectric that every static final int constant in the
 * listed holder classes is the id of an existing resource. It also checks that the app package's
 * integer resources whose names contain "request" all have different values. The first test reads
 * each holder's fields by reflection and looks up each id's entry name. The second goes through
 * R.integer and maps each value to the first name seen with it.
 */
package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The holder classes stand between the code and its resources: every final field must name a
 * resource that exists, and the request codes that tell dialog results apart must differ.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceHoldersTest {

    /**
     * Only classes listed here are checked; a new holder class needs to be added.
     */
    private static final Class<?>[] HOLDERS = {
            ViewIds.class, StringIds.class, StringIds2.class, LayoutIds.class, ActionIds.class,
            AppResources.class, AppResources.ViewIds.class, AppResources.LayoutIds.class,
            AppResources.StringIds.class, AppResources.StyleIds.class, ColorResourceIds.class,
            DimenResourceIds.class, PluralIds.class, DrawableResourceIds.class,
            StringResourceIds.class, ViewResourceIds.class, FontResourceIds.class,
            resources.StringIds.class, resources.ShaderResources.class, resources.IntegerIds.class,
            resources.LayoutIds.class, res.IntegerIds.class, res.LayoutIds.class, res.DrawableIds.class,
            app.resources.LayoutIds.class, playerui.PlayerViewIds.class,
            app.project.actions.LayoutIds.class,
    };

    @Test
    public void everyHolderFieldNamesAnExistingResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> holder : HOLDERS) {
            for (Field field : holder.getDeclaredFields()) {
                int m = field.getModifiers();
                // Skips any field that is not a static final int, such as nested types' instances
                // or mutable fields.
                if (field.getType() != int.class || !Modifier.isStatic(m) || !Modifier.isFinal(m)) continue;
                int id = field.getInt(null);
                // Resources.getResourceEntryName throws NotFoundException for an unknown id, so a
                // bad constant fails the test with that exception, named by the message only when
                // a null comes back.
                assertNotNull(holder.getName() + "." + field.getName(), res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void requestCodesDiffer() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Map<Integer, String> seen = new HashMap<>();
        for (Field field : blog.selmetec.android.R.integer.class.getFields()) {
            String name = field.getName();
            // Matching is case-insensitive, so "REQUEST" and "request" both count.
            if (!name.toLowerCase().contains("request")) continue;
            int id = field.getInt(null);
            // Skips integers from other packages that share the generated R class.
            if (!"blog.selmetec.android".equals(res.getResourcePackageName(id))) continue;
            // put returns the name stored before for this value. For example, if two names both
            // hold 7, the second put returns the first name, and the check reports both.
            String before = seen.put(res.getInteger(id), name);
            assertEquals("request code of " + name + " also used by " + before, null, before);
        }
    }
}

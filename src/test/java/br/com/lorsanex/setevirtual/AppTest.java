/*
 * Robolectric tests that check the app's launcher entry and its generated resources. One test
 * resolves the launcher activity through the package manager, starts it and checks its views and
 * title. The others walk the nested R classes by reflection to check that each constant maps to
 * its named resource, that every id appears in some layout and that every drawable loads.
 */
package br.com.lorsanex.setevirtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void launcherShowsMainUnderTheAppName() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving through the package manager, rather than naming the class, makes the test
        // depend on the manifest declaring a launcher activity.
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        for (int id : new int[] {R.id.linearLayout1, R.id.btnZoek, R.id.textView1, R.id.listGekoppeld}) {
            assertNotNull(res.getResourceName(id), activity.findViewById(id));
        }
        assertEquals("SeteVirtual", activity.getTitle().toString());
    }

    @Test
    public void everyConstantNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // For example, R.id.btnZoek must resolve to "br.com.lorsanex.setevirtual:id/btnZoek".
            for (Field field : type.getFields()) {
                assertEquals("br.com.lorsanex.setevirtual:" + type.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void everyLayoutOpensAndHoldsEveryId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Set<String> found = new HashSet<>();
        for (Field layout : R.layout.class.getFields()) {
            // Each layout replaces the previous content view, so an id is only seen while its own
            // layout is shown.
            activity.setContentView(layout.getInt(null));
            for (Field id : R.id.class.getFields()) {
                if (activity.findViewById(id.getInt(null)) != null) {
                    found.add(id.getName());
                }
            }
        }
        // An id passes if at least one layout held it.
        for (Field id : R.id.class.getFields()) {
            assertTrue(id.getName(), found.contains(id.getName()));
        }
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field drawable : R.drawable.class.getFields()) {
            assertNotNull(drawable.getName(), res.getDrawable(drawable.getInt(null), null));
        }
    }

    @Test
    public void stringsResolve() {
        assertEquals("Olá!", res.getString(R.string.Hello));
        assertEquals("SeteVirtual", res.getString(R.string.ApplicationName));
    }
}

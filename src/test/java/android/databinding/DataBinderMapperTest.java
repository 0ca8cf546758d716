package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every data-bound screen rests on the app's binder table: for each layout it maps, DataBindingUtil
 * inflates it (by layout id) and binds a plain inflation of it (by root tag) to the same binding
 * class, with every view field bound.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void everyMappedLayoutBindsByIdAndByRootTag() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DataBinderMapper mapper = new DataBinderMapper();
        int mapped = 0;
        for (Field layout : com.obvetix.R.layout.class.getFields()) {
            int id = layout.getInt(null);
            String name = layout.getName();
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue; // not a data-bound layout
            }
            assertEquals(name, id, mapper.getLayoutId("layout/" + name + "_0"));

            ViewDataBinding byId = DataBindingUtil.inflate(inflater, id, null, false);
            assertNotNull(name + " has no binding", byId);
            assertSame(name, byId, DataBindingUtil.getBinding(byId.getRoot()));
            for (Field field : byId.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                    assertNotNull(name + "." + field.getName() + " not bound", field.get(byId));
                }
            }

            ViewDataBinding byTag = DataBindingUtil.bind(inflater.inflate(id, null, false));
            assertEquals(name, byId.getClass(), byTag.getClass());
            mapped++;
        }
        assertEquals(63, mapped);
    }
}

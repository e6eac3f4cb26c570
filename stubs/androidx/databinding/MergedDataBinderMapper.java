// Stand-in for androidx.databinding:databinding-runtime (not served by any registry): a mapper that
// asks a list of mappers in turn. Mappers added also bring their collectDependencies(); a mapper
// added by class name is loaded reflectively the first time a lookup misses.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {

    private final Set<Class<? extends DataBinderMapper>> existingMappers = new HashSet<>();
    private final List<DataBinderMapper> mappers = new CopyOnWriteArrayList<>();
    private final List<String> pendingMapperClassNames = new CopyOnWriteArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        Class<? extends DataBinderMapper> mapperClass = mapper.getClass();
        synchronized (existingMappers) {
            if (!existingMappers.add(mapperClass)) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    /** Registers a mapper by its fully qualified class name; it is loaded on demand. */
    protected void addMapper(String mapperClassName) {
        pendingMapperClassNames.add(mapperClassName);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadPendingMappers()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadPendingMappers()) {
            return getDataBinder(bindingComponent, views, layoutId);
        }
        return null;
    }

    /** Loads the mappers registered by name; true when at least one new mapper was added. */
    private boolean loadPendingMappers() {
        boolean added = false;
        for (String name : pendingMapperClassNames) {
            pendingMapperClassNames.remove(name);
            try {
                Class<?> mapperClass = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                    addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
                    added = true;
                }
            } catch (ClassNotFoundException ignored) {
                // That module is not on the class path: nothing to add.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("unable to create data binder mapper " + name, e);
            }
        }
        return added;
    }
}

// Stand-in for the maker's router library (not served): a registry of paths. A provider path
// holds a class, made once and kept, or an instance; a fragment path holds a class, made anew on
// each call.
package com.torbedor.router.api;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final Router INSTANCE = new Router();
    private final Map<String, Object> providers = new HashMap<>();
    private final Map<String, Class<? extends Fragment>> fragments = new HashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public synchronized void addProvider(String path, Object classOrInstance) {
        providers.put(path, classOrInstance);
    }

    public synchronized void addFragment(String path, Class<? extends Fragment> cls) {
        fragments.put(path, cls);
    }

    public synchronized IProvider getProvider(String path) {
        Object p = providers.get(path);
        if (p instanceof Class) {
            p = newInstance((Class<?>) p);
            providers.put(path, p);
        }
        return (IProvider) p;
    }

    public IProvider getProvider(String pluginId, String path) {
        return getProvider(path);
    }

    public synchronized Fragment getFragment(String path) {
        Class<? extends Fragment> cls = fragments.get(path);
        return cls == null ? null : (Fragment) newInstance(cls);
    }

    private static Object newInstance(Class<?> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + cls, e);
        }
    }
}

// Stand-in for the maker's router library (not served): a registry of paths. A provider path
// holds a class, made once and kept, or an instance; a fragment path holds a class, made anew on
// each call; a path may also name its class, loaded when the path has no class of its own.
package com.torbedor.router.api;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final Router INSTANCE = new Router();
    private final Map<String, Object> providers = new HashMap<>();
    private final Map<String, Class<? extends Fragment>> fragments = new HashMap<>();
    private final Map<String, String> classNames = new HashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public synchronized void addProvider(String path, Object classOrInstance) {
        providers.put(path, classOrInstance);
    }

    public synchronized void addFragment(String path, Class<? extends Fragment> cls) {
        fragments.put(path, cls);
    }

    public synchronized void addPath(String path, String className) {
        classNames.put(path, className);
    }

    public synchronized IProvider getProvider(String path) {
        Object p = providers.containsKey(path) ? providers.get(path) : named(path);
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
        Class<?> cls = fragments.containsKey(path) ? fragments.get(path) : named(path);
        return cls == null ? null : (Fragment) newInstance(cls);
    }

    private Class<?> named(String path) {
        try {
            return classNames.containsKey(path) ? Class.forName(classNames.get(path)) : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object newInstance(Class<?> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + cls, e);
        }
    }
}

package com.jalvaria.edokisdk.common;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the registered plugins, one per plugin class (a plugin inited again replaces the earlier
 * one), and hands each of them the activity results of the game's activity.
 */
public class PluginManager {

    private static final PluginManager instance = new PluginManager();

    private final Map<Class<?>, IPlugin> plugins = new LinkedHashMap<>();

    public static PluginManager getInstance() {
        return instance;
    }

    public synchronized void registerPlugin(IPlugin plugin) {
        plugins.put(plugin.getClass(), plugin);
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        IPlugin[] registered;
        synchronized (this) {
            registered = plugins.values().toArray(new IPlugin[0]);
        }
        for (IPlugin plugin : registered) {
            plugin.activityResult(requestCode, resultCode, data);
        }
    }
}

package com.yahoo.gemini.ads.factory;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.components.YBaseConfigManager;
import com.yahoo.gemini.ads.components.YGeminiAdConfigManager;
import com.yahoo.gemini.ads.utils.YLog;

import java.util.HashMap;

/**
 * @exclude
 * An singleton factory class to create and manage SDK configuration data.
 * Each product must register with the ConfigFactory with registerProduct(..) in order to exist.
 */
public class ConfigFactory {

    /**
     * A stored reference to the singleton.
     */
    private static ConfigFactory configFactory = null;

    /**
     * A map containing references to all config factory products.
     * Each product must register with the ConfigFactory with registerProduct(..) in order to exist.
     */
    private static HashMap<String, YBaseConfigManager> productsMap = new HashMap<String, YBaseConfigManager>(1);

    /**
     * Constructor.
     */
    private ConfigFactory() {
    }

    /**
     * Retrieves an instance of the factory.
     * @return a ConfigFactory instance
     */
    public static ConfigFactory getInstance() {
        // Lazy creation under the class lock, so all callers share one factory.
        synchronized (ConfigFactory.class) {
            if (configFactory == null) {
                configFactory = new ConfigFactory();
            }
        }
        return configFactory;
    }

    /**
     * Retrieves a config controller based on the specified id.
     *
     * @param id controller unique identifier
     * @return Controller instance associated with id or null if id not found.
     */
    public YBaseConfigManager getConfigManager(String id) {
        // "gemini_ads" always resolves to YGeminiAdConfigManager and the map is never consulted
        // for it; a null id throws NullPointerException. Any other unknown id returns null.
        if (id.equals("gemini_ads")) {
            return YGeminiAdConfigManager.getInstance();
        }
        YBaseConfigManager configManager = productsMap.get(id);
        return configManager;
    }


    /**
     * Register the Controller and its Id.
     *
     * @param id A unique Id
     * @param configManager An associated Controller
     */
    public void registerProduct(String id, YBaseConfigManager configManager) {
        // The first registration for an id wins; later ones are logged and ignored. The map is
        // static, so registrations are shared by every caller.
        if (!productsMap.containsKey(id)) {
            productsMap.put(id, configManager);
        } else {
            YLog.e("ygemini_ads", "Id exists, try to use another type", Constants.LogSensitivity.WHOLE_WORLD);
        }

    }
}

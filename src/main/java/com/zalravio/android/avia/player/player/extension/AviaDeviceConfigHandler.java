/*
 * Fetches a JSON array of device rules from a URL, keeps each rule that has at least one condition
 * and one setting, and later copies the settings of every matching rule into the player's config.
 * load only posts the fetch-and-parse work to the player's handler, so process sees rules only
 * after that posted task has run. Both methods share the entries list: the posted task appends to
 * it and process reads it. A rule matches when each of its conditions is a regex found in the
 * corresponding device property: manufacturer, model, OS release, hardware-board string or network
 * type. Parse and apply failures are reported through player._sendException as ConfigError values,
 * while bad enum names and bad condition objects are only logged.
 */
package com.zalravio.android.avia.player.player.extension;

import android.os.Build;

import androidx.annotation.NonNull;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.AbrType;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.exception.AviaInternalException;
import com.zalravio.android.avia.player.player.util.AviaUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single instance accumulates rules across calls, because entries is only ever appended to.
 * Calling load twice with the same URL therefore stores each rule twice, and process applies both
 * copies.
 */
public class AviaDeviceConfigHandler {


    /**
     * Rules are kept in JSON array order, which is also the order process applies them. When two
     * matching entries set the same key, the later entry's value is the one left in the config.
     */
    private final List<ConfigEntry> entries = new ArrayList<>();


    /**
     * Returns at once, before anything is fetched. The thread count is incremented inside the task
     * and decremented in finally, so the two calls stay paired even when the fetch or the parse
     * throws.
     */
    public void load(AbstractAviaPlayer player, String jsonUrl) {

        Runnable loadRunnable = () -> {
            JSONArray jsonArray;
            try {
                player._incrementThreadCount();
                // An empty response adds no entries and sends no error. Any failure to fetch falls
                // through to the catch below.
                String jsonStr = AviaUtil.loadContentFromUri(player, jsonUrl, null, 15000L);
                if (!jsonStr.isEmpty()) {

                    // The top level must be a JSON array. An object or malformed text throws, and
                    // the whole load is reported as a single error. If an element later in the
                    // array throws, the entries already added from earlier elements stay in the
                    // list.
                    jsonArray = new JSONArray(jsonStr);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        ConfigEntry configEntry;
                        
                        // A missing description becomes "". The description is used only in the
                        // text of error messages.
                        if (object.has("description")) {
                            configEntry = new ConfigEntry(object.getString("description"));
                        } else {
                            configEntry = new ConfigEntry("");
                        }

                        if (object.has("condition")) {
                            Object conditionObj = object.get("condition");
                            // "condition" may be a single object or an array of objects, and any
                            // other type is ignored. An array element that is not an object makes
                            // getJSONObject throw, which aborts the rest of the load.
                            if (conditionObj instanceof JSONArray) {

                                JSONArray conditionArray = (JSONArray) conditionObj;
                                for (int c = 0; c < conditionArray.length(); c++) {
                                    JSONObject conditionObject = conditionArray.getJSONObject(c);
                                    // A null result, meaning an object with none of the known keys
                                    // or a value that failed to parse, is dropped. An entry whose
                                    // conditions are all dropped ends up with none.
                                    ConfigCondition condition = parseCondition(conditionObject);
                                    if (condition != null) {
                                        configEntry.addCondition(condition);
                                    }
                                }
                            } else if (conditionObj instanceof JSONObject) {

                                JSONObject conditionObject = (JSONObject) conditionObj;
                                ConfigCondition condition = parseCondition(conditionObject);
                                if (condition != null) {
                                    configEntry.addCondition(condition);
                                }
                            }
                        }

                        // An entry with no conditions, or with no "configuration" key, is skipped
                        // without any error. Such an entry is never applied, rather than applying
                        // to every device.
                        if (!configEntry.getConditions().isEmpty() && object.has("configuration")) {

                            // If "configuration" is not an object, this throws and aborts every
                            // remaining array element.
                            JSONObject configObject = object.getJSONObject("configuration");

                            Iterator<String> keys = configObject.keys();
                            String key;
                            Object value;
                            while (keys.hasNext()) {
                                key = keys.next();
                                // The raw JSON value is stored as it is: a number, boolean,
                                // string, JSONArray or JSONObject. Type checks happen only in
                                // process. A JSON null arrives as the non-null JSONObject.NULL
                                // sentinel, so ConfigSetting accepts it and the casts in process
                                // later reject it.
                                value = configObject.get(key);

                                ConfigSetting setting = new ConfigSetting(key, value);

                                configEntry.addConfiguration(setting);
                            }

                            // Conditions are already known to be non-empty here, so the error
                            // branch only reports an empty "configuration" object.
                            if (!configEntry.getConditions().isEmpty() && !configEntry.getConfigurations().isEmpty()) {
                                entries.add(configEntry);
                            } else {
                                player._sendException(false, new AviaError.ConfigError("Device Config Invalid Error: " + configEntry.getDescription(),  null));
                            }
                        }
                    }

                }
            } catch (Exception e) {
                // The error message carries the URL rather than an entry description, because the
                // failure may come before any entry exists.
                player._sendException(false, new AviaError.ConfigError("Device Config Error: " + jsonUrl,  new AviaInternalException(e)));
            }finally {
                player._decrementThreadCount();
            }
        };

        player._getHandler(false).post(loadRunnable);
    }

    /**
     * Must run after load's posted task has finished, or entries may be empty or only partly
     * filled. Device properties are read once per call. Each entry is then tested, and every
     * matching entry writes its settings into player.getConfig() in list order.
     */
    public void process(AbstractAviaPlayer player) {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String os = Build.VERSION.RELEASE;
        // Hardware "abc" with board "xyz" gives "abc-xyz", so a chipSet pattern such as "abc" or
        // "-xyz" matches through find.
        String chipSet = Build.HARDWARE + "-" + Build.BOARD;
        // Any of these values may end up null. A condition whose device value is null is skipped,
        // so it counts as met.
        String connectionType = AviaUtil.getNetworkType(player.getContext());

        // Conditions that should be met for each entry based on "AND" operator
        boolean isAllConditionsOK;

        for (ConfigEntry entry : entries) {
            // Reset for each entry, so a failure in one entry does not affect the next.
            isAllConditionsOK = true;

            for (ConfigCondition condition : entry.getConditions()) {

                String conditionValue;

                // Every ConditionTypeEnum constant has a case, so the default is reached only if
                // the enum gains a constant. A null type would instead throw NullPointerException
                // at the switch. This part is not inside a try, so either error leaves process.
                switch (condition.getType()) {
                    case MANUFACTURER: {
                        conditionValue = manufacturer;
                        break;
                    }
                    case MODEL: {
                        conditionValue = model;
                        break;
                    }
                    case OS: {
                        conditionValue = os;
                        break;
                    }
                    case CHIPSET: {
                        conditionValue = chipSet;
                        break;
                    }
                    case NETWORK: {
                        conditionValue = connectionType;
                        break;
                    }
                    default: {
                        throw new IncompatibleClassChangeError();
                    }
                }

                if (conditionValue != null) {
                    // The pattern is compiled on every check. find matches a substring, so the
                    // pattern "AB" matches the model "XAB-1"; anchors such as ^AB$ are needed for
                    // an exact match. Matching is case-sensitive. An invalid regex throws
                    // PatternSyntaxException out of process, because this code is outside the
                    // per-setting try.
                    Pattern pattern = Pattern.compile(condition.getValue());
                    Matcher matcher = pattern.matcher(conditionValue);
                    // Conditions combine with AND. The break stops at the first condition that
                    // fails, so later patterns are not compiled.
                    isAllConditionsOK = isAllConditionsOK && matcher.find();

                    if (!isAllConditionsOK) {
                        break;
                    }
                }
            }

            // Each setting has its own try, so one bad value is reported and the remaining
            // settings of the same entry are still applied.
            if (isAllConditionsOK) {
                for (ConfigSetting setting : entry.getConfigurations()) {
                    try {
                        switch (setting.getKey()) {
                            case "maxFrameRate":
                                // Every numeric key casts to Number, so a quoted "30" throws
                                // ClassCastException and is reported. intValue truncates: 29.97
                                // becomes 29, and a value beyond int range wraps, so 3000000000
                                // becomes -1294967296.
                                int frameRate = ((Number) setting.getValue()).intValue();
                                player.getConfig().setMaxFrameRate(frameRate);
                                break;

                            case "maxBufferMs":
                                int maxBufferTime = ((Number) setting.getValue()).intValue();
                                player.getConfig().setMaxBufferMs(maxBufferTime);
                                break;

                            case "minBufferMs":
                                int minBufferTime = ((Number) setting.getValue()).intValue();
                                player.getConfig().setMinBufferMs(minBufferTime);
                                break;

                            case "bufferForPlaybackMs":
                                int bufferForPlaybackMs = ((Number) setting.getValue()).intValue();
                                player.getConfig().setBufferForPlaybackMs(bufferForPlaybackMs);
                                break;

                            case "bufferForPlaybackAfterRebufferMs":
                                int bufferForPlaybackAfterRebufferMs = ((Number) setting.getValue()).intValue();
                                player.getConfig().setBufferForPlaybackAfterRebufferMs(bufferForPlaybackAfterRebufferMs);
                                break;

                            case "minBitrate":
                                long minBitrate = ((Number) setting.getValue()).longValue();
                                player.getConfig().setMinBitrate(minBitrate);
                                break;
                            case "maxBitrate":
                                long maxBitrate = ((Number) setting.getValue()).longValue();
                                player.getConfig().setMaxBitrate(maxBitrate);
                                break;
                            case "defaultBitrate":
                                long defaultBitrate = ((Number) setting.getValue()).longValue();
                                player.getConfig().setDefaultBitrate(defaultBitrate);
                                break;

                            case "bitrateSwitchingStrategy":
                                // Text is upper-cased with Locale.ROOT, so "abc" becomes "ABC"
                                // whatever the device locale is, before valueOf. An unknown name
                                // is only logged, not sent through _sendException, and the config
                                // keeps its previous value.
                                String bitrateSwitchingStrategyValue = setting.getValue().toString().toUpperCase(Locale.ROOT);
                                try {
                                    AbstractAviaPlayer.Config.BitrateSwitchingStrategy bitrateSwitchingStrategy = AbstractAviaPlayer.Config.BitrateSwitchingStrategy.valueOf(
                                            bitrateSwitchingStrategyValue
                                    );
                                    player.getConfig().setBitrateSwitchingStrategy(bitrateSwitchingStrategy);
                                } catch (IllegalArgumentException ex) {
                                    AviaLog.e("Invalid bitrateSwitchingStrategy value: " + bitrateSwitchingStrategyValue);
                                }
                                break;
                            case "httpTimeout":
                                long httpTimeout = ((Number) setting.getValue()).longValue();
                                player.getConfig().setHttpTimeout(httpTimeout);
                                break;
                            case "dvrOffset":
                                long dvrOffset = ((Number) setting.getValue()).longValue();
                                player.getConfig().setDvrOffset(dvrOffset);
                                break;
                            case "liveOffset":
                                long liveOffset = ((Number) setting.getValue()).longValue();
                                player.getConfig().setLiveOffset(liveOffset);
                                break;
                            case "maxVideoSize":
                                int maxVideoSize = ((Number) setting.getValue()).intValue();
                                player.getConfig().setMaxVideoSize(maxVideoSize);
                                break;
                            case "maxVideoSizeSd":
                                // Boolean keys need JSON true or false. The string "true" fails
                                // the cast and is reported by the catch.
                                boolean maxVideoSizeSd = (boolean) setting.getValue();
                                player.getConfig().setMaxVideoSizeSd(maxVideoSizeSd);
                                break;
                            case "preferredVideoMimeTypes":
                                // A JSON array is copied element by element. A string is split on
                                // commas without trimming, so "a, b" yields "a" and " b". Any
                                // other type, such as a number, is ignored without an error.
                                Object value = setting.getValue();

                                if (value instanceof JSONArray) {

                                    JSONArray mimeTypesAsJsonArray = (JSONArray) value;
                                    String[] mimeTypes = new String[mimeTypesAsJsonArray.length()];

                                    for (int index = 0; index < mimeTypesAsJsonArray.length(); index++) {
                                        mimeTypes[index] = mimeTypesAsJsonArray.getString(index);
                                    }

                                    player.getConfig().setPreferredVideoMimeTypes(mimeTypes);
                                } else if (setting.getValue() instanceof String) {
                                    String mimeTypesAsSingleString = setting.getValue().toString();
                                    String[] mimeTypes = mimeTypesAsSingleString.split(",");
                                    player.getConfig().setPreferredVideoMimeTypes(mimeTypes);
                                }

                                break;
                            // disableThumbnails and enableThumbnails write the same setter, one of
                            // them inverted. Whichever of the two is applied later wins.
                            case "disableHEVC":
                                boolean disableHEVC = (boolean) setting.getValue();
                                player.getConfig().setDisableHEVC(disableHEVC);
                                break;
                            case "disableThumbnails":
                                boolean disableThumbnails = (boolean) setting.getValue();
                                player.getConfig().setEnableThumbnails(!disableThumbnails);
                                break;
                            case "enableThumbnails":
                                boolean enableThumbnails = (boolean) setting.getValue();
                                player.getConfig().setEnableThumbnails(enableThumbnails);
                                break;
                            case "thumbnailPreloadDelay":
                                long thumbnailPreloadDelay = ((Number) setting.getValue()).longValue();
                                player.getConfig().setThumbnailPreloadDelay(thumbnailPreloadDelay);
                                break;
                            case "inMemoryThumbnailCache":
                                // handled the same as "enableInMemoryThumbnailCache"
                            case "enableInMemoryThumbnailCache":
                                boolean inMemoryThumbnailCache = (boolean) setting.getValue();
                                player.getConfig().setInMemoryThumbnailCache(inMemoryThumbnailCache);
                                break;
                            case "enableAutoDecoderAdjustments":
                                boolean enableAutoDecoderAdjustments = (boolean) setting.getValue();
                                player.getConfig().setEnableAutoDecoderAdjustments(enableAutoDecoderAdjustments);
                                break;
                            case "handleAudioFocus":
                                boolean handleAudioFocus = (boolean) setting.getValue();
                                player.getConfig().setHandleAudioFocus(handleAudioFocus);
                                break;
                            case "forceDrmSessionForAudioVideo":
                                boolean forceDrmSessionForAudioVideo = (boolean) setting.getValue();
                                player.getConfig().setForceDrmSessionForAudioVideo(forceDrmSessionForAudioVideo);
                                break;
                            case "selectLargeThumbnail":
                                boolean selectLargeThumbnail = (boolean) setting.getValue();
                                player.getConfig().setSelectLargeThumbnail(selectLargeThumbnail);
                                break;
                            case "showThumbnailTime":
                                boolean showThumbnailTime = (boolean) setting.getValue();
                                player.getConfig().setShowThumbnailTime(showThumbnailTime);
                                break;
                            case "switchContentTypeWithoutErrorBasedOnManifest":
                                boolean switchContentTypeWithoutErrorBasedOnManifest = (boolean) setting.getValue();
                                player.getConfig().setSwitchContentTypeWithoutErrorBasedOnManifest(switchContentTypeWithoutErrorBasedOnManifest);
                                break;
                            case "enableTunnelMode":
                                boolean enableTunnelMode = (boolean) setting.getValue();
                                player.getConfig().setEnableTunnelMode(enableTunnelMode);
                                break;
                            case "scalingMode":
                                String scalingModeValue = setting.getValue().toString().toUpperCase(Locale.ROOT);
                                try {
                                    AbstractAviaPlayer.Config.VideoScalingMode scalingMode = AbstractAviaPlayer.Config.VideoScalingMode.valueOf(
                                            scalingModeValue
                                    );
                                    player.getConfig().setScalingMode(scalingMode);
                                } catch (IllegalArgumentException ex) {
                                    AviaLog.e("Invalid scalingMode value: " + scalingModeValue);
                                }
                                break;
                            case "abrType":
                                String abrTypeValue = setting.getValue().toString().toUpperCase(Locale.ROOT);
                                try {
                                    AbrType abrType = AbrType.valueOf(
                                            abrTypeValue
                                    );
                                    player.getConfig().setAbrType(abrType);
                                } catch (IllegalArgumentException ex) {
                                    AviaLog.e("Invalid abrType value: " + abrTypeValue);
                                }
                                break;
                            case "fetchAdUri":
                                // A cast rather than toString is used here, so a non-string JSON
                                // value throws ClassCastException and is reported.
                                String fetchAdUri = (String) setting.getValue();
                                player.getConfig().setFetchAdUri(fetchAdUri);
                                break;
                            case "fetchAdDelay":
                                long fetchAdDelay = ((Number) setting.getValue()).longValue();
                                player.getConfig().setFetchAdDelay(fetchAdDelay);
                                break;
                            case "disablePremiumAudioForAds":
                                boolean disablePremiumAudioForAds = (boolean) setting.getValue();
                                player.getConfig().setDisablePremiumAudioForAds(disablePremiumAudioForAds);
                                break;
                            case "enablePlayerLayoutManager":
                                boolean enablePlayerLayoutManager = (boolean) setting.getValue();
                                player.getConfig().setEnablePlayerLayoutManager(enablePlayerLayoutManager);
                                break;
                            case "disablePremiumAudio":
                                boolean disablePremiumAudio = (boolean) setting.getValue();
                                player.getConfig().setDisablePremiumAudio(disablePremiumAudio);
                                break;
                            case "releaseTimeoutMs":
                                long releaseTimeoutMs = ((Number) setting.getValue()).longValue();
                                player.getConfig().setReleaseTimeoutMs(releaseTimeoutMs);
                                break;
                            case "enableAutoPremiumAudioSwitch":
                                boolean enableAutoPremiumAudioSwitch = (boolean) setting.getValue();
                                player.getConfig().setEnableAutoPremiumAudioSwitch(enableAutoPremiumAudioSwitch);
                                break;
                            case "enableCMCD":
                                boolean enableCMCD = (boolean) setting.getValue();
                                player.getConfig().setEnableCMCD(enableCMCD);
                                break;
                            case "retainBackBufferFromKeyframe":
                                boolean retainBackBufferFromKeyframe = (boolean) setting.getValue();
                                player.getConfig().setRetainBackBufferFromKeyframe(retainBackBufferFromKeyframe);
                                break;
                            case "backBufferDurationMs":
                                int backBufferDurationMs = ((Number) setting.getValue()).intValue();
                                player.getConfig().setBackBufferDurationMs(backBufferDurationMs);
                                break;
                            case "daiPreCheckTimeout":
                                long daiPreCheckTimeout = ((Number) setting.getValue()).longValue();
                                player.getConfig().setDaiPreCheckTimeout(daiPreCheckTimeout);
                                break;
                            case "bufferingTimeout":
                                long bufferingTimeout = ((Number) setting.getValue()).longValue();
                                player.getConfig().setBufferingTimeout(bufferingTimeout);
                                break;
                            // Unrecognised keys are ignored without any log or error, so a
                            // misspelled key silently has no effect.
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        // The message uses the entry's description. A rule loaded without a
                        // description shows only the prefix.
                        player._sendException(false, new AviaError.ConfigError("Device Config Processing Error: " + entry.getDescription(),  new AviaInternalException(e)));
                    }
                }
            }
        }
    }

    /**
     * Builds at most one condition from each object. Keys are checked in the order manufacturer,
     * model, os, chipSet, network, and only the first present key is used. For example,
     * {"model":"X","manufacturer":"Y"} gives MANUFACTURER with "Y", and "X" is ignored. If
     * getString throws, the error is logged and null is returned.
     */
    private ConfigCondition parseCondition(JSONObject conditionObject) {

        try {
            if (conditionObject.has("manufacturer")) {
                ConfigCondition condition = new ConfigCondition();
                condition.setType(ConfigCondition.ConditionTypeEnum.MANUFACTURER);
                condition.setValue(conditionObject.getString("manufacturer"));
                return condition;
            } else if (conditionObject.has("model")) {
                ConfigCondition condition = new ConfigCondition();
                condition.setType(ConfigCondition.ConditionTypeEnum.MODEL);
                condition.setValue(conditionObject.getString("model"));
                return condition;
            } else if (conditionObject.has("os")) {
                ConfigCondition condition = new ConfigCondition();
                condition.setType(ConfigCondition.ConditionTypeEnum.OS);
                condition.setValue(conditionObject.getString("os"));
                return condition;
            } else if (conditionObject.has("chipSet")) {
                ConfigCondition condition = new ConfigCondition();
                condition.setType(ConfigCondition.ConditionTypeEnum.CHIPSET);
                condition.setValue(conditionObject.getString("chipSet"));
                return condition;
            } else if (conditionObject.has("network")) {
                ConfigCondition condition = new ConfigCondition();
                condition.setType(ConfigCondition.ConditionTypeEnum.NETWORK);
                condition.setValue(conditionObject.getString("network"));
                return condition;
            }
        } catch (Exception e) {
            AviaLog.e(e);
        }

        return null;
    }

    /**
     * An immutable key and value pair. The constructor throws NullPointerException, with the
     * message "key" or "value", when either argument is null.
     */
    public static final class ConfigSetting {
        private final String key;
        private final Object value;

        public ConfigSetting(String key, Object value) {
            super();
            this.key = Objects.requireNonNull(key, "key");
            this.value = Objects.requireNonNull(value, "value");
        }

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

        @NonNull
        @Override
        public String toString() {
            return "ConfigSetting{" +
                    "key='" + key + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * One rule: a description, conditions that must all match, and settings to apply. The getters
     * return the live lists, so any change made through them changes the stored rule.
     */
    private static class ConfigEntry {
        @NonNull
        private final String description;

        @NonNull
        private final List<ConfigCondition> conditions = new ArrayList<>();

        @NonNull
        private final List<ConfigSetting> configurations = new ArrayList<>();

        public ConfigEntry(@NonNull String description) {
            super();
            this.description = description;
        }

        @NonNull
        public String getDescription() {
            return description;
        }

        public void addCondition(@NonNull ConfigCondition condition) {
            conditions.add(condition);
        }

        @NonNull
        public List<ConfigCondition> getConditions() {
            return conditions;
        }

        public void addConfiguration(@NonNull ConfigSetting setting) {
            configurations.add(setting);
        }

        @NonNull
        public List<ConfigSetting> getConfigurations() {
            return configurations;
        }

        @NonNull
        @Override
        public String toString() {
            return "ConfigEntry{" +
                    "description='" + description + '\'' +
                    ", conditions=" + conditions +
                    ", configurations=" + configurations +
                    '}';
        }
    }

    /**
     * A mutable pair of a property type and a regex source. Both fields stay null until set, and
     * parseCondition sets both before returning a condition.
     */
    public static class ConfigCondition {

        public enum ConditionTypeEnum {
            MANUFACTURER, MODEL, OS, CHIPSET, NETWORK
        }

        private ConditionTypeEnum type;

        /**
         * Used as a regex and matched with find against the device value that type selects, so
         * this string is a pattern rather than a literal value.
         */
        private String value;

        public ConditionTypeEnum getType() {
            return type;
        }

        public void setType(ConditionTypeEnum type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return "ConfigCondition{" +
                    "type=" + type +
                    ", value='" + value + '\'' +
                    '}';
        }
    }


}

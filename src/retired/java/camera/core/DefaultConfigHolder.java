/*
 * Builds the immutable default settings once, at class load. They hold priority 2, rotation 0, a
 * target resolution from an output config of high and low quality, and the standard preset.
 */
package camera.core;

import builders.UseCaseBuilder;
import config.ConfigFactory;
import config.ConfigOptions;
import config.ImageInfo;
import config.ImageOptions;
import config.ImmutableConfig;
import config.MutableConfig;
import config.Option;
import quality.OutputConfig;
import quality.Quality;

public final class DefaultConfigHolder {
    public static final ImmutableConfig DEFAULT_SETTINGS;

    static {
        Quality quality = Quality.HIGH;
        Quality quality2 = Quality.LOW;
        OutputConfig outputConfig = new OutputConfig(quality, quality2, 0);
        // The options below collect in this builder's mutable config before it is frozen.
        UseCaseBuilder useCaseBuilder = new UseCaseBuilder(5);
        Option priorityOption = ConfigOptions.PRIORITY;
        Integer priority = 2;
        MutableConfig mutableConfig = useCaseBuilder.mutableConfig;
        mutableConfig.put(priorityOption, priority);
        mutableConfig.put(ImageInfo.ROTATION, 0);
        mutableConfig.put(ImageInfo.TARGET_RESOLUTION, outputConfig);
        mutableConfig.put(ImageOptions.PRESET, Presets.STANDARD);
        // ConfigFactory.build turns the collected options into the single frozen config that every
        // reader of DEFAULT_SETTINGS shares.
        DEFAULT_SETTINGS = new ImmutableConfig(ConfigFactory.build(mutableConfig));
    }
}

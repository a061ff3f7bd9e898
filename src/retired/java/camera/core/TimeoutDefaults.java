package camera.core;

import config.TimeoutConfig;

public abstract class TimeoutDefaults {
    public static final int DEFAULT_FLAGS;

    static {
        // The field is assigned here rather than as a constant, so reading it initializes this
        // class.
        DEFAULT_FLAGS = 0;
        // reading the field makes ConfigProvider initialize
        TimeoutConfig defaultConfig = ConfigProvider.DEFAULT_CONFIG;
    }
}

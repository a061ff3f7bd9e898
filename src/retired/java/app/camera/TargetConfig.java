/*
 * Declares two Option keys, one typed String and one typed Class, plus two methods for reading a
 * target name.
 */
package app.camera;

import core.ConfigReader;
import core.Option;

public interface TargetConfig extends ConfigReader {
    static final Option OPTION_TARGET_NAME = new Option("camerax.core.target.name", String.class, null);
    static final Option OPTION_TARGET_CLASS = new Option("camerax.core.target.class", Class.class, null);

    String getTargetName();

    String resolveTargetName(String targetName);
}

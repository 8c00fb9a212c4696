package vn.me.engine.util;

import java.util.Properties;

/**
 * Key/value settings read from a properties stream, with defaults for absent keys.
 */
public final class ConfigProperties extends Properties {
}

package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.Predicate;

/** Stand-in for NeoForge's ModConfigSpec. */
public class ModConfigSpec {
    private final Builder builder;
    private ModConfigSpec(Builder builder) { this.builder = builder; }

    public void correct(CommentedConfig config) {
        for (ConfigValue<?> value : builder.values) {
            // Resets any invalid value to its default; NeoForge's spec clamps out-of-range numbers
            // to the nearest bound instead.
            if (!value.valid.test(config.get(value.path))) config.set(value.path, value.defaultValue);
            value.config = config;
        }
        builder.comments.forEach(config::setComment);
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<String, String> comments = new HashMap<>();
        private final List<String> path = new ArrayList<>();
        private String comment;
        public Builder comment(String comment) { this.comment = comment; return this; }
        public Builder push(String name) { path.add(name); note(); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, o -> o instanceof Boolean);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        public ModConfigSpec build() { return new ModConfigSpec(this); }

        private <V extends ConfigValue<?>> V add(V value, String name, Object defaultValue, Predicate<Object> valid) {
            path.add(name);
            value.path = note();
            pop();
            value.defaultValue = defaultValue;
            value.valid = valid;
            values.add(value);
            return value;
        }

        private String note() {
            String key = String.join(".", path);
            if (comment != null) comments.put(key, comment);
            comment = null;
            return key;
        }
    }

    public static class ConfigValue<T> {
        String path;
        Object defaultValue;
        Predicate<Object> valid;
        CommentedConfig config;
        public T get() { return config.get(path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {}

    public static class DoubleValue extends ConfigValue<Double> {
        public Double get() { return config.<Number>get(path).doubleValue(); }
    }
}

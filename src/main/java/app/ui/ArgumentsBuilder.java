/*
 * Collects string arguments in one Bundle; build returns that same bundle, so a later put still
 * changes it.
 */
package app.ui;

import android.os.Bundle;

/**
 * Builds a fragment's arguments: ArgumentsBuilder.create().put(key, value).build().
 */
public class ArgumentsBuilder {

    public final Bundle bundle = new Bundle();

    public static ArgumentsBuilder create() {
        return new ArgumentsBuilder();
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public ArgumentsBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}

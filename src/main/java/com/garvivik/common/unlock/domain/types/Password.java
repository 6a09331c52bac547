/*
 * Holds password characters that can be read only once: get hands out the array and clears the
 * field, so any later get or copy throws IllegalStateException.
 */
package com.garvivik.common.unlock.domain.types;

import java.util.Arrays;
import java.util.Objects;

public final class Password {
    private static final String ALREADY_FETCHED = "Password already fetched!";
    private char[] value;

    public Password(final char[] value) {
        this.value = Objects.requireNonNull(value);
    }

    public Password(final String value) {
        this(value.toCharArray());
    }

    /**
     * Returns the stored array itself, not a clone, so the caller owns it from now on;
     * synchronization ensures only one of two racing threads receives it.
     */
    public synchronized char[] get() {
        if (value == null)
            throw new IllegalStateException(ALREADY_FETCHED);
        final var tmp = value;
        value = null;
        return tmp;
    }

    @Override
    public String toString() {
        return "{password}";
    }

    /**
     * Call before get if the characters are needed twice; the clone becomes a separate Password
     * that can itself be fetched once.
     */
    public synchronized Password copy() {
        if (value == null)
            throw new IllegalStateException(ALREADY_FETCHED);
        return new Password(value.clone());
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Password))
            return false;
        final var that = (Password) o;
        return Arrays.equals(value, that.value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(value);
    }
}

/*
 * Converts a parsed JSON value into an object, using elementType for the contents of collections.
 */
package com.dradetra;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads an object of the given type (and element type, for collections) from parsed JSON.
 */
public interface JsonTypeReader {
    Object read(Class type, Class elementType, JsonValue json);
}

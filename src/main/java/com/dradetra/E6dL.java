package com.dradetra;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads an object of the given type (and element type, for collections) from parsed JSON.
 */
public interface E6dL {
    Object no2(Class type, Class elementType, JsonValue json);
}

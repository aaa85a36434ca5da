/*
 * Two string-to-string maps, both created empty, so lookups of absent keys return null.
 */
package com.ixsatro;

import com.badlogic.gdx.utils.ObjectMap;

/**提示文本和倍数颜色配置*/
public class TipsColorConfig {
    public ObjectMap<String, String> tipsMap = new ObjectMap<>();
    public ObjectMap<String, String> mulColor = new ObjectMap<>();
}

/*
 * Reads button settings from a data stream in a fixed field order and skips the values it does not
 * keep, so each read must match the stream's layout exactly.
 */
package com.dradetra;

class ButtonData implements ItemContent {
    String icon;
    String upTitle;
    String downTitle;
    boolean hasIcon;
    boolean hasSound;
    float scale;
    int sortOrder;
    int maxLength;
    boolean checked;

    @Override
    public void read(final DataReader d, int startPos) {
        ObjectType type = ObjectType.Button;
        upTitle = d.readString();
        // The string after each title is read and dropped so that the reader stays aligned with
        // the next field.
        d.readString();

        downTitle = d.readString();
        d.readString();

        hasSound = d.readBool();
        // An int follows only when the sound flag is set.
        if (hasSound)
            d.skipInt();

        scale = d.readFloat();
        sortOrder = d.readShort();

        // An empty or null string leaves maxLength at 0; any other value must parse as an integer.
        String str = d.readString();
        if (str != null && !str.isEmpty())
            maxLength = Integer.parseInt(str);

        icon = d.readString();
        hasIcon = d.readBool();
        if (hasIcon)
            d.readFloat16();

        checked = d.readBool();
    }
}

/*
 * Holds one object's layout and settings decoded from a sectioned binary record, plus content data
 * chosen by its type. read seeks to several numbered sections of the record at startPos in turn:
 * properties with an optional JSON config, controllers, order, gears, component page mappings and
 * finally the type-specific content reader. type, and for components owner, must be set before
 * read, because both steer which sections and which content get read. linkGears later turns each
 * gear's page names into indices within its atlas bundle.
 */
package com.dradetra;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class ObjectData {
    public String itemId;
    public String className;
    public ObjectType type;
    public Vector2 pivot;
    public Vector2 minSize;
    public Vector2 maxSize;
    public Vector2 position;
    public float rotation = 0;
    public float skew = 0;
    public Margin insets = null;
    public boolean clipped = false;
    public float alpha = 1;
    public float weight = 0;
    public boolean touchable = true;
    public boolean grayed = false;
    public boolean flipped = false;
    Controller[] controllers;
    GearData[] gears;
    ItemContent content;
    public BlendMode blendMode = BlendMode.Normal;
    public String[] pageNames;
    public int[] pageIndices;
    public String filePath;
    public TweenConfig tweenConfig;
    public String jsonText;
    public int order;
    DecorationData owner;

    /**
     * Settings parsed from the object's JSON text; only recognized keys are copied into fields,
     * and the whole tree stays in json.
     */
    public static class TweenConfig {
        public String fileName;
        public String className;
        public boolean physicsShape;
        public Boolean autoRemove;
        public Float repeatDelay;
        public Boolean debug;

        // 全量 json
        public JsonValue json;
    }

    void read(final DataReader d, int startPos) {
        d.seek(startPos, 0);

        // The first five bytes of the section are skipped unread.
        d.skip(5);
        filePath = d.readString();
        itemId = d.readString();
        rotation = d.readFloat();
        skew = d.readFloat();
        if (d.readBool())
            position = new Vector2(d.readFloat(), d.readFloat());

        if (d.readBool()) {
            insets = new Margin();
            // The first of the four floats is dropped, and no right inset is read here.
            d.readFloat();
            insets.top = d.readFloat();
            insets.bottom = d.readFloat();
            insets.left = d.readFloat();
        }
        if (d.readBool())
            minSize = new Vector2(d.readFloat16(), d.readFloat16());

        if (d.readBool())
            maxSize = new Vector2(d.readFloat16(), d.readFloat16());

        if (d.readBool()) {
            pivot = new Vector2(d.readFloat16(), d.readFloat16());
            clipped = d.readBool();
        }
        alpha = d.readFloat16();
        weight = d.readFloat16();
        touchable = d.readBool();
        grayed = d.readBool();
        flipped = d.readBool();
        // The byte is a BlendMode ordinal, so a value outside its range throws.
        blendMode = BlendMode.values()[d.readByte()];

        // A flag byte of 1 is followed by four half floats that are read and discarded.
        if (d.readByte() == 1) {
            d.readFloat16();
            d.readFloat16();
            d.readFloat16();
            d.readFloat16();
        }
        jsonText = d.readString();
        if (jsonText != null) {
            JsonValue json = new JsonReader().parse(jsonText);
            tweenConfig = new TweenConfig();
            tweenConfig.json = json;
            for (JsonValue cfg : json) {
                switch (cfg.name) {
                    case "className":
                        tweenConfig.className = cfg.asString();
                        break;
                    case "fileName":
                        tweenConfig.fileName = cfg.asString();
                        break;
                    case "repeatDelay":
                        tweenConfig.repeatDelay = cfg.asFloat();
                        break;
                    case "autoRemove":
                        tweenConfig.autoRemove = cfg.asBoolean();
                        break;
                    case "debug":
                        tweenConfig.debug = cfg.asBoolean();
                        break;
                }
            }
            // A className in the JSON overrides the field, and PhysicsShape on a Graph object also
            // sets physicsShape.
            if (tweenConfig.className != null) {
                className = tweenConfig.className;
                if (className.equals("PhysicsShape") && type == ObjectType.Graph)
                    tweenConfig.physicsShape = true;
            }
        }

        // Each section is reached by seek with its section number, so every block is read
        // independently of where the previous one stopped.
        d.seek(startPos, 3);
        byte c = d.readByte();
        if (c > 0) {
            controllers = new Controller[c];
            for (int i = 0; i < c; i++) {
                controllers[i] = new Controller();
                controllers[i].read(d);
            }
        }

        d.seek(startPos, 1);
        d.readString();
        order = d.readShort();

        d.seek(startPos, 2);
        short gearCnt = d.readShort();
        if (gearCnt > 0) {
            gears = new GearData[gearCnt];
            for (int i = 0; i < gears.length; i++) {
                // Each gear is prefixed by its byte length, counted from after that short: a
                // length of 12 stored at position 100 gives nextPos 114, so bytes GearData.read
                // leaves unread are skipped.
                int nextPos = d.readShort() + d.getPosition();
                gears[i] = new GearData();
                gears[i].read(d, 0);
                d.setPosition(nextPos);
            }
        }

        if (type == ObjectType.Component) {
            d.seek(startPos, 4);
            d.readShort();
            short cnt2 = d.readShort();
            if (cnt2 > 0) {
                pageNames = new String[cnt2];
                pageIndices = new int[cnt2];

                for (int i = 0; i < cnt2; i++) {
                    pageNames[i] = d.readString();
                    // Each page index is stored as a string and must parse as an integer.
                    pageIndices[i] = Integer.parseInt(d.readString());
                }
            }
        }

        int type2 = type.ordinal();
        // For a component, section 6 gives the content type, which is kept only when it matches
        // owner.item's type; otherwise -1 means no content is read.
        if (type == ObjectType.Component && d.seek(startPos, 6)) {
            type2 = d.readByte();
            ObjectType baseTp = owner.item.type;
            if (baseTp == null || baseTp.ordinal() != type2)
                type2 = -1;
        }

        if (type2 != -1) {
            // Types without a case leave content null, and no content read happens.
            switch (ObjectType.values()[type2]) {
                case Image:
                    content = new ImageData();
                    break;
                case MovieClip:
                    content = new MovieClipData();
                    break;
                case Button:
                    content = new ButtonData();
                    break;
                case Label:
                    content = new LabelData();
                    break;
                case ProgressBar:
                    content = new ProgressBarData();
                    break;
                case Text:
                    content = new TextData();
                    break;
                case Graph:
                    content = new GraphData();
                    break;
                case Group:
                    content = new GroupData();
                    break;
                case List:
                    content = new ListData();
                    break;
                case Loader:
                    content = new LoaderData();
                    break;
            }
            if (content != null)
                content.read(d, startPos);
        }
    }

    /**
     * Sets each gear's page count and page indices from the atlas bundle at its bundleIndex, with
     * -1 for names missing from the bundle's map; does nothing when either array is null.
     */
    void linkGears(final AtlasBundle[] atlas) {
        if (atlas == null || gears == null)
            return;
        for (int i = 0; i < gears.length; i++) {
            GearData g = gears[i];
            AtlasBundle ab = atlas[g.bundleIndex];
            g.pageCount = ab.pageNames.length;
            if (g.pageIndices != null) {
                for (int j = 0; j < g.pageIndices.length; j++)
                    g.pageIndices[j] = ab.pageIndexMap.get(g.pageNames[j], -1);
            }
        }
    }
}

/*
 * Describes shapes as polygon point arrays and circles with centre and radius; restitution and
 * friction are boxed Float so they can stay null, unlike the primitives, which default to zero or
 * false.
 */
package com.ixsatro;

public class PhysicsShapeConfig {
    public PolygonInfo[] polygons;
    public CircleInfo[] circles;

    public static class CircleInfo {
        public float x, y, radius;
        public boolean isSensor;
        public Float restitution, friction;
        public boolean isPillar;
        public String label;
    }

    public static class PolygonInfo {
        public float[] points;
        public String label;
        public Float restitution, friction;
        public boolean isSensor; //是否传感器
    }
}

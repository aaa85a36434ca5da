/*
 * Groups six Weights sets, each with eight int arrays that have no initializer, so every array
 * stays null until assigned.
 */
package com.ixsatro;

public class LuckyWheelConfig {
    public Weights weights3 = new Weights();
    public Weights weights2 = new Weights();
    public Weights weights1 = new Weights();
    public Weights weights150 = new Weights();//150
    public Weights weightsnew150 = new Weights();//新150
    public Weights weights300 = new Weights();//300

    public static class Weights {
        public int[] weight1;
        public int[] weight2;
        public int[] weight3;
        public int[] weight4;
        public int[] weight5;
        public int[] weight6;
        public int[] weight7;
        public int[] weight8;
    }
}

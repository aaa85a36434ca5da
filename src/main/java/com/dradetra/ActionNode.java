/*
 * Links display-object actions into a doubly linked chain with repeat counts and finished flags.
 */
package com.dradetra;

/**
 * 动作节点
 */
class ActionNode {
    protected int repeatCount = 1;
    protected ActionNode next = null;
    protected ActionNode prev = null;
    protected boolean finished = false;
    protected DisplayObject action = null;
}

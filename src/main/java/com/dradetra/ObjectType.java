/*
 * Enumerates object kinds, from Image through ScrollBar, as plain values.
 */
package com.dradetra;

enum ObjectType {
    Image, MovieClip, Swf, Graph, Loader, Group, Text, RichText, InputText, Component, List, Label,
    Button, ComboBox, ProgressBar, Slider, ScrollBar
}

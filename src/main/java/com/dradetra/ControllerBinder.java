package com.dradetra;

class ControllerBinder {
    // Reads past the binding data without keeping it
    ControllerBinder(DataReader rr) {
        // The reads must keep this order of two shorts, then two booleans, to stay aligned with
        // the stream.
        rr.readShort();
        rr.readShort();
        rr.readBool();
        rr.readBool();
    }
}

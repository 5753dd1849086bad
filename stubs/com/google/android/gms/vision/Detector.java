/*
 * Stand-in for Play services vision's detector (com.google.android.gms.vision, not served): the
 * device's camera frames and the detection engine can't be had here, so a detector finds nothing;
 * it keeps the processor its results would go to.
 */
package com.google.android.gms.vision;

public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** False: the detection engine is not on this device. */
    public boolean isOperational() {
        return false;
    }

    /** What the detector found in one frame. */
    public static class Detections<T> {
    }

    /** Receives the detections. */
    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);
    }
}

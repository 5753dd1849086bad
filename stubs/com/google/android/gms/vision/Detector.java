/*
 * Stand-in for Play services vision's detector (com.google.android.gms.vision, not served): each
 * frame handed in is searched by detect() and what it finds goes to the processor.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public boolean isOperational() {
        return true;
    }

    /** The items found in one frame, keyed by id. */
    protected abstract SparseArray<T> detect(Frame frame);

    public void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        if (processor != null) processor.receiveDetections(new Detections<T>(items));
    }

    public void release() {
        processor = null;
    }

    /** What the detector found in one frame. */
    public static class Detections<T> {
        final SparseArray<T> items;

        Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }

    /** Receives the detections. */
    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);
    }
}

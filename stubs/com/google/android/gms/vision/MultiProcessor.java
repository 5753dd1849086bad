/*
 * Stand-in for Play services vision's processor that gives each detected item a tracker made by
 * its factory (see Detector).
 */
package com.google.android.gms.vision;

public class MultiProcessor<T> implements Detector.Processor<T> {

    private final Factory<T> factory;

    MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    public void receiveDetections(Detector.Detections<T> detections) {
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<T>(factory);
        }
    }
}

/*
 * Stand-in for Play services vision's processor that gives each detected item a tracker made by
 * its factory and tells it of the item's updates and end (see Detector).
 */
package com.google.android.gms.vision;

public class MultiProcessor<T> implements Detector.Processor<T> {

    private final Factory<T> factory;

    MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    private final android.util.SparseArray<Tracker<T>> trackers = new android.util.SparseArray<Tracker<T>>();

    /** A new item gets its tracker; each found item is updated; a tracked item no longer found is done. */
    public void receiveDetections(Detector.Detections<T> detections) {
        android.util.SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                tracker = factory.create(items.valueAt(i));
                trackers.put(id, tracker);
                tracker.onNewItem(id, items.valueAt(i));
            }
            tracker.onUpdate(detections, items.valueAt(i));
        }
        for (int i = trackers.size() - 1; i >= 0; i--) {
            if (items.get(trackers.keyAt(i)) == null) {
                trackers.valueAt(i).onMissing(detections);
                trackers.valueAt(i).onDone();
                trackers.removeAt(i);
            }
        }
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

package com.crittercism.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONArray;

/**
 * A batch of records waiting to be sent to the report server, one JSON file each in its own
 * folder, so that it outlives the process.
 */
public final class Connection {

    private final File dir;
    private JsonFileFactory factory = new JsonObjectFileFactory();

    public Connection(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /** Sets how the record files are read. */
    public final void setFactory(JsonFileFactory factory) {
        this.factory = factory;
    }

    public final synchronized void add(Object record) {
        write(new File(dir, System.currentTimeMillis() + "-" + System.nanoTime() + ".json"),
                record.toString());
    }

    /** Makes this batch hold the records of the other one, under their file names. */
    public final synchronized void save(Connection other) {
        clear();
        for (File f : other.files()) {
            Object text = new JsonFile(f) {
            }.read();
            write(new File(dir, f.getName()), (String) text);
        }
    }

    /** The records in the order they were added; a file that cannot be parsed is left out. */
    public final synchronized JSONArray records() {
        JSONArray records = new JSONArray();
        for (File f : files()) {
            Object record = factory.create(f).read();
            if (record != null) {
                records.put(record);
            }
        }
        return records;
    }

    public final synchronized void clear() {
        for (File f : files()) {
            f.delete();
        }
    }

    private File[] files() {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        java.util.Arrays.sort(files);
        return files;
    }

    private static void write(File file, String text) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.reportThrowable(e);
        }
    }
}

package com.crittercism.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * A file holding one JSON value. read() gives its text, or an empty string when it cannot be read;
 * subclasses parse it.
 */
public abstract class JsonFile {

    public final File file;

    protected JsonFile(File file) {
        this.file = file;
    }

    public Object read() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}

/*
 * Loads a named .properties file from the class path and returns its entries as a new
 * String-to-String map. The file is read again on each call and nothing is cached. A missing file
 * raises FileNotFoundException and a read failure raises IOException.
 */
package com.telvotra.mobile.appframe.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads a properties file shipped on the class path, e.g. getValues("ReportUrl") reads
 * ReportUrl.properties (src/main/resources).
 */
public class PropertyUtil {

    /**
     * A single shared instance, made when the class loads. It holds no state.
     */
    private static final PropertyUtil INSTANCE = new PropertyUtil();

    private PropertyUtil() {
    }

    public static PropertyUtil getInstance() {
        return INSTANCE;
    }

    /**
     * All key-value pairs of name.properties.
     */
    public Map<String, String> getValues(String name) throws IOException {
        String fileName = name + ".properties";
        // The class loader looks the name up from the root of the class path, so "ReportUrl"
        // resolves to ReportUrl.properties there and not beside this class's package.
        InputStream in = PropertyUtil.class.getClassLoader().getResourceAsStream(fileName);
        // getResourceAsStream reports a missing resource as null, so this turns that into an
        // exception that names the file.
        if (in == null) {
            throw new FileNotFoundException(fileName);
        }
        Properties properties = new Properties();
        try {
            // Reading through a UTF-8 reader lets non-ASCII values be written as they are;
            // Properties.load(InputStream) would read the bytes as ISO-8859-1.
            properties.load(new InputStreamReader(in, "UTF-8"));
        } finally {
            // Closes the stream even if parsing fails.
            in.close();
        }
        Map<String, String> values = new HashMap<>();
        // Copies each key into a plain HashMap. When the file repeats a key, the later line has
        // already replaced the earlier one during load.
        for (String key : properties.stringPropertyNames()) {
            values.put(key, properties.getProperty(key));
        }
        return values;
    }
}

/*
 * Fills public configuration fields from an XML stream using a pull parser. load walks the events
 * and remembers the last start tag, so the text after it goes into the field that tag selects. On
 * a PS or EX start tag, load hands the same parser to parsePages or parseEndpoints. Those helpers
 * consume events up to their closing tag and then return, and load carries on from there.
 */
package com.dalsalio.TrustDefender.Visa;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class XmlConfig {
    private static final String TAG = Logger.tagOf(XmlConfig.class);
    /**
     * Neither list is cleared by load, so calling load twice appends to the entries already held
     * in endpoints and pages.
     */
    public final ArrayList<URI> endpoints = new ArrayList<>();
    public long endTime = 0;
    public String label = "";
    public int limit = 0;
    public String configPath = "";
    public final ArrayList<String> pages = new ArrayList<>();
    public long startTime = 0;

    /**
     * Adds text that directly follows a P start tag to pages, and returns on the PS end tag.
     * Because tag is reset on every end tag, whitespace between elements is never added.
     */
    private void parsePages(XmlPullParser xpp) throws XmlPullParserException, IOException {
        String tag = "";
        for (int event = xpp.next(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    tag = xpp.getName();
                    break;
                case XmlPullParser.END_TAG:
                    tag = null;
                    // Returning here leaves the parser on the PS end tag, so the next call to next
                    // in load moves past it.
                    if (xpp.getName().equals("PS")) {
                        return;
                    }
                    break;
                case XmlPullParser.TEXT:
                    if (tag != null && tag.equals("P")) {
                        this.pages.add(xpp.getText());
                        break;
                    }
                default:
            }
        }
    }

    /**
     * Follows the same pattern as parsePages, for EX and E. Each E text is parsed as a URI, and
     * any text that fails to parse is dropped without logging.
     */
    private void parseEndpoints(XmlPullParser xpp) throws XmlPullParserException, IOException {
        String tag = "";
        for (int event = xpp.next(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    tag = xpp.getName();
                    break;
                case XmlPullParser.END_TAG:
                    if (xpp.getName().equals("EX")) {
                        return;
                    }
                    break;
                case XmlPullParser.TEXT:
                    if (tag != null && tag.equals("E")) {
                        try {
                            this.endpoints.add(new URI(xpp.getText()));
                        } catch (URISyntaxException ex) {
                            // malformed entries are skipped
                        }
                    }
                    break;
                default:
                    Logger.logUnknownEvent();
                    break;
            }
        }
    }

    /**
     * Null input leaves every field at its default. Numeric O, D and Q text goes through
     * Long.valueOf or Integer.valueOf, so text that is not a number throws NumberFormatException,
     * which neither catch handles.
     */
    public final void load(InputStream input) {
        if (input != null) {
            try {
                try {
                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(new InputStreamReader(input));
                    String tag = null;
                    // A fresh parser reports START_DOCUMENT first, which falls to default and
                    // simply advances.
                    int event = parser.getEventType();
                    for (; event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        switch (event) {
                            case XmlPullParser.START_TAG:
                                // Any start tag other than PS or EX becomes the current tag. For
                                // example, <Q>250</Q> sets limit to 250.
                                if (!parser.getName().equals("PS")) {
                                    if (!parser.getName().equals("EX")) {
                                        tag = parser.getName();
                                        break;
                                    } else {
                                        parseEndpoints(parser);
                                        break;
                                    }
                                } else {
                                    parsePages(parser);
                                    break;
                                }
                            case XmlPullParser.END_TAG:
                                // Clearing the tag here means indentation text between elements is
                                // never assigned to a field.
                                tag = null;
                                break;
                            case XmlPullParser.TEXT:
                                if (tag != null) {
                                    // If a tag appears more than once, the later text overwrites
                                    // the earlier value.
                                    if (tag.equals("w")) {
                                        this.label = parser.getText();
                                    } else if (tag.equals("O")) {
                                        this.startTime = Long.valueOf(parser.getText()).longValue();
                                    } else if (tag.equals("D")) {
                                        this.endTime = Long.valueOf(parser.getText()).longValue();
                                    } else if (tag.equals("cpath")) {
                                        this.configPath = parser.getText();
                                    } else if (tag.equals("Q")) {
                                        this.limit = Integer.valueOf(parser.getText()).intValue();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (IOException ex) {
                }
            } catch (XmlPullParserException ex) {
                // Only parse errors are logged, since the inner catch swallows an IOException
                // silently. In both cases, fields set before the failure keep their values.
                Logger.logParseError();
            }
        }
    }
}

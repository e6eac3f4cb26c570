/*
 * Holds a parsed animation's data: bounds, frame range, scale, layer list, lookup maps, a warning
 * set and counter, and a PerformanceTracker. Its reference fields stay null and its frame values
 * zero until setup assigns them all in one call, so getters and toString need setup to have run
 * first. LottieCompositionFactory.fromJsonString builds an instance through e_2 from a JSON
 * string.
 */
package app.lottie;

import android.graphics.Rect;

import app.lottie.e_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Animation representation class
 *
 * It contains list of layers
 */
public class LottieComposition {

    private Map layers;
    private Map precomps;
    private Map images;
    private List fontMap;
    private List layerList;
    private q.i_2 characters;
    private q.f_2 layerMap;
    private Rect bounds;

    private float startFrame;
    private float endFrame;
    private float scale;

    private final PerformanceTracker performanceTracker = new PerformanceTracker();
    private final HashSet warnings = new HashSet();
    private int warningsCount = 0;
    private boolean hasDashPattern;

    public static abstract class LottieCompositionFactory {

        public static LottieComposition fromJsonString(String json) {
            return (LottieComposition) e_2.m(json, null).b();
        }
    }

    /**
     * Return layer of given id
     */
    public jc.d_2 getLayer(long layerId) {
        return (jc.d_2) layerMap.f(layerId);
    }

    /**
     * Adds warning to the composition
     */
    public void addWarning(String warning) {
        // addWarning only adds to the set; warningsCount changes only through incrementWarnings,
        // so the two can differ.
        nc.d_2.c(warning);
        warnings.add(warning);
    }

    public Rect getBounds() {
        return bounds;
    }

    public q.i_2 getCharacters() {
        return characters;
    }

    public float getDuration() {
        // Milliseconds truncated by the long cast; e.g. frames 0 to 90 at scale 30 give 90 / 30 *
        // 1000 = 3000.
        return (long) (getDurationFrames() / scale * 1000);
    }
    
    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    /**
     * Returns the map passed to setup as images.
     */
    public Map getFonts() {
        return images;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Returns the map passed to setup as precomps.
     */
    public Map getMarkers() {
        return precomps;
    }

    public List getLayerList() {
        return layerList;
    }

    public gc.h_2 getMarker(String name) {

        fontMap.size();
        // Scans the list passed to setup as fontList in order, returning the first element whose
        // a(name) is true, or null when none matches.
        for (int i = 0; i < fontMap.size(); i++) {
            gc.h_2 marker = (gc.h_2) fontMap.get(i);
            if (marker.a(name)) {
                return marker;
            }
        }
        return null;
    }

    public int getWarningsCount() {
        return warningsCount;
    }

    public PerformanceTracker getPerformanceTracker() {
        return performanceTracker;
    }

    /**
     * Looks up id in the map passed to setup as layers and casts the entry to List; an absent id
     * gives null.
     */
    public List getPrecomps(String id) {
        return (List) layers.get(id);
    }

    public float getStartFrame() {
        return startFrame;
    }

    public boolean hasDashPattern() {
        return hasDashPattern;
    }

    public void incrementWarnings(int amount) {
        warningsCount += amount;
    }

    public void setup(Rect bounds, float startFrame, float endFrame, float scale, List layerList,
                      q.f_2 layerMap, Map layers, Map precomps, q.i_2 characters, Map images, List fontList) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.scale = scale;
        this.layerList = layerList;
        this.layerMap = layerMap;
        this.layers = layers;
        this.precomps = precomps;
        this.characters = characters;
        this.images = images;
        this.fontMap = fontList;
    }

    public void setHasDashPattern(boolean hasDashPattern) {
        this.hasDashPattern = hasDashPattern;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder("LottieComposition:\n");
        // Appends each layer's w("\t") text in list order after the header line.
        Iterator iterator = layerList.iterator();

        while(iterator.hasNext()) {
            builder.append(((jc.d_2) iterator.next()).w("\t"));
        }
        return builder.toString();
    }

    public void setPerformanceTracking(boolean enabled) {
        // Forwards to PerformanceTracker.setEnabled; while disabled, recordFrame drops every time
        // it receives.
        performanceTracker.setEnabled(enabled);
    }
}

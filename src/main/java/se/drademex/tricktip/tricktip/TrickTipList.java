/*
 * Static, app-wide store of trick tips held both as an ordered list and as an id lookup map, plus
 * one shared adapter reference.
 */
package se.drademex.tricktip.tricktip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrickTipList {

    /**
     * All trick tips.
     */
    public static List<TrickTip> ITEMS = new ArrayList<TrickTip>();

    /**
     * Trick tips by ID.
     */
    public static Map<String, TrickTip> ITEM_MAP = new HashMap<String, TrickTip>();

    public static TrickTipAdapter myAdapter;

    /**
     * A duplicate id appends a second list entry but replaces the map entry.
     */
    public static void addItem(TrickTip item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
    }
}

/*
 * Base for the schedule item parsers. A subclass maps one JSON object to one item, and fromArray
 * applies that mapping across an array.
 */
package ru.ixretec.app.schedule.parser.item;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.ixretec.app.schedule.item.Item;
import ru.ixretec.app.schedule.parser.ParserException;

public abstract class ItemParser<T extends Item> {

    public abstract T fromJSON(JSONObject jsonObject) throws ParserException;

    /**
     * A null array gives an empty list, and three objects give three items in array order. An
     * element that isn't an object fails through the catch. A ParserException from fromJSON passes
     * through, so one bad item fails the whole list.
     */
    public ArrayList<T> fromArray(JSONArray json) throws ParserException {
        ArrayList<T> items = new ArrayList<T>();
        if (json != null) {
            try {
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonItem = json.getJSONObject(i);
                    T item = fromJSON(jsonItem);
                    items.add(item);
                }
            } catch (JSONException e) {
                throw new ParserException("Schedule JSONException: " + e.getMessage());
            }
        }
        return items;
    }
}

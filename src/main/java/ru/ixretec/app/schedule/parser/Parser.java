/*
 * Turns one JSON schedule document into lists of model items. The constructor parses the text once
 * and keeps the root object. Each getter then reads one top-level array (day, section, company,
 * room, speaker or lecture) and passes it to a matching item parser, whose fromArray builds the
 * list. The getters share only the parsed root, so they can be called in any order and more than
 * once, and each call builds fresh objects. JSON failures reach callers as ParserException, and
 * references such as a lecture's speaker_id stay plain ids.
 */
package ru.ixretec.app.schedule.parser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ixretec.app.schedule.item.Company;
import ru.ixretec.app.schedule.item.Day;
import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.item.Room;
import ru.ixretec.app.schedule.item.Section;
import ru.ixretec.app.schedule.item.Speaker;
import ru.ixretec.app.schedule.parser.item.CompanyParser;
import ru.ixretec.app.schedule.parser.item.DayParser;
import ru.ixretec.app.schedule.parser.item.LectureParser;
import ru.ixretec.app.schedule.parser.item.RoomParser;
import ru.ixretec.app.schedule.parser.item.SectionParser;
import ru.ixretec.app.schedule.parser.item.SpeakerParser;

public class Parser {
    private JSONObject jsonObject;

    /**
     * The item parsers are static and shared by all Parser instances. The shown ones keep no
     * fields, so sharing them carries no state from one document to the next.
     */
    private static DayParser dayParser = new DayParser();
    private static SectionParser sectionParser = new SectionParser();
    private static CompanyParser companyParser = new CompanyParser();
    private static RoomParser roomParser = new RoomParser();
    private static SpeakerParser speakerParser = new SpeakerParser();
    private static LectureParser lectureParser = new LectureParser();

    /**
     * Malformed text fails here, before any getter can run, with the JSON library's message
     * wrapped in a ParserException.
     */
    public Parser(String jsonString) throws ParserException {
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            throw new ParserException("Parser JSONException: " + e.getMessage());
        }
    }

    public ArrayList<Day> getDays() throws ParserException {
        try {
            // getJSONArray throws JSONException when the key is absent or its value is not an
            // array. A document with no day array therefore fails this getter but not the others.
            return dayParser.fromArray(jsonObject.getJSONArray("day"));
        } catch (JSONException e) {
            throw new ParserException("JSONParser JSONException: " + e.getMessage());
        }
    }

    public ArrayList<Section> getSections() throws ParserException {
        try {
            return sectionParser.fromArray(jsonObject.getJSONArray("section"));
        } catch (JSONException e) {
            throw new ParserException("JSONParser JSONException: " + e.getMessage());
        }
    }

    public ArrayList<Company> getCompanies() throws ParserException {
        try {
            return companyParser.fromArray(jsonObject.getJSONArray("company"));
        } catch (JSONException e) {
            throw new ParserException("JSONParser JSONException: " + e.getMessage());
        }
    }

    public ArrayList<Room> getRooms() throws ParserException {
        try {
            return roomParser.fromArray(jsonObject.getJSONArray("room"));
        } catch (JSONException e) {
            throw new ParserException("JSONParser JSONException: " + e.getMessage());
        }
    }

    public ArrayList<Speaker> getSpeakers() throws ParserException {
        try {
            return speakerParser.fromArray(jsonObject.getJSONArray("speaker"));
        } catch (JSONException e) {
            throw new ParserException("JSONParser JSONException: " + e.getMessage());
        }
    }

    public ArrayList<Lecture> getLectures() throws ParserException {
        try {
            return lectureParser.fromArray(jsonObject.getJSONArray("lecture"));
        } catch (JSONException e) {
            throw new ParserException("JSONParser JSONException: " + e.getMessage());
        }
    }

}

/*
 * Builds a Company from one JSON object with an integer id and a title. A missing or mistyped key
 * aborts the item with a ParserException that names this parser.
 */
package ru.ixretec.app.schedule.parser.item;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ixretec.app.schedule.item.Company;
import ru.ixretec.app.schedule.parser.ParserException;

public class CompanyParser extends ItemParser<Company> {
    @Override
    public Company fromJSON(JSONObject jsonObject) throws ParserException {
        Company company = new Company();
        try {
            company.setId(jsonObject.getInt("id"));
            company.setTitle(jsonObject.getString("title"));
        } catch (JSONException e) {
            throw new ParserException("CompanyParser JSONException: " + e.getMessage());
        }
        return company;
    }
}

/*
 * Builds a Speaker from one JSON object: id, name taken from title, description, post, avatar URL,
 * company id and five social-link URLs.
 */
package ru.ixretec.app.schedule.parser.item;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ixretec.app.schedule.item.Speaker;
import ru.ixretec.app.schedule.parser.ParserException;

public class SpeakerParser extends ItemParser<Speaker> {

    @Override
    public Speaker fromJSON(JSONObject jsonObject) throws ParserException {
        Speaker speaker = new Speaker();
        try {
            // All eleven keys are read with getInt or getString, which throw when a key is absent.
            // A speaker lacking link_twitter, for instance, fails as a whole rather than getting
            // an empty link.
            speaker.setId(jsonObject.getInt("id"));
            speaker.setTitle(jsonObject.getString("title"));
            speaker.setDescription(jsonObject.getString("description"));
            speaker.setPost(jsonObject.getString("post"));
            speaker.setAvatarUrl(jsonObject.getString("avatar"));
            // company_id is stored only as an id.
            speaker.setCompanyId(jsonObject.getInt("company_id"));
            speaker.setFacebookUrl(jsonObject.getString("link_facebook"));
            speaker.setLinkedinUrl(jsonObject.getString("link_linkedin"));
            speaker.setMoikrugUrl(jsonObject.getString("link_moikrug"));
            speaker.setTwitterUrl(jsonObject.getString("link_twitter"));
            speaker.setVkontakteUrl(jsonObject.getString("link_vkontakte"));
        } catch (JSONException e) {
            throw new ParserException("SpeakerParser JSONException: " + e.getMessage());
        }
        return speaker;
    }
}

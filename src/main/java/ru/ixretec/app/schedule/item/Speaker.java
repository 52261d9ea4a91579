/*
 * Plain schedule item for a speaker: profile texts, an avatar URL, a company id and several social
 * links. The company and the lectures are resolved through the Schedule singleton, from companyId
 * and the speaker's own id. They therefore reflect whatever schedule is loaded at call time.
 * Speakers sort by title.
 */
package ru.ixretec.app.schedule.item;

public final class Speaker extends Item implements Comparable<Speaker> {

    private String title;
    private String description;
    private String post;
    private String avatarUrl;

    /**
     * Only an id; getCompany turns it into a Company through the schedule.
     */
    private int companyId;

    private String vkontakteUrl;
    private String twitterUrl;
    private String facebookUrl;
    private String linkedinUrl;
    private String moikrugUrl;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPost() {
        return this.post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public Company getCompany() {
        return getSchedule().getCompany(companyId);
    }

    public String getVkontakteUrl() {
        return vkontakteUrl;
    }

    public void setVkontakteUrl(String vkontakteUrl) {
        this.vkontakteUrl = vkontakteUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    public void setMoikrugUrl(String moikrugUrl) {
        this.moikrugUrl = moikrugUrl;
    }

    /**
     * True when any link that the contacts panel shows is set.
     */
    public boolean hasContactLinks() {
        // Only the vkontakte, twitter and facebook links count. For example, a speaker with just a
        // vkontakte URL gives true, while one with only empty strings gives false.
        return isSet(vkontakteUrl) || isSet(twitterUrl) || isSet(facebookUrl);
    }

    private static boolean isSet(String url) {
        // Null and the empty string both count as absent.
        return url != null && url.length() > 0;
    }

    public Lecture[] getLectures() {
        return getSchedule().getLecturesBySpeaker(id);
    }

    @Override
    public int compareTo(Speaker another) {
        // Any non-null speaker ranks above null. Otherwise titles are compared as Strings,
        // case-sensitive, and this speaker's title must not be null.
        return another == null ? 1 : title.compareTo(another.getTitle());
    }
}

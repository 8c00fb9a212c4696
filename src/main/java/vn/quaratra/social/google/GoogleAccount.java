/*
 * A profile record filled from a JSON string through one shared libgdx Json instance; the eight
 * string fields of the parsed object are copied into the new one.
 */
package vn.quaratra.social.google;

import com.badlogic.gdx.utils.Json;

import vn.quaratra.screen.ViewUtils;

public class GoogleAccount {
    
    private static final Json JSON = new Json();
    
    public String id, name, given_name, link, picture, gender, locale, email;
    
    /**
     * libgdx Json creates instances through a no-argument constructor.
     */
    public GoogleAccount() {
        super();
    }
    
    public GoogleAccount(String string) {
        // JSON fields with no matching member are skipped instead of failing the parse.
        JSON.setIgnoreUnknownFields(true);
        GoogleAccount account = JSON.fromJson(GoogleAccount.class, string);
        this.id = account.id;
        this.name = account.name;
        this.given_name = account.given_name;
        this.link = account.link;
        this.picture = account.picture;
        this.gender = account.gender;
        this.locale = account.locale;
        this.email = account.email;
    }
    
    @Override
    public String toString() {
        return ViewUtils.describe(GoogleAccount.class.getSimpleName(), "id", "name", "given_name", "link", "picture", "gender", "locale", "email", this.id, this.name, this.given_name, this.link, this.picture, this.gender, this.locale, this.email);
    }
}

/*
 * Describes one team by id, name and image link, read through getters; there are no setters.
 */
package iwin.vn.json.message.worldcup.cuocchaua;

public class Team{
    private Integer id;
    private String name;
    private String imgLink;

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getImgLink() {
        return imgLink;
    }
}

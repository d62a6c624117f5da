/*
 * Mutable record of a name, holding its id, its text and a favorite flag, with setters that can be
 * chained. The favorite flag also has an int form, where 1 means favorite and any other value
 * means not, and toString prints all three fields.
 */
package app.model;

public class ZkhrafaName {
    public int nameId;
    public String nameText;
    public boolean favorite;

    public int getFavoriteInt() {
        return this.favorite ? 1 : 0;
    }


    public ZkhrafaName setFavoriteInt(int favoriteInt) {
        this.favorite = favoriteInt == 1;
        return this;
    }

    public ZkhrafaName setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public ZkhrafaName setNameId(int nameId) {
        this.nameId = nameId;
        return this;
    }

    public ZkhrafaName setNameText(String nameText) {
        this.nameText = nameText;
        return this;
    }

    @Override
    public String toString() {
        return "ZkhrafaName{" +
                "nameId=" + nameId +
                ", nameText='" + nameText + '\'' +
                ", isNameFavorite=" + favorite +
                '}';
    }
}

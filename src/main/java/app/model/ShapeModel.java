/*
 * Mutable record of one shape, holding its id, category, text and favorite flag. Every setter
 * except setFavorite returns the object, so calls can be chained. The favorite flag also has an
 * int form, where 1 means favorite and any other value means not.
 */
package app.model;

public class ShapeModel {
    private int categoryId;
    private int shapeId;
    private boolean favorite;
    private String text;

    public int getShapeId() {
        return shapeId;
    }

    public int getFavoriteInt() {
        return this.favorite ? 1 : 0;
    }

    public String getText() {
        return text;
    }

    public ShapeModel setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public ShapeModel setShapeId(int shapeId) {
        this.shapeId = shapeId;
        return this;
    }

    /**
     * Only 1 counts as favorite; 0, 2 or -1 all clear it.
     */
    public ShapeModel setFavoriteInt(int favoriteInt) {
        this.favorite = favoriteInt == 1;
        return this;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public ShapeModel setText(String text) {
        this.text = text;
        return this;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    @Override
    public String toString() {
        return "Shape{" +
                "shapeId=" + shapeId +
                ", shapeCategoryId=" + categoryId +
                ", shapeIsFavorite=" + favorite +
                ", shapeText='" + text + '\'' +
                '}';
    }
}

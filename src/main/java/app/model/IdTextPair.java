/*
 * Mutable pair of an integer id and its text.
 */
package app.model;

public class IdTextPair {
    public int id;
    public String text;

    public IdTextPair(int id, String text) {
        this.id = id;
        this.text = text;
    }
}

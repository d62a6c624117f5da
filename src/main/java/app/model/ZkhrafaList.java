package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * List entry that is parcelable and whose chars can be converted to or from JSON, an array or a
 * List.
 */
public class ZkhrafaList implements Parcelable {

    public int id;
    public int category;
    public String name;
    public List<String> chars;
    public boolean visible;
    public boolean favorite;
    public boolean local;
    public String note;

    public ZkhrafaList() {
    }

    /**
     * Reads must follow the order written in writeToParcel: id, category, name, chars, visible,
     * favorite, local, note.
     */
    private ZkhrafaList(Parcel in) {
        id = in.readInt();
        category = in.readInt();
        name = in.readString();
        chars = in.createStringArrayList();
        visible = in.readInt() == 1;
        favorite = in.readInt() == 1;
        local = in.readInt() == 1;
        note = in.readString();
    }

    /**
     * Converts a List of strings to a String array
     *
     * @param list The List of strings
     * @return The String array
     */
    private static String[] toStringArray(List<String> list) {
        // A null list throws here, so chars must be set before getCharsArray is called.
        String[] stringArray = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            stringArray[i] = list.get(i);
        }
        return stringArray;
    }

    /**
     * Parses a Json string to a List of strings
     *
     * @param listString The Json string
     * @return The list
     */
    private static List<String> parseStringList(String listString) {
        Gson gson = new Gson();
        // An empty string gives a new empty list instead of going through Gson. A null string
        // throws at isEmpty.
        return listString.isEmpty() ? new ArrayList<>() : gson.fromJson(listString, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Converts a String array to a List of strings
     *
     * @param array The String array
     * @return The List of strings
     */
    private static List<String> toStringList(String[] array) {
        List<String> list = new ArrayList<>();

        for (String item : array) {
            // String.valueOf turns a null element into the four-character string "null": {"a",
            // null} becomes ["a", "null"].
            list.add(String.valueOf(item));
        }

        return list;
    }

    /**
     * Converts a List of String to a Json string
     *
     * @param list The List of strings
     * @return The Json String
     */
    private static String toJson(List<String> list) {
        Gson gson = new Gson();
        // A null list is serialized by Gson as the JSON text null.
        return gson.toJson(list);
    }

    public String[] getCharsArray() {
        return toStringArray(chars);
    }

    public String getCharsJson() {
        return toJson(chars);
    }

    public int getVisibleInt() {
        return this.visible ? 1 : 0;
    }

    public String getNote() {
        return note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFavoriteInt() {
        return this.favorite ? 1 : 0;
    }

    public int getLocalInt() {
        return this.local ? 1 : 0;
    }

    public ZkhrafaList setCharsFromJson(String charsJson) {
        chars = parseStringList(charsJson);
        return this;
    }

    public ZkhrafaList setChars(String[] chars) {
        this.chars = toStringList(chars);
        return this;
    }

    public ZkhrafaList setNote(String note) {
        this.note = note;
        return this;
    }

    public ZkhrafaList setCategory(int category) {
        this.category = category;
        return this;
    }

    public ZkhrafaList setFavoriteInt(int favoriteInt) {
        // Only 1 sets favorite. Any other integer gives false.
        this.favorite = favoriteInt == 1;
        return this;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public ZkhrafaList setLocalInt(int localInt) {
        // Only 1 sets local.
        this.local = localInt == 1;
        return this;
    }

    public ZkhrafaList setId(int id) {
        this.id = id;
        return this;
    }

    public ZkhrafaList setName(String name) {
        this.name = name;
        return this;
    }

    public ZkhrafaList setVisibleInt(int visibleInt) {
        // Only 1 sets visible.
        this.visible = visibleInt == 1;
        return this;
    }

    public ZkhrafaList setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZkrafaList{" + "zkrafaListId= " + id + ", zkrafaCategory= " + category + ", zkrafaName= " + name + "\'" + ", charsList= " + chars + ", Is_visible = " + visible + '}' + '\n';

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(category);
        dest.writeString(name);
        // The write order must match the reading constructor field for field.
        dest.writeStringList(chars);
        dest.writeInt(getVisibleInt());
        dest.writeInt(getFavoriteInt());
        dest.writeInt(getLocalInt());
        dest.writeString(note);
    }

    public static final Creator<ZkhrafaList> CREATOR = new Creator<ZkhrafaList>() {
        @Override
        public ZkhrafaList createFromParcel(Parcel in) {
            return new ZkhrafaList(in);
        }

        @Override
        public ZkhrafaList[] newArray(int size) {
            return new ZkhrafaList[size];
        }
    };
}

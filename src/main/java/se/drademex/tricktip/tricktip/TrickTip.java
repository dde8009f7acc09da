/*
 * Mutable record for one trick: its id, display name, a type whose first letter picks its list
 * colour, a video URI, and completion and favourite state; a new tip starts uncompleted,
 * unfavourited, with completeDate 0.
 */
package se.drademex.tricktip.tricktip;

public class TrickTip {
    public String id;
    public String name;
    public String type;
    public String videoURI;
    public boolean completed;
    public long completeDate;
    public boolean favorite = false;

    public TrickTip(String id, String name, String uri, String type) {
        super();
        this.id = id;
        this.name = name;
        this.videoURI = uri;
        this.type = type;
        this.completed = false;
        this.completeDate = 0;
    }

    public String toString() {
        return name + " ";
    }

    public boolean isFavorite() {
        return favorite;
    }
}

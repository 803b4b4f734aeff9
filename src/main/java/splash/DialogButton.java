/*
 * Mutable holder for one dialog button's identifier, name, package id, text and description; every
 * field starts as an empty string rather than null.
 */
package splash;

public final class DialogButton {

    public String id = "";
    public String name = "";
    public String packageId = "";
    public String text = "";
    public String description = "";

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Serializable description of the splash dialog and its click action. Flags default to not
 * closeable, not finishing on click, visible, URL decoding off and priority -1. The type chooses
 * whether the click handler launches the target, launches it directly or opens the URI, with the
 * fallback passed to the launcher. toString concatenates every field with labels from
 * LogUtil.decode.
 */
package splash;

import util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DialogConfig implements Serializable {

    /**
     * The setters accept null, but the click handler unboxes closeable, finishOnClick and
     * decodeUrl, so those three must stay non-null.
     */
    public Boolean closeable = false;
    public Boolean finishOnClick = false;
    public Boolean visible = true;
    public int priority = -1;
    public Boolean decodeUrl = false;
    @Deprecated
    public Integer code;
    @Deprecated
    public String message;
    public String title;
    public String subtitle;
    public String target;
    /**
     * The click handler compares this value to choose between launching the target, launching it
     * directly and opening the URI; an unknown value triggers no action.
     */
    public String type;
    public String fallback;
    public String uri;
    public List<DialogButton> buttons;

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setCloseable(Boolean closeable) {
        this.closeable = closeable;
    }

    public void setFinishOnClick(Boolean finishOnClick) {
        this.finishOnClick = finishOnClick;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDecodeUrl(Boolean decodeUrl) {
        this.decodeUrl = decodeUrl;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up here;
     * its elements are expected to be DialogButton instances.
     */
    public void setButtons(ArrayList buttons) {
        this.buttons = buttons;
    }

    public void setFallback(String fallback) {
        this.fallback = fallback;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Null fields print as null through string concatenation rather than throwing.
        return LogUtil.decode(new byte[]{}, new byte[]{}) + closeable
                + LogUtil.decode(new byte[]{}, new byte[]{})
                + finishOnClick + LogUtil.decode(new byte[]{}, new byte[]{}) + visible
                + LogUtil.decode(new byte[]{},
                new byte[]{}) + priority + LogUtil.decode(new byte[]{},
                new byte[]{}) + decodeUrl + LogUtil.decode(new byte[]{},
                new byte[]{}) + code + LogUtil.decode(new byte[]{},
                new byte[]{}) + message + "'" + LogUtil.decode(new byte[]{}, new byte[]{}) + title
                + "'" + LogUtil.decode(new byte[]{}, new byte[]{}) + subtitle
                + "'" + LogUtil.decode(new byte[]{}, new byte[]{}) + target
                + "'" + LogUtil.decode(new byte[]{}, new byte[]{}) + type + "'"
                + LogUtil.decode(new byte[]{}, new byte[]{})
                + fallback + "'" + LogUtil.decode(new byte[]{}, new byte[]{}) + uri + "'"
                + LogUtil.decode(new byte[]{},
                new byte[]{}) + buttons + "}";
    }
}

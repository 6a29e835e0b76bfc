/*
 * Static arrays of integer resource ids: three tab ids and one header id.
 */
package app.ui;

public abstract class ResourceIds {
    public static final int[] tabIds = {2130903100, 2130903182, 2130903246};
    public static final int[] headerIds = {2130903351};
}

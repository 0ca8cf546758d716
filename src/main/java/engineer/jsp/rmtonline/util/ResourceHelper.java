package engineer.jsp.rmtonline.util;

import android.content.Context;

/**
 * Looks the library's resources up by name in the app that carries them, so the library needs no
 * R class of its own. Each method answers 0 when the app has no resource of that name.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** name may be "type/name" (as in "drawable/wenjian"); a plain name is taken as a drawable. */
    public static int getResourceId(Context context, String name) {
        int slash = name.indexOf('/');
        return slash < 0 ? getResourceId(context, name, "drawable")
                : getResourceId(context, name.substring(slash + 1), name.substring(0, slash));
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getLayoutRes(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getIdRes(Context context, String name) {
        return getId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getDrawableRes(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getStringRes(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getResourceId(context, name, "style");
    }

    public static int getAnimId(Context context, String name) {
        return getResourceId(context, name, "anim");
    }

    public static int getColorId(Context context, String name) {
        return getResourceId(context, name, "color");
    }
}

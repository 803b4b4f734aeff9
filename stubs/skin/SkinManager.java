// Stands in for the skin library's manager.
package skin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.appcompat.content.res.AppCompatResources;

import refresh.Refreshable;
import skin.support.widget.SkinCompatSupportable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a skin package (an APK of resources) from the app's assets, finds resources in it by the
 * type and name of the app's own, and has the open activities apply it.
 */
public final class SkinManager implements Application.ActivityLifecycleCallbacks {
    public static final SkinManager INSTANCE = new SkinManager();

    public final List<Activity> activities = new ArrayList<>();
    public Context context;
    /** The loaded skin's resources; null for the app's own look. */
    public Resources skinResources;
    public String skinPackage;

    /** Tracks the app's activities and loads the skin that was loaded last. */
    public void init(Application app) {
        context = app;
        app.registerActivityLifecycleCallbacks(this);
        loadSkin(prefs().getString("skin_name", ""), 0);
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences("skin", Context.MODE_PRIVATE);
    }

    /**
     * Loads the skin file of that name ("" for the app's own look) with strategy 0, the only one:
     * from the app's assets. Stores the name and applies the skin to the open activities.
     */
    public void loadSkin(String name, int strategy) {
        skinResources = null;
        if (!name.isEmpty()) {
            try {
                File file = new File(context.getCacheDir(), name);
                try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
                info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = file.getPath();
                skinResources = pm.getResourcesForApplication(info.applicationInfo);
                skinPackage = info.packageName;
            } catch (Exception e) {
                // The app's own look stays.
                e.printStackTrace();
            }
        }
        prefs().edit().putString("skin_name", skinResources == null ? "" : name).apply();
        for (Activity activity : activities) {
            SkinAppCompatDelegateImpl delegate = SkinAppCompatDelegateImpl.delegates.get(activity);
            if (delegate != null) {
                delegate.applySkin();
            }
            apply(activity.getWindow().getDecorView());
        }
    }

    /** Has the skinnable views under view apply the loaded skin. */
    public void apply(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof Refreshable) {
            ((Refreshable) view).refresh();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }

    /** The loaded skin's id of the app resource's type and name, 0 when there is none. */
    public int skinId(int resId) {
        if (skinResources == null) {
            return 0;
        }
        Resources app = context.getResources();
        return skinResources.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), skinPackage);
    }

    /** The loaded skin's colours for the id, else the app's own. */
    public ColorStateList getColorStateList(Context context, int resId) {
        int skinId = skinId(resId);
        return skinId != 0 ? skinResources.getColorStateList(skinId, null) : AppCompatResources.getColorStateList(context, resId);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
